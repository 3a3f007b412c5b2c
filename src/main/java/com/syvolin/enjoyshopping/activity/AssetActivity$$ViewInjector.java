/*
 * Binds seven views of AssetActivity from a source by resource id and casts each one to its
 * field's widget type. Clicks on the back icon and on the two "more" labels go to the activity's
 * single onClick. reset nulls the same seven fields, which drops the view references. inject must
 * run before any of these fields is used.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class AssetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.AssetActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its error message includes the quoted
    // description. A layout missing any of these ids therefore stops injection instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.gv_coupons_internal, "field 'gv_coupons_internal'");
    target.gv_coupons_internal = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.tv_accumulate_internal, "field 'tv_accumulate_internal'");
    target.tv_accumulate_internal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_internal, "field 'tv_my_internal'");
    target.tv_my_internal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_integral, "field 'tv_more_integral' and method 'onClick'");
    target.tv_more_integral = (android.widget.TextView) view;
    // Each click listener is ButterKnife's debouncing wrapper. The activity's one onClick tells
    // the three views apart by their id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_more_coupon, "field 'tv_more_coupon' and method 'onClick'");
    target.tv_more_coupon = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview_internal, "field 'listview_internal'");
    target.listview_internal = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.iv_back_fragment_my, "field 'iv_back_fragment_my' and method 'onClick'");
    target.iv_back_fragment_my = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigns. The click listeners are not removed from the
   * views.
   */
  public static void reset(com.syvolin.enjoyshopping.activity.AssetActivity target) {
    target.gv_coupons_internal = null;
    target.tv_accumulate_internal = null;
    target.tv_my_internal = null;
    target.tv_more_integral = null;
    target.tv_more_coupon = null;
    target.listview_internal = null;
    target.iv_back_fragment_my = null;
  }
}
