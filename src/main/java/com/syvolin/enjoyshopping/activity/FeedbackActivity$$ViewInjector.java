/*
 * Binds FeedbackActivity's four input fields, the send button and the back image to its fields,
 * and routes clicks on the button and the image to its onClick. Every lookup uses
 * findRequiredView, which fails with the given description if the id is missing. reset nulls all
 * six fields again.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title_feedback, "field 'et_title_feedback'");
    target.et_title_feedback = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_qq_feedback, "field 'et_qq_feedback'");
    target.et_qq_feedback = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_content_feedback, "field 'et_content_feedback'");
    target.et_content_feedback = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send_feedback, "field 'btn_send_feedback' and method 'onClick'");
    target.btn_send_feedback = (Button) view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClick, which then applies its
    // own one-second check as well.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_name_feedback = (EditText) finder.findRequiredView(source, R.id.et_name_feedback, "field 'et_name_feedback'");
    // The back image shares onClick with the send button, and the view id decides which branch
    // runs.
    view = finder.findRequiredView(source, R.id.iv_back_fragment_my, "field 'iv_back_fragment_my' and method 'onClick'");
    target.iv_back_fragment_my = (ImageView) view;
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
   * Clears the same six fields inject set, so the activity stops referencing its views.
   */
  public static void reset(FeedbackActivity target) {
    target.et_title_feedback = null;
    target.et_qq_feedback = null;
    target.et_content_feedback = null;
    target.btn_send_feedback = null;
    target.et_name_feedback = null;
    target.iv_back_fragment_my = null;
  }
}
