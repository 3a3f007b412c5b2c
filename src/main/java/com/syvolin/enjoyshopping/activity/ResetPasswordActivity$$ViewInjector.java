/*
 * Binds ResetPasswordActivity's views. inject looks up each view by id in source and casts it into
 * the matching target field. It also routes clicks on the submit button and the back image to
 * target.onClick through a debouncing listener. reset nulls the same fields. inject must run once
 * the layout is in place, because findRequiredView fails when an id is absent.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class ResetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.ResetPasswordActivity target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is not found in source.
    view = finder.findRequiredView(source, R.id.btn_submit_reset, "field 'btn_submit_reset' and method 'onClick'");
    target.btn_submit_reset = (Button) view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, on top of the activity's own 1000 ms check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_new_pwd_reset = (EditText) finder.findRequiredView(source, R.id.et_new_pwd_reset, "field 'et_new_pwd_reset'");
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
    target.et_old_pwd_reset = (EditText) finder.findRequiredView(source, R.id.et_old_pwd_reset, "field 'et_old_pwd_reset'");
    view = finder.findRequiredView(source, R.id.et_new_pwd2_reset, "field 'et_new_pwd2_reset'");
    target.et_new_pwd2_reset = (EditText) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.ResetPasswordActivity target) {
    target.btn_submit_reset = null;
    target.et_new_pwd_reset = null;
    target.iv_back_fragment_my = null;
    target.et_old_pwd_reset = null;
    target.et_new_pwd2_reset = null;
  }
}
