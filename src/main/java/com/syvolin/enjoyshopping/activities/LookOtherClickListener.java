/*
 * Closes the welfare screen when clicked, which returns to the screen below it in the back stack.
 */
package com.syvolin.enjoyshopping.activities;

import android.view.View;

/**
 * “看看其他”：回到福利列表
 */
class LookOtherClickListener implements View.OnClickListener {
	private final WelfareActivity activity;

	LookOtherClickListener(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
