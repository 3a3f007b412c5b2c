/*
 * Binds the six view fields of a RecommendAdapter.ViewHolder to the views with matching ids in a
 * source, and nulls them again in reset. inject finds each view through the ButterKnife Finder and
 * casts it to the field's widget type.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class RecommendAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent from source, quoting the given field description
   * in the error; a view of the wrong widget type fails the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.fragment.RecommendAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_price_recmmend_item, "field 'tv_new_price_recmmend_item'");
    target.tv_new_price_recmmend_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pic_recommend_item, "field 'iv_pic_recommend_item'");
    target.iv_pic_recommend_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_hot_item, "field 'tv_recommend_hot_item'");
    target.tv_recommend_hot_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_price_recmmend_item, "field 'tv_old_price_recmmend_item'");
    target.tv_old_price_recmmend_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_comment_item, "field 'tv_recommend_comment_item'");
    target.tv_recommend_comment_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc_recommend_item, "field 'tv_desc_recommend_item'");
    target.tv_desc_recommend_item = (TextView) view;
  }

  /**
   * Clears the same six fields that inject sets, so the holder drops its references to the row's
   * views.
   */
  public static void reset(com.syvolin.enjoyshopping.fragment.RecommendAdapter.ViewHolder target) {
    target.tv_new_price_recmmend_item = null;
    target.iv_pic_recommend_item = null;
    target.tv_recommend_hot_item = null;
    target.tv_old_price_recmmend_item = null;
    target.tv_recommend_comment_item = null;
    target.tv_desc_recommend_item = null;
  }
}
