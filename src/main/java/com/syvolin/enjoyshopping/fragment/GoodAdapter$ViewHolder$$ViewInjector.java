/*
 * Binds and unbinds the three row views of a GoodAdapter.ViewHolder. inject looks up each required
 * view by id in the source and casts it into the matching holder field. reset sets those same
 * fields back to null.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class GoodAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which stops with an error when the id is absent. The quoted
   * string names the field in that error. A view of another class fails at the cast, so the layout
   * and the holder fields must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final GoodAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_accompany_item, "field 'tv_title_accompany_item'");
    target.tv_title_accompany_item = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_desc_accompany_item, "field 'tv_desc_accompany_item'");
    target.tv_desc_accompany_item = (TextView)view;
    view = finder.findRequiredView(source, R.id.iv_pic_accompany_item, "field 'iv_pic_accompany_item'");
    target.iv_pic_accompany_item = (ImageView)view;
  }

  /**
   * After this call the holder no longer refers to any of the row's views.
   */
  public static void reset(GoodAdapter.ViewHolder target) {
    target.tv_title_accompany_item = null;
    target.tv_desc_accompany_item = null;
    target.iv_pic_accompany_item = null;
  }
}
