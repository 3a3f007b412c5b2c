/*
 * Runs on the prize screen's handler. For a MSG_DETAIL message, it fills the page from the
 * message, shows the content layout, and replaces the loading view with the content.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 奖品详情到了：填好页面，露出内容
 */
class CommodityHandlerCallback implements Handler.Callback {
    private final CommodityActivity activity;

    CommodityHandlerCallback(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == PrizeDetailCallback.MSG_DETAIL) {
            activity.showWelfare(msg);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.showContentView();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
