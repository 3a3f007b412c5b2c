/*
 * Binds the SMS-code screen's code field, phone label and next button into the activity and sends
 * clicks on the button to its onClick; reset nulls those three fields again.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

/**
 * ForgetPwdVerifyCodeActivity 的  View 注入+设置
 */
public class ForgetPwdVerifyCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetPwdVerifyCodeActivity target, Object source) {
    View view;
    // Each lookup is required, so inject fails with the quoted description if the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.et_sms_verify_code_forget_pwd, "field 'et_sms_verify_code_forget_pwd'");
    target.et_sms_verify_code_forget_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_phone_verify_code_forget_pwd, "field 'tv_phone_verify_code_forget_pwd'");
    target.tv_phone_verify_code_forget_pwd = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_next_verify_code_forget_pwd, "field 'btn_next_verify_code_forget_pwd' and method 'onClick'");
    target.btn_next_verify_code_forget_pwd = (Button) view;
    // Only the button gets a listener here; the code field and label are bound as plain fields.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(ForgetPwdVerifyCodeActivity target) {
    target.et_sms_verify_code_forget_pwd = null;
    target.tv_phone_verify_code_forget_pwd = null;
    target.btn_next_verify_code_forget_pwd = null;
  }
}
