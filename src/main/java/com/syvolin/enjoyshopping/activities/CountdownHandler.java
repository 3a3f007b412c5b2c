/*
 * Drives the resend countdown with one message per second. While countdown is above zero, it shows
 * the number, decrements it, and schedules the next tick 1000 ms later. At zero, it restores the
 * resend text, makes the text clickable again, and resets countdown to 60. Starting from 60, the
 * label runs from 60 down to 1 before the resend text returns.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Handler;
import android.os.Message;

import com.syvolin.enjoyshopping.R;

/**
 * 重发验证码的倒计时：每秒把剩余秒数写到重发文字上，到 0 时恢复成可点的“重新发送”
 */
class CountdownHandler extends Handler {
    private final VerifyCodeActivity activity;

    CountdownHandler(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.countdown > 0) {
            activity.resendView.setText(activity.getString(R.string.verifycode_countdown, activity.countdown));
            activity.countdown--;
            sendEmptyMessageDelayed(0, 1000);
        } else {
            activity.resendView.setText(activity.getString(R.string.verifycode_resend));
            activity.resendView.setClickable(true);
            activity.countdown = 60;
        }
    }
}
