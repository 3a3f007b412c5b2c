/*
 * Binds the fourteen views of CommentAdapter's post-header row to the fields of
 * CommentAdapter.AreaHolder, and clears them again. inject looks up each layout id in the given
 * source through the ButterKnife finder and casts the result to the field's declared type. reset
 * sets the same fields back to null so the holder no longer references those views. The two
 * methods share nothing else, and reset can be called whether or not inject ran.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class CommentAdapter$AreaHolder$$ViewInjector {
  /**
   * Each id is looked up with findRequiredView, whose third argument names the field so a failed
   * lookup can say which one is missing. The cast after each lookup throws ClassCastException if
   * the view at that id is of another class. Because every field is written unconditionally, the
   * include_top_areacomment layout must contain all fourteen ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.CommentAdapter.AreaHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name_areacomment, "field 'tv_item_name_areacomment'");
    target.tv_item_name_areacomment = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_zan_areacomment, "field 'll_zan_areacomment'");
    target.ll_zan_areacomment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_item_pic_areacomment, "field 'iv_item_pic_areacomment'");
    target.iv_item_pic_areacomment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more_cai_areacomment, "field 'iv_more_cai_areacomment'");
    target.iv_more_cai_areacomment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_time_areacomment, "field 'tv_item_time_areacomment'");
    target.tv_item_time_areacomment = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_zan_areacomment, "field 'iv_zan_areacomment'");
    target.iv_zan_areacomment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_show_areacomment, "field 'tv_show_areacomment'");
    target.tv_show_areacomment = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_cai_areacomment, "field 'iv_cai_areacomment'");
    target.iv_cai_areacomment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_label, "field 'tv_item_label'");
    target.tv_item_label = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_cai_areacomment, "field 'll_cai_areacomment'");
    target.ll_cai_areacomment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_pyq_areacomment, "field 'iv_pyq_areacomment'");
    target.iv_pyq_areacomment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_delete_areacomment, "field 'tv_delete_areacomment'");
    target.tv_delete_areacomment = (TextView) view;
    // The header avatar must be declared in the layout as the custom MyCircleImageView, not as a
    // plain ImageView, or this cast fails.
    view = finder.findRequiredView(source, R.id.mcv_head_areacomment, "field 'mcv_head_areacomment'");
    target.mcv_head_areacomment = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more_zan_areacomment, "field 'iv_more_zan_areacomment'");
    target.iv_more_zan_areacomment = (ImageView) view;
  }

  /**
   * Mirrors inject field for field, so any field added to inject needs a matching null here.
   */
  public static void reset(com.syvolin.enjoyshopping.activity.CommentAdapter.AreaHolder target) {
    target.tv_item_name_areacomment = null;
    target.ll_zan_areacomment = null;
    target.iv_item_pic_areacomment = null;
    target.iv_more_cai_areacomment = null;
    target.tv_item_time_areacomment = null;
    target.iv_zan_areacomment = null;
    target.tv_show_areacomment = null;
    target.iv_cai_areacomment = null;
    target.tv_item_label = null;
    target.ll_cai_areacomment = null;
    target.iv_pyq_areacomment = null;
    target.tv_delete_areacomment = null;
    target.mcv_head_areacomment = null;
    target.iv_more_zan_areacomment = null;
  }
}
