/*
 * Re-enables shaking whenever the result dialog closes, whether by a button, the back key or an
 * outside touch, since every dismiss ends here.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.DialogInterface;

/**
 * 摇奖结果框怎么关掉的都一样：又可以摇了
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
	private final WelfareActivity activity;

	DialogDismissListener(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.shakeEnabled = true;
	}
}
