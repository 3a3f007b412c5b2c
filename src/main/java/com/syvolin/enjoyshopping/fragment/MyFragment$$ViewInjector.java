/*
 * Binds the ten views MyFragment uses by looking each id up in source, casting it to the field's
 * type and storing it on target; reset clears the same ten fields. Eight of these views also get a
 * debouncing click listener that forwards to the fragment's single onClick, which dispatches on
 * the view id. The ID text and the new-apply tip image get no listener. inject must run before the
 * fragment reads any of these fields.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class MyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    // The description passed to findRequiredView is what its error names when the id is absent
    // from the layout, so a missing view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_id_fragment_my, "field 'tv_id_fragment_my'");
    target.tv_id_fragment_my = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_safe_fragment_my, "field 'tv_safe_fragment_my' and method 'onClick'");
    target.tv_safe_fragment_my = (TextView) view;
    // Each listener is a separate instance that captures the final target;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The tip image is bound without a listener; the fragment code sets its visibility.
    view = finder.findRequiredView(source, R.id.iv_new_apply_tips_fragment_my, "field 'iv_new_apply_tips_fragment_my'");
    target.iv_new_apply_tips_fragment_my = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_feedback_fragment_my, "field 'tv_feedback_fragment_my' and method 'onClick'");
    target.tv_feedback_fragment_my = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_friends_fragment_my, "field 'tv_friends_fragment_my' and method 'onClick'");
    target.tv_friends_fragment_my = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_head_fragment_my, "field 'iv_head_fragment_my' and method 'onClick'");
    // The cast requires the layout element with this id to be a MyCircleImageView or a subclass;
    // any other view type throws here.
    target.iv_head_fragment_my = (MyCircleImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_assets_fragment_my, "field 'tv_assets_fragment_my' and method 'onClick'");
    target.tv_assets_fragment_my = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_unread_fragment_my, "field 'iv_unread_fragment_my' and method 'onClick'");
    target.iv_unread_fragment_my = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_center_fragment_my, "field 'tv_center_fragment_my' and method 'onClick'");
    target.tv_center_fragment_my = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_fragment_my, "field 'tv_share_fragment_my' and method 'onClick'");
    target.tv_share_fragment_my = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject remain attached to the
   * views.
   */
  public static void reset(MyFragment target) {
    target.tv_id_fragment_my = null;
    target.tv_safe_fragment_my = null;
    target.iv_new_apply_tips_fragment_my = null;
    target.tv_feedback_fragment_my = null;
    target.tv_friends_fragment_my = null;
    target.iv_head_fragment_my = null;
    target.tv_assets_fragment_my = null;
    target.iv_unread_fragment_my = null;
    target.tv_center_fragment_my = null;
    target.tv_share_fragment_my = null;
  }
}
