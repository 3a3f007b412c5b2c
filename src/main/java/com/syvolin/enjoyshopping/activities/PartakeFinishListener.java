/*
 * Dismisses the participation success dialog it was built with when clicked, and leaves the
 * treasure screen unchanged.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 参与成功框的关闭
 */
class PartakeFinishListener implements View.OnClickListener {
    private final Dialog dialog;

    PartakeFinishListener(TreasureActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
