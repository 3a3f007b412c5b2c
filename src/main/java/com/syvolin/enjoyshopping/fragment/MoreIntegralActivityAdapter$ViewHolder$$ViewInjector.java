/*
 * Binds the five views of one integral-activity grid item into a ViewHolder and clears them again.
 * inject finds each view by id in source and casts it to the field's type, failing with the quoted
 * field description if an id is missing. reset sets all five fields to null. No click listeners
 * are attached here; the adapter sets each row's click handling itself.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class MoreIntegralActivityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MoreIntegralActivityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_integral_integral_activity_item, "field 'tv_integral_integral_activity_item'");
    target.tv_integral_integral_activity_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_integral_activity_item, "field 'rl_integral_activity_item'");
    target.rl_integral_activity_item = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name_integral_activity_item, "field 'tv_name_integral_activity_item'");
    target.tv_name_integral_activity_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pic_integral_activity_item, "field 'iv_pic_integral_activity_item'");
    target.iv_pic_integral_activity_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_desc_integral_activity_item, "field 'tv_desc_integral_activity_item'");
    target.tv_desc_integral_activity_item = (TextView) view;
  }

  public static void reset(MoreIntegralActivityAdapter.ViewHolder target) {
    target.tv_integral_integral_activity_item = null;
    target.rl_integral_activity_item = null;
    target.tv_name_integral_activity_item = null;
    target.iv_pic_integral_activity_item = null;
    target.tv_desc_integral_activity_item = null;
  }
}
