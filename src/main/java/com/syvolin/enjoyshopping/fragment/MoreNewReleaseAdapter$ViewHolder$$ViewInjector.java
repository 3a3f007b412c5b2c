/*
 * Binds each view field of a MoreNewReleaseAdapter.ViewHolder from a source by id, and clears
 * those fields again. inject looks up the seven item views through the finder and casts each one
 * to its field's type. reset sets the same seven fields back to null, so the holder no longer
 * refers to the item's views.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class MoreNewReleaseAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView with a description string that names the field being
   * filled. The result is cast to ImageView, TextView or RelativeLayout to match the declared
   * field, so an id that points at a different widget type fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, MoreNewReleaseAdapter.ViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.iv_exchange_new_release_item, "field 'iv_exchange_new_release_item'");
    target.iv_exchange_new_release_item = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_price_new_release_item, "field 'tv_price_new_release_item'");
    target.tv_price_new_release_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_integral_exchange_new_release_item, "field 'tv_integral_exchange_new_release_item'");
    target.tv_integral_exchange_new_release_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_count_down_new_release_item, "field 'tv_count_down_new_release_item'");
    target.tv_count_down_new_release_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_desc_new_release_item, "field 'tv_desc_new_release_item'");
    target.tv_desc_new_release_item = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_pic_new_release_item, "field 'iv_pic_new_release_item'");
    target.iv_pic_new_release_item = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.rl_new_release_item, "field 'rl_new_release_item'");
    target.rl_new_release_item = ((RelativeLayout)view);
  }
  
  /**
   * Clears exactly the fields that inject fills, so the two methods must change together when a
   * field is added or removed.
   */
  public static void reset(MoreNewReleaseAdapter.ViewHolder target)
  {
    target.iv_exchange_new_release_item = null;
    target.tv_price_new_release_item = null;
    target.tv_integral_exchange_new_release_item = null;
    target.tv_count_down_new_release_item = null;
    target.tv_desc_new_release_item = null;
    target.iv_pic_new_release_item = null;
    target.rl_new_release_item = null;
  }
}
