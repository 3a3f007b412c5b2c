/*
 * Binds the coupon grid of MoreCouponActivity from the layout source to its gv_coupons_more field.
 * reset sets that field back to null once the view should be released.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class MoreCouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.syvolin.enjoyshopping.activity.MoreCouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_coupons_more, "field 'gv_coupons_more'");
    target.gv_coupons_more = (GridView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.MoreCouponActivity target) {
    target.gv_coupons_more = null;
  }
}
