/*
 * Share button in the no-win dialog: it closes that dialog, sets shareGranted on the activity,
 * then opens the share dialog with the SHARE_DIALOG type and the string "1".
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 没中奖框里的“分享”：这次分享成功能再得一次摇奖机会
 */
class ShareClickListener implements View.OnClickListener {
	private final WelfareActivity activity;
	private final Dialog dialog;

	ShareClickListener(WelfareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.shareGranted = true;
		activity.showShareDialog(WelfareActivity.SHARE_DIALOG, "1");
	}
}
