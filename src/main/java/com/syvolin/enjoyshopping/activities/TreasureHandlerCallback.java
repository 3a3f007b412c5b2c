/*
 * Main-thread message handler for TreasureActivity; WelfareLoadCallback posts the detail message,
 * and the tick message advances the activity's currentTime field.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvolin.enjoyshopping.R;

/**
 * 百宝箱的消息：1 详情到了，填好页面、露出内容和倒计时；1010 倒计时按服务端时间走一秒
 */
class TreasureHandlerCallback implements Handler.Callback {
    private final TreasureActivity activity;

    TreasureHandlerCallback(TreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // bindWelfare fills the views from the message before the hidden layout and both
                // time rows are made visible.
                activity.bindWelfare(msg);
                activity.linearLayout.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.relative_time).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.bellow_rela_time).setVisibility(View.VISIBLE);
                activity.showContentView();
                break;
            case 1010:
                // currentTime is advanced locally by 1000 ms per tick rather than re-read; a tick
                // at time T leaves T+1000 for updateCountdown to draw.
                activity.currentTime += 1000;
                activity.updateCountdown();
                break;
        }
        return false;
    }
}
