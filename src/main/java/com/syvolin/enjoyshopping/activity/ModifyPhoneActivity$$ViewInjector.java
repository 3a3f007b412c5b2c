/*
 * Binds the six views of ModifyPhoneActivity from a layout source onto the activity's fields, and
 * routes clicks on three of them to the activity's single onClick method. reset clears the same
 * fields. inject must run before the activity reads any of these fields, and reset afterward drops
 * the view references.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class ModifyPhoneActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it. Each listener calls
   * target.onClick with the clicked view, and onClick tells the three views apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.ModifyPhoneActivity target, Object source) {
    View view;
    // findRequiredView looks up the id in source. The quoted text names the field and method bound
    // to that id and describes the binding if the view is missing.
    view = finder.findRequiredView(source, R.id.btn_submit_modify_phone, "field 'btn_submit_modify_phone' and method 'onClick'");
    target.btn_submit_modify_phone = (Button) view;
    // DebouncingOnClickListener passes a click to doClick only after ButterKnife's own debounce
    // check, which comes on top of the one-second check inside onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tv_verification_code' and method 'onClick'");
    target.tv_verification_code = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The relative layout and both edit texts get field bindings only and carry no click listener.
    view = finder.findRequiredView(source, R.id.rl_verification_code_modify_phone, "field 'rl_verification_code_modify_phone'");
    target.rl_verification_code_modify_phone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_verification_code_modify_phone, "field 'et_verification_code_modify_phone'");
    target.et_verification_code_modify_phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
    target.et_verification_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_next_modify_phone, "field 'btn_next_modify_phone' and method 'onClick'");
    target.btn_next_modify_phone = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field bound in inject back to null, in the same order.
   */
  public static void reset(com.syvolin.enjoyshopping.activity.ModifyPhoneActivity target) {
    target.btn_submit_modify_phone = null;
    target.tv_verification_code = null;
    target.rl_verification_code_modify_phone = null;
    target.et_verification_code_modify_phone = null;
    target.et_verification_code = null;
    target.btn_next_modify_phone = null;
  }
}
