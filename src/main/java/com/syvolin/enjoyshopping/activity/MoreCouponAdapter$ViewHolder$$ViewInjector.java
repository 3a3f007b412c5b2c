/*
 * Binds the picture, title and end-time views of one coupon row onto a
 * MoreCouponAdapter.ViewHolder. The holder's constructor triggers this through ButterKnife.inject,
 * and reset nulls the same three fields. Each lookup is required, so the row layout must contain
 * all three ids.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class MoreCouponAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.syvolin.enjoyshopping.activity.MoreCouponAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.miv_pic_coupon_my, "field 'miv_pic_coupon_my'");
    target.miv_pic_coupon_my = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_voucher_coupon_my, "field 'tv_voucher_coupon_my'");
    target.tv_voucher_coupon_my = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time_coupon_my, "field 'tv_end_time_coupon_my'");
    target.tv_end_time_coupon_my = (TextView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.MoreCouponAdapter.ViewHolder target) {
    target.miv_pic_coupon_my = null;
    target.tv_voucher_coupon_my = null;
    target.tv_end_time_coupon_my = null;
  }
}
