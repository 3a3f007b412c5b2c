/*
 * Binds the password-editing screen's seven views to EditPasswordActivity's package-private fields
 * and routes clicks on both buttons to its onClick, while reset undoes the binding. inject must
 * run after the layout is inflated. Each lookup goes through findRequiredView, which fails on a
 * missing id. reset clears the same fields so the activity no longer holds the views.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class EditPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditPasswordActivity target, Object source) {
    View view;
    // The text argument only names the field and method in the error raised when this id is absent
    // from the source view tree.
    view = finder.findRequiredView(source, R.id.btn_submit_edit, "field 'btn_submit_edit' and method 'onClick'");
    target.btn_submit_edit = (Button) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one
    // on, so target.onClick sees one call per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_username_edit = (EditText) finder.findRequiredView(source, R.id.et_username_edit, "field 'et_username_edit'");
    // Same listener pattern as the submit button; onClick tells the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'btn_verification_code' and method 'onClick'");
    target.btn_verification_code = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_newpassword2_edit = (EditText) finder.findRequiredView(source, R.id.et_newpassword2_edit, "field 'et_newpassword2_edit'");
    view = finder.findRequiredView(source, R.id.et_newpassword_edit, "field 'et_newpassword_edit'");
    target.et_newpassword_edit = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
    target.et_verification_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_oldpassword_edit, "field 'et_oldpassword_edit'");
    target.et_oldpassword_edit = (EditText) view;
  }
  /**
   * Nulls exactly the fields inject assigned, so a reset activity keeps no references to its
   * views.
   */
  public static void reset(EditPasswordActivity target) {
    target.btn_submit_edit = null;
    target.et_username_edit = null;
    target.btn_verification_code = null;
    target.et_newpassword2_edit = null;
    target.et_newpassword_edit = null;
    target.et_verification_code = null;
    target.et_oldpassword_edit = null;
  }
}
