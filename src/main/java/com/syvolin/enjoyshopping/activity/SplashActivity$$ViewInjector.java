/*
 * Binds SplashActivity's four annotated view fields, the logo, progress bar, shimmer button and
 * version text, to the views found by id, and nulls them again on reset.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.NumberProgressBar;
import com.romainpiel.shimmer.ShimmerButton;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SplashActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name instead of leaving the
    // field null, so onCreate can use these views directly.
    view = finder.findRequiredView(source, R.id.iv_logo_splash, "field 'iv_logo_splash'");
    target.iv_logo_splash = (ImageView) view;
    view = finder.findRequiredView(source, R.id.numberProgressBar, "field 'numberProgressBar'");
    target.numberProgressBar = (NumberProgressBar) view;
    view = finder.findRequiredView(source, R.id.btn_shimmer_splash, "field 'btn_shimmer_splash'");
    target.btn_shimmer_splash = (ShimmerButton) view;
    view = finder.findRequiredView(source, R.id.tv_version_splash, "field 'tv_version_splash'");
    target.tv_version_splash = (TextView) view;
  }

  public static void reset(SplashActivity target) {
    // After reset the activity's view fields are null, so nothing should touch them until inject
    // runs again.
    target.iv_logo_splash = null;
    target.numberProgressBar = null;
    target.btn_shimmer_splash = null;
    target.tv_version_splash = null;
  }
}
