/*
 * Chains the welfare page's animations: when the shake bounce ends it calls startOutRotation,
 * whose spin then runs until a result arrives.
 */
package com.syvolin.enjoyshopping.activities;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 摇动的弹跳放完后转圈，等摇奖结果
 */
class ShakeBounceListener extends AnimatorListenerAdapter {
	private final WelfareActivity activity;

	ShakeBounceListener(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.startOutRotation();
	}
}
