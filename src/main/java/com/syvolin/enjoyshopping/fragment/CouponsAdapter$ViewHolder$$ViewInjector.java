/*
 * Binds the five views of one coupon list row onto a CouponsAdapter.ViewHolder: the coupon title,
 * its expiry, its point cost, the round picture and the get button. The ViewHolder constructor
 * reaches this through ButterKnife.inject, and reset nulls the same five fields.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class CouponsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CouponsAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the row view lacks the id. The casts expect
    // a MyCircleImageView for the picture and a TextView for each of the other four.
    view = finder.findRequiredView(source, R.id.tv_end_time_coupon_shopping, "field 'tv_end_time_coupon_shopping'");
    target.tv_end_time_coupon_shopping = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_integral_coupon_shopping, "field 'tv_integral_coupon_shopping'");
    target.tv_integral_coupon_shopping = (TextView) view;
    view = finder.findRequiredView(source, R.id.miv_pic_coupon_shopping, "field 'miv_pic_coupon_shopping'");
    target.miv_pic_coupon_shopping = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_get_coupon_shopping, "field 'tv_get_coupon_shopping'");
    target.tv_get_coupon_shopping = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_voucher_coupon_shopping, "field 'tv_voucher_coupon_shopping'");
    target.tv_voucher_coupon_shopping = (TextView) view;
  }

  public static void reset(CouponsAdapter.ViewHolder target) {
    target.tv_end_time_coupon_shopping = null;
    target.tv_integral_coupon_shopping = null;
    target.miv_pic_coupon_shopping = null;
    target.tv_get_coupon_shopping = null;
    target.tv_voucher_coupon_shopping = null;
  }
}
