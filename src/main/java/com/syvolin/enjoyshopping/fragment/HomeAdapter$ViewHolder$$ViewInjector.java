/*
 * Connects each view field of a HomeAdapter.ViewHolder to the child view with the matching
 * resource id, and detaches them again. inject resolves sixteen ids through the Finder and casts
 * each result to the field's declared type. reset nulls the same sixteen fields, so a holder
 * passed through both ends up referencing no views.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.EmoticonsTextView;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class HomeAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view given to the ViewHolder constructor, inflated from item_home_listview.
   * findRequiredView throws an exception that quotes the field description when an id is absent
   * from that layout. A view of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final HomeAdapter.ViewHolder target, Object source) {
    View view;
    // The one local variable is reused for every lookup, and each field is assigned on its own, so
    // the order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.tv_zan_item, "field 'tv_zan_item'");
    target.tv_zan_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item, "field 'tv_comment_item'");
    target.tv_comment_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_comment, "field 'tv_item_comment'");
    target.tv_item_comment = (EmoticonsTextView) view;
    view = finder.findRequiredView(source, R.id.iv_share_item, "field 'iv_share_item'");
    target.iv_share_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hot_item, "field 'tv_hot_item'");
    target.tv_hot_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_item_time'");
    target.tv_item_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_add_friend, "field 'btn_add_friend'");
    target.btn_add_friend = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_item_label, "field 'tv_item_label'");
    target.tv_item_label = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item_pic, "field 'iv_item_pic'");
    target.iv_item_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_pyq, "field 'iv_pyq'");
    target.iv_pyq = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mcv_head, "field 'mcv_head'");
    target.mcv_head = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.tv_item_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item_add_delete, "field 'iv_item_add_delete'");
    target.iv_item_add_delete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_cai_item, "field 'tv_cai_item'");
    target.tv_cai_item = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_cai_item, "field 'iv_cai_item'");
    target.iv_cai_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_zan_item, "field 'iv_zan_item'");
    target.iv_zan_item = (ImageView) view;
  }

  /**
   * After this call any use of a holder field throws NullPointerException until inject runs again.
   */
  public static void reset(HomeAdapter.ViewHolder target) {
    target.tv_zan_item = null;
    target.tv_comment_item = null;
    target.tv_item_comment = null;
    target.iv_share_item = null;
    target.tv_hot_item = null;
    target.tv_item_time = null;
    target.btn_add_friend = null;
    target.tv_item_label = null;
    target.iv_item_pic = null;
    target.iv_pyq = null;
    target.mcv_head = null;
    target.tv_item_name = null;
    target.iv_item_add_delete = null;
    target.tv_cai_item = null;
    target.iv_cai_item = null;
    target.iv_zan_item = null;
  }
}
