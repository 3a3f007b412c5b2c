/*
 * Dismisses the shake result dialog it was given when clicked. This fires any dismiss listener set
 * on that dialog.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 关掉摇奖结果框
 */
class CloseClickListener implements View.OnClickListener {
	private final Dialog dialog;

	CloseClickListener(WelfareActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
