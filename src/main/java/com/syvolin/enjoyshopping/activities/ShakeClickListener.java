/*
 * Click handler for the retry button in the no-win dialog; it dismisses that dialog before calling
 * animateShakeBounce, so the bounce plays on a clear screen.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.view.View;

/**
 * “再摇一次”：关掉对话框，直接摇一次
 */
class ShakeClickListener implements View.OnClickListener {
	private final WelfareActivity activity;
	private final Dialog dialog;

	ShakeClickListener(WelfareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.animateShakeBounce();
	}
}
