/*
 * Binds each of the seven view fields of a NewReleaseAdapter.ViewHolder to the view with the
 * matching id inside a source, and clears them again. inject looks up each id through the
 * ButterKnife Finder and casts the result to the field's widget type. reset sets the same seven
 * fields back to null, so the holder no longer refers to those views.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class NewReleaseAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView throws when source has no view with that id, and the
   * quoted text names the field in that error. If the view found is a different widget type, the
   * cast that follows throws ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.fragment.NewReleaseAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_integral_exchange_new_release_item, "field 'tv_integral_exchange_new_release_item'");
    target.tv_integral_exchange_new_release_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_new_release_item, "field 'tv_price_new_release_item'");
    target.tv_price_new_release_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_new_release_item, "field 'rl_new_release_item'");
    target.rl_new_release_item = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_exchange_new_release_item, "field 'iv_exchange_new_release_item'");
    target.iv_exchange_new_release_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_pic_new_release_item, "field 'iv_pic_new_release_item'");
    target.iv_pic_new_release_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_desc_new_release_item, "field 'tv_desc_new_release_item'");
    target.tv_desc_new_release_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count_down_new_release_item, "field 'tv_count_down_new_release_item'");
    target.tv_count_down_new_release_item = (TextView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.fragment.NewReleaseAdapter.ViewHolder target) {
    target.tv_integral_exchange_new_release_item = null;
    target.tv_price_new_release_item = null;
    target.rl_new_release_item = null;
    target.iv_exchange_new_release_item = null;
    target.iv_pic_new_release_item = null;
    target.tv_desc_new_release_item = null;
    target.tv_count_down_new_release_item = null;
  }
}
