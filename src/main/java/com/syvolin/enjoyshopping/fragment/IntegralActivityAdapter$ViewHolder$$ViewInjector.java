/*
 * Binds and unbinds the five views of an IntegralActivityAdapter.ViewHolder. inject finds each
 * required view by id in the source, casts it to the field's type and stores it. reset sets the
 * same five fields back to null, so the holder no longer refers to the row's views.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class IntegralActivityAdapter$ViewHolder$$ViewInjector {
  /**
   * If a view's id is missing from the source, the required-view lookup stops the binding with an
   * error naming the quoted field. If a view's type does not match the cast, a ClassCastException
   * stops it instead. The layout and the five fields must therefore agree.
   */
  public static void inject(ButterKnife.Finder finder, final IntegralActivityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_integral_activity_item, "field 'tv_name_integral_activity_item'");
    target.tv_name_integral_activity_item = (TextView)view;
    view = finder.findRequiredView(source, R.id.iv_pic_integral_activity_item, "field 'iv_pic_integral_activity_item'");
    target.iv_pic_integral_activity_item = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_integral_integral_activity_item, "field 'tv_integral_integral_activity_item'");
    target.tv_integral_integral_activity_item = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_desc_integral_activity_item, "field 'tv_desc_integral_activity_item'");
    target.tv_desc_integral_activity_item = (TextView)view;
    view = finder.findRequiredView(source, R.id.rl_integral_activity_item, "field 'rl_integral_activity_item'");
    target.rl_integral_activity_item = (RelativeLayout)view;
  }

  public static void reset(IntegralActivityAdapter.ViewHolder target) {
    target.tv_name_integral_activity_item = null;
    target.iv_pic_integral_activity_item = null;
    target.tv_integral_integral_activity_item = null;
    target.tv_desc_integral_activity_item = null;
    target.rl_integral_activity_item = null;
  }
}
