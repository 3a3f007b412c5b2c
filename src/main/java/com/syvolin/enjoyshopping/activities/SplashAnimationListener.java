/*
 * Navigation step of the welcome screen: only onAnimationEnd acts, starting MainActivity and then
 * finishing WelcomeActivity so the back key does not return to the splash.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * 启动动画放完后进入首页
 */
class SplashAnimationListener implements Animation.AnimationListener {
	private final WelcomeActivity activity;

	SplashAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
