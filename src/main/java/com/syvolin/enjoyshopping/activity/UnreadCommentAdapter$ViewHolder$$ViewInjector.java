/*
 * Binds the five view fields of an UnreadCommentAdapter row holder by id and nulls them on reset.
 * The holder's constructor reaches inject through ButterKnife.inject.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class UnreadCommentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnreadCommentAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the row layout,
    // so each assignment below gets a non-null view of the cast type.
    view = finder.findRequiredView(source, R.id.tv_item_comment, "field 'tv_item_comment'");
    target.tv_item_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item_pic, "field 'iv_item_pic'");
    target.iv_item_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mcv_head, "field 'mcv_head'");
    target.mcv_head = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.tv_item_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_item_time'");
    target.tv_item_time = (TextView) view;
  }

  public static void reset(UnreadCommentAdapter.ViewHolder target) {
    // Clearing the fields lets the holder release the row's views; later reads see null.
    target.tv_item_comment = null;
    target.iv_item_pic = null;
    target.mcv_head = null;
    target.tv_item_name = null;
    target.tv_item_time = null;
  }
}
