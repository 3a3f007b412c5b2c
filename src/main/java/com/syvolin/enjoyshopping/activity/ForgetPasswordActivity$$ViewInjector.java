/*
 * Binds the forget-password screen's views into the activity's fields and sends clicks on the
 * refresh image and the next button to its onClick. inject runs on a source that already holds the
 * layout, and reset clears the same five fields.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

/**
 * ForgetPasswordActivity 的  View 注入+设置
 */
public class ForgetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetPasswordActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source lacks this id, so a layout
    // missing the view stops binding here.
    view = finder.findRequiredView(source, R.id.iv_code_forget_pwd, "field 'iv_code_forget_pwd'");
    target.iv_code_forget_pwd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_code_forget_pwd, "field 'et_code_forget_pwd'");
    target.et_code_forget_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_phone_forget_pwd, "field 'et_phone_forget_pwd'");
    target.et_phone_forget_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_refresh_forget_pwd, "field 'iv_refresh_forget_pwd' and method 'onClick'");
    target.iv_refresh_forget_pwd = (ImageView) view;
    // Both click listeners pass the clicked View to target.onClick, which tells the refresh image
    // and next button apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next_forget_pwd, "field 'btn_next_forget_pwd' and method 'onClick'");
    target.btn_next_forget_pwd = (Button) view;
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
   * Nulls every field that inject set, so the activity holds no view references after unbinding.
   */
  public static void reset(ForgetPasswordActivity target) {
    target.iv_code_forget_pwd = null;
    target.et_code_forget_pwd = null;
    target.et_phone_forget_pwd = null;
    target.iv_refresh_forget_pwd = null;
    target.btn_next_forget_pwd = null;
  }
}
