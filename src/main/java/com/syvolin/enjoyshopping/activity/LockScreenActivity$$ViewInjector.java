/*
 * Binds the lock screen's date and time labels, shadow image, lock view and vertical pager into
 * LockScreenActivity by id, and reset sets those five fields to null again.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.StarLockView;
import com.syvolin.enjoyshopping.view.VerticalViewPager;

public class LockScreenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LockScreenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_date, "field 'tv_current_date'");
    target.tv_current_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tv_current_time'");
    target.tv_current_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shadow_bg, "field 'iv_shadow_bg'");
    target.iv_shadow_bg = (ImageView) view;
    // The view with id FxView is bound to the field mLockView, so here the field name and the id
    // name differ.
    view = finder.findRequiredView(source, R.id.FxView, "field 'mLockView'");
    target.mLockView = (StarLockView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (VerticalViewPager) view;
  }

  public static void reset(LockScreenActivity target) {
    target.tv_current_date = null;
    target.tv_current_time = null;
    target.iv_shadow_bg = null;
    target.mLockView = null;
    target.viewpager = null;
  }
}
