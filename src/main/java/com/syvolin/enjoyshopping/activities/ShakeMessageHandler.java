/*
 * Handler.Callback for the welfare page's main-thread messages; it reads and writes the activity's
 * views and animation fields directly.
 */
package com.syvolin.enjoyshopping.activities;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvolin.enjoyshopping.R;

/**
 * 摇奖页的消息：100 奖品详情到了，填好页面、露出内容；101 还有摇奖次数，换成可以摇的动画
 */
class ShakeMessageHandler implements Handler.Callback {
	private final WelfareActivity activity;

	ShakeMessageHandler(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Parsing is delegated to dispatchWelfareDetail first, and only then are pullLayout and
		// the content view revealed, so the page appears with data already bound.
		case PrizeDetailCallback.MSG_DETAIL:
			WelfareActivity.dispatchWelfareDetail(activity, msg);
			activity.pullLayout.setVisibility(View.VISIBLE);
			activity.showContentView();
			break;
		case 101:
			// shakeAnim is stopped before the background is swapped, and winShakeAnim is re-read
			// from the new background because the old reference belongs to the replaced drawable.
			activity.shakeAnim.stop();
			activity.shakeImage.setBackgroundResource(R.drawable.welfare_shake_list2);
			activity.winShakeAnim = (AnimationDrawable) activity.shakeImage.getBackground();
			activity.winShakeAnim.start();
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
