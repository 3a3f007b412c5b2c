/*
 * Binds the seven views of one goods grid cell into a JewelryAdapter.ViewHolder: the container,
 * picture, title, hot count, old and new price, and bonus points. inject looks up each view by id
 * in the source and casts it to its widget type. reset sets all seven fields to null. Each
 * assignment stands on its own, so the lookup order does not have to match the holder's field
 * order.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class JewelryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.JewelryAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id fails here, naming the field, rather than later as a null view in getView.
    view = finder.findRequiredView(source, R.id.iv_pic_select_item, "field 'iv_pic_select_item'");
    target.iv_pic_select_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_select_item, "field 'rl_select_item'");
    target.rl_select_item = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_select_item, "field 'tv_title_select_item'");
    target.tv_title_select_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_price_select_item, "field 'tv_old_price_select_item'");
    target.tv_old_price_select_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hot_select_item, "field 'tv_hot_select_item'");
    target.tv_hot_select_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_price_select_item, "field 'tv_new_price_select_item'");
    target.tv_new_price_select_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_give_integral_select_item, "field 'tv_give_integral_select_item'");
    target.tv_give_integral_select_item = (TextView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.JewelryAdapter.ViewHolder target) {
    target.iv_pic_select_item = null;
    target.rl_select_item = null;
    target.tv_title_select_item = null;
    target.tv_old_price_select_item = null;
    target.tv_hot_select_item = null;
    target.tv_new_price_select_item = null;
    target.tv_give_integral_select_item = null;
  }
}
