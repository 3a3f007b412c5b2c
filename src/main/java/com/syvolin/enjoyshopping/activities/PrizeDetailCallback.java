package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 奖品详情取到后交给页面的 handler（消息 100，奖品放在 "data" 里）；取不到时显示加载失败
 */
class PrizeDetailCallback extends ResultCallback<WelfareModel> {
    static final int MSG_DETAIL = 100;

    private final BaseActivity activity;
    private final Handler handler;

    PrizeDetailCallback(CommodityActivity activity) {
        this.activity = activity;
        this.handler = activity.handler;
    }

    @Override
    public void onSuccess(WelfareModel welfare) {
        Message msg = handler.obtainMessage(MSG_DETAIL);
        Bundle data = new Bundle();
        data.putSerializable("data", welfare);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void onError(String errorMsg) {
        BaseActivity.ToastUtils.show(errorMsg);
        activity.showErrorView();
    }
}
