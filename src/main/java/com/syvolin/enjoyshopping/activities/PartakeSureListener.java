/*
 * Closes the participation success dialog it was given when its confirm button is clicked. Nothing
 * else on the treasure screen changes.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 参与成功框的“确定”：关掉它
 */
class PartakeSureListener implements View.OnClickListener {
    private final Dialog dialog;

    PartakeSureListener(TreasureActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
