/*
 * Shows a full-screen splash image, centred and unscaled, that plays the R.anim.alpha animation.
 * The animation's events are handed to a SplashAnimationListener that holds this activity.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {



	private Animation splashAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature and the fullscreen flag are set before super.onCreate and
		// setContentView, because window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		ImageView mSplashView = new ImageView(this);
		mSplashView.setScaleType(ImageView.ScaleType.CENTER);
		mSplashView.setImageResource(R.mipmap.welcome);
		setContentView(mSplashView);

		splashAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		mSplashView.startAnimation(splashAnimation);
		splashAnimation.setAnimationListener(new SplashAnimationListener(this));
	}

	public void initSocialShare() {

	}



}
