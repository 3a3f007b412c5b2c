/*
 * Binds each widget of RegisterActivity's layout to its matching field and wires the clickable
 * ones to the activity's single onClick handler. inject looks each id up in source through the
 * Finder, casts the view to the field's type and stores it on target. Four of the views (next, ok,
 * cancel and refresh-code) also get a DebouncingOnClickListener that forwards the clicked view, so
 * onClick tells them apart by id. reset nulls all ten fields.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class RegisterActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, with the description string in the
   * message. Every id here must therefore exist in the inflated layout before inject runs, and a
   * view of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone_register, "field 'tv_phone_register'");
    target.tv_phone_register = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_send_code_register, "field 'rl_send_code_register'");
    target.rl_send_code_register = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_next_register, "field 'btn_next_register' and method 'onClick'");
    target.btn_next_register = (Button) view;
    // The listener passes the clicked view itself and onClick switches on its id; the same pattern
    // repeats for the other three clickable views.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_username_register = (EditText) finder.findRequiredView(source, R.id.et_username_register, "field 'et_username_register'");
    view = finder.findRequiredView(source, R.id.btn_ok_register, "field 'btn_ok_register' and method 'onClick'");
    target.btn_ok_register = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel_register, "field 'btn_cancel_register' and method 'onClick'");
    target.btn_cancel_register = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_code_refresh_register, "field 'tv_code_refresh_register' and method 'onClick'");
    target.tv_code_refresh_register = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_code_register = (EditText) finder.findRequiredView(source, R.id.et_code_register, "field 'et_code_register'");
    view = finder.findRequiredView(source, R.id.iv_code_register, "field 'iv_code_register'");
    target.iv_code_register = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tip_register, "field 'tv_tip_register'");
    target.tv_tip_register = (TextView) view;
  }

  /**
   * Clears exactly the ten fields inject set; the four listeners stay attached to their views.
   */
  public static void reset(RegisterActivity target) {
    target.tv_phone_register = null;
    target.rl_send_code_register = null;
    target.btn_next_register = null;
    target.et_username_register = null;
    target.btn_ok_register = null;
    target.btn_cancel_register = null;
    target.tv_code_refresh_register = null;
    target.et_code_register = null;
    target.iv_code_register = null;
    target.tv_tip_register = null;
  }
}
