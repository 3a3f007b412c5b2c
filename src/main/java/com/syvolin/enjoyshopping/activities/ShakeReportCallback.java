/*
 * Handles the server's reply to a shake report. A nonzero code is routed to onError; otherwise the
 * spinning animator is cancelled, the remaining count and surplus are written into the activity,
 * and either showResultDialog or an inline win dialog is shown. Both paths cancel the animator,
 * and only the error path sets shakeEnabled back to true.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.ObjectAnimator;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.dialog.DialogUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 摇奖结果：停下转圈，记下剩余次数和数量；中奖弹中奖框，没中弹没中奖框（还有次数时“再摇一次”，没有了时“分享”）
 */
class ShakeReportCallback extends ResultCallback<JSONObject> {
	private final WelfareActivity activity;
	private final ObjectAnimator animator;

	ShakeReportCallback(WelfareActivity activity, ObjectAnimator animator) {
		this.activity = activity;
		this.animator = animator;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// The body carries its own status: code 0 means success, anything else goes through
		// onError with the server's msg, which still cancels the animator.
		if (response.getIntValue("code") != 0) {
			onError(response.getString("msg"));
			return;
		}
		JSONObject result = response.getJSONObject("data");
		animator.cancel();
		activity.shakeCount = result.getIntValue("todayPrizeNumber");
		activity.welfareModel.setSurplus(result.getIntValue("surplus"));
		// Example: todayPrizeNumber 2 shows a count of 2 in the text; 0 swaps in the shakeNumber
		// string and the used-up image.
		if (activity.shakeCount > 0) {
			activity.shakeNumberText.setText("还有" + activity.shakeCount + "次摇奖机会");
		} else {
			activity.shakeNumberText.setText(activity.getString(R.string.shakeNumber));
			activity.shakeImage.setBackgroundResource(R.mipmap.welfare_useup);
		}
		if (!result.getBooleanValue("luck")) {
			// The count value from the reply is passed on to the dialog unchanged.
			activity.showResultDialog(activity.shakeCount > 0 ? WelfareActivity.SHAKE_DIALOG : WelfareActivity.SHARE_DIALOG,
					result.getIntValue("count"));
			return;
		}
		View layoutView = LayoutInflater.from(activity).inflate(R.layout.dialog_partakesuccess, null);
		final Dialog dialog = DialogUtils.createDialog(activity, layoutView);
		layoutView.findViewById(R.id.linearLayout).setBackgroundResource(R.mipmap.win_bg);
		((TextView) layoutView.findViewById(R.id.partake_prompt)).setText(activity.getString(R.string.lottery)
				+ "\n" + activity.getString(R.string.lottery_code) + result.getString("luckCode"));
		Button button = (Button) layoutView.findViewById(R.id.partake_sure);
		button.setText(R.string.btn_ok);
		// Both buttons share CloseClickListener, and DialogDismissListener runs however the dialog
		// closes, including the back key.
		button.setOnClickListener(new CloseClickListener(activity, dialog));
		layoutView.findViewById(R.id.partake_finish).setOnClickListener(new CloseClickListener(activity, dialog));
		dialog.setOnDismissListener(new DialogDismissListener(activity));
		dialog.show();
	}

	@Override
	public void onError(String errorMsg) {
		animator.cancel();
		ToastUtils.show(errorMsg);
		// Re-enabling shake lets the user try again after a failed report.
		activity.shakeEnabled = true;
	}
}
