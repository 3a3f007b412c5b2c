/*
 * Binds CouponAdapter.ViewHolder's picture, expiry and title views to their layout ids, and nulls
 * them in reset.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class CouponAdapter$ViewHolder$$ViewInjector {
  /**
   * All three ids are required and are cast to the field types, so item_coupon_fragment_my must
   * contain them with matching view classes.
   */
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.CouponAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.miv_pic_coupon_my, "field 'miv_pic_coupon_my'");
    target.miv_pic_coupon_my = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time_coupon_my, "field 'tv_end_time_coupon_my'");
    target.tv_end_time_coupon_my = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_voucher_coupon_my, "field 'tv_voucher_coupon_my'");
    target.tv_voucher_coupon_my = (TextView) view;
  }

  /**
   * Nulls the same three fields inject set.
   */
  public static void reset(com.syvolin.enjoyshopping.activity.CouponAdapter.ViewHolder target) {
    target.miv_pic_coupon_my = null;
    target.tv_end_time_coupon_my = null;
    target.tv_voucher_coupon_my = null;
  }
}
