/*
 * Fills the five view fields of a goodCommentListAdapter.ViewHolder from a comment row's view by
 * resource id, casting the head view to MyCircleImageView and the comment text to
 * EmoticonsTextView; reset sets the five fields back to null.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.EmoticonsTextView;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class goodCommentListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, goodCommentListAdapter.ViewHolder target, Object source) {
    View view;
    // If the row layout lacks any of these ids, or holds a view of another type under one of them,
    // inject fails.
    view = finder.findRequiredView(source, R.id.mcv_head, "field 'mcv_head'");
    target.mcv_head = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_comment, "field 'tv_item_comment'");
    target.tv_item_comment = (EmoticonsTextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.tv_item_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item_pic, "field 'iv_item_pic'");
    target.iv_item_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_item_time'");
    target.tv_item_time = (TextView) view;
  }

  /**
   * Only the holder's references are cleared.
   */
  public static void reset(goodCommentListAdapter.ViewHolder target) {
    target.mcv_head = null;
    target.tv_item_comment = null;
    target.tv_item_name = null;
    target.iv_item_pic = null;
    target.tv_item_time = null;
  }
}
