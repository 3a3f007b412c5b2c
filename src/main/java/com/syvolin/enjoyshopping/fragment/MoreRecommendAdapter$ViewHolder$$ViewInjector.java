/*
 * Binds the six view fields of a MoreRecommendAdapter.ViewHolder from a source by id, and clears
 * them again. inject finds each required view through the finder and casts it to TextView or
 * ImageView to match its field. reset sets those same six fields back to null.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class MoreRecommendAdapter$ViewHolder$$ViewInjector
{
  /**
   * The description string passed with each lookup names the field being filled. A view of the
   * wrong widget type fails at the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, MoreRecommendAdapter.ViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_new_price_recmmend_item, "field 'tv_new_price_recmmend_item'");
    target.tv_new_price_recmmend_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_recommend_hot_item, "field 'tv_recommend_hot_item'");
    target.tv_recommend_hot_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_recommend_comment_item, "field 'tv_recommend_comment_item'");
    target.tv_recommend_comment_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_desc_recommend_item, "field 'tv_desc_recommend_item'");
    target.tv_desc_recommend_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_old_price_recmmend_item, "field 'tv_old_price_recmmend_item'");
    target.tv_old_price_recmmend_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_pic_recommend_item, "field 'iv_pic_recommend_item'");
    target.iv_pic_recommend_item = ((ImageView)view);
  }
  
  /**
   * Nulls exactly the fields inject sets, so the holder keeps no reference to the item's views.
   */
  public static void reset(MoreRecommendAdapter.ViewHolder target)
  {
    target.tv_new_price_recmmend_item = null;
    target.tv_recommend_hot_item = null;
    target.tv_recommend_comment_item = null;
    target.tv_desc_recommend_item = null;
    target.tv_old_price_recmmend_item = null;
    target.iv_pic_recommend_item = null;
  }
}
