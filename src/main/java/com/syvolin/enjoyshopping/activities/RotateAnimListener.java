/*
 * Listener for the rotation animator on the welfare page; as soon as the spin starts it hands the
 * activity and that animator to dispatchShakeResult, so the request runs while the spin plays.
 */
package com.syvolin.enjoyshopping.activities;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 转圈一开始就报告这次摇奖，转圈交给结果回调去停
 */
class RotateAnimListener extends AnimatorListenerAdapter {
	private final WelfareActivity activity;
	private final ObjectAnimator animator;

	RotateAnimListener(WelfareActivity activity, ObjectAnimator animator) {
		this.activity = activity;
		this.animator = animator;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		WelfareActivity.dispatchShakeResult(activity, animator);
	}
}
