/*
 * Binds the password screen's five view fields to the views with matching ids under a source, and
 * attaches click listeners to the submit button and the show-password container. Both listeners
 * forward the clicked view to target.onClick, wrapped in ButterKnife's debouncing listener so
 * rapid repeat clicks are suppressed. reset nulls the fields but leaves the listeners attached.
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

public class ModifyPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show_pwd_modify_pwd, "field 'iv_show_pwd_modify_pwd'");
    target.iv_show_pwd_modify_pwd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_new_pwd_modify_pwd, "field 'et_new_pwd_modify_pwd'");
    target.et_new_pwd_modify_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_pwd2_modify_pwd, "field 'et_new_pwd2_modify_pwd'");
    target.et_new_pwd2_modify_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit_modify_pwd, "field 'btn_submit_modify_pwd' and method 'onClick'");
    target.btn_submit_modify_pwd = (Button) view;
    // target is final so the anonymous listener can capture it; both listeners call the same
    // onClick, which branches on the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_show_pwd_modify_pwd, "field 'rl_show_pwd_modify_pwd' and method 'onClick'");
    target.rl_show_pwd_modify_pwd = (RelativeLayout) view;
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
   * The listeners set in inject stay on the views; only the activity's references are cleared.
   */
  public static void reset(ModifyPasswordActivity target) {
    target.iv_show_pwd_modify_pwd = null;
    target.et_new_pwd_modify_pwd = null;
    target.et_new_pwd2_modify_pwd = null;
    target.btn_submit_modify_pwd = null;
    target.rl_show_pwd_modify_pwd = null;
  }
}
