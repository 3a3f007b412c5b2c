/*
 * Binds the seven widgets of RegisterInfoActivity's layout to its fields and routes clicks on the
 * show-password row and the submit button to the activity's onClick. Each view is looked up by id
 * in source through the Finder and cast to the field's type. reset sets all seven fields back to
 * null.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class RegisterInfoActivity$$ViewInjector {
  /**
   * findRequiredView throws with the description text when an id is absent, so every id must be in
   * the inflated layout. The icon, password, nickname and refer views are bound only, with no
   * listener.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show_pwd_register_info, "field 'iv_show_pwd_register_info'");
    target.iv_show_pwd_register_info = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_pwd_register_info, "field 'et_pwd_register_info'");
    target.et_pwd_register_info = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nickname_register_info, "field 'et_nickname_register_info'");
    target.et_nickname_register_info = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pwd2_register_info, "field 'et_pwd2_register_info'");
    target.et_pwd2_register_info = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_show_pwd_register_info, "field 'rl_show_pwd_register_info' and method 'onClick'");
    target.rl_show_pwd_register_info = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit_register_info, "field 'btn_submit_register_info' and method 'onClick'");
    target.btn_submit_register_info = (Button) view;
    // Both listeners forward the clicked view, so onClick can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_refer_register_info = (EditText) finder.findRequiredView(source, R.id.et_refer_register_info, "field 'et_refer_register_info'");
  }

  public static void reset(RegisterInfoActivity target) {
    target.iv_show_pwd_register_info = null;
    target.et_pwd_register_info = null;
    target.et_nickname_register_info = null;
    target.et_pwd2_register_info = null;
    target.rl_show_pwd_register_info = null;
    target.btn_submit_register_info = null;
    target.et_refer_register_info = null;
  }
}
