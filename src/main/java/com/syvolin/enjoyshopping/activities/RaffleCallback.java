/*
 * Callback for the treasure-box join request; it reports back into TreasureActivity by writing its
 * fields and calling its dialog method, and it closes the loading dialog passed in by the caller
 * on both outcomes.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 参与百宝箱的结果：成功时按钮变成“已参加”并弹出参与成功框，失败时提示原因
 */
class RaffleCallback extends ResultCallback<Boolean> {
    private final TreasureActivity activity;
    private final Dialog loadingDialog;

    RaffleCallback(TreasureActivity activity, Dialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(Boolean joined) {
        // Dismissing first on both paths keeps the loading dialog from staying up after the
        // request ends.
        loadingDialog.dismiss();
        activity.hasJoined = true;
        activity.raffleButton.setBackgroundResource(R.mipmap.treasure_yicanjia);
        // Disabling the button after setting hasJoined stops further join clicks on this page.
        activity.raffleButton.setEnabled(false);
        activity.showPartakeSuccessDialog();
    }

    @Override
    public void onError(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.show(errorMsg);
    }
}
