package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

/**
 * Binds the verify-code screen's four views and sends clicks on the resend text and the next
 * button to onClick.
 */
public class EditVerifyCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditVerifyCodeActivity target, Object source) {
    View view;
    // Throws if the layout lacks this id, naming the field in the message.
    view = finder.findRequiredView(source, R.id.btn_next_register, "field 'btn_next_register' and method 'onClick'");
    target.btn_next_register = (Button) view;
    // ButterKnife's listener drops a click that arrives before the previous one has been handled
    // on the main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tv_verification_code' and method 'onClick'");
    target.tv_verification_code = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_tip_phone_register = (TextView) finder.findRequiredView(source, R.id.tv_tip_phone_register, "field 'tv_tip_phone_register'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
    target.et_verification_code = (EditText) view;
  }
  /**
   * Clears all four view fields.
   */
  public static void reset(EditVerifyCodeActivity target) {
    target.btn_next_register = null;
    target.tv_verification_code = null;
    target.tv_tip_phone_register = null;
    target.et_verification_code = null;
  }
}
