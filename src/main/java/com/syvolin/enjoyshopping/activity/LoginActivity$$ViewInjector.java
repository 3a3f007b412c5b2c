/*
 * Binds LoginActivity's six view fields to views looked up by resource id in a source object, and
 * wires four of them to the activity's single onClick handler. inject must run before the activity
 * uses any of those fields, and reset clears them again so the activity no longer holds the views.
 * Each lookup goes through ButterKnife's Finder, which throws when a required id is not found; the
 * description string names the field and method for that error.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class LoginActivity$$ViewInjector {
  /**
   * Each step reuses the one local view: look it up, cast it to the field's widget type and assign
   * it. For the two buttons, the text link and the image, it then adds a ButterKnife debouncing
   * listener that passes the clicked view on, so onClick can switch on its id.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit_register, "field 'btn_submit_register' and method 'onClick'");
    target.btn_submit_register = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd_login, "field 'tv_forget_pwd_login' and method 'onClick'");
    target.tv_forget_pwd_login = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two input fields are only bound; they get no click handler.
    view = finder.findRequiredView(source, R.id.et_username_login, "field 'et_username_login'");
    target.et_username_login = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit_login, "field 'btn_submit_login' and method 'onClick'");
    target.btn_submit_login = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password_login, "field 'et_password_login'");
    target.et_password_login = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_skip_login, "field 'iv_skip_login' and method 'onClick'");
    target.iv_skip_login = (ImageView) view;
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
   * Nulls the same six fields that inject set, so no widget references stay on the activity.
   */
  public static void reset(LoginActivity target) {
    target.btn_submit_register = null;
    target.tv_forget_pwd_login = null;
    target.et_username_login = null;
    target.btn_submit_login = null;
    target.et_password_login = null;
    target.iv_skip_login = null;
  }
}
