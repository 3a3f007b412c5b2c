/*
 * Binds the six registration views of a MyRegisterActivity to its fields and sends taps on the
 * submit button and the verification-code button to its single onClick method. inject must run
 * after the layout holding these ids is attached to source, and reset sets the same six fields
 * back to null.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class MyRegisterActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyRegisterActivity target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.btn_submit_register, "field 'btn_submit_register' and method 'onClick'");
        target.btn_submit_register = (Button) view;
        // doClick passes the tapped view on, so onClick can tell the two buttons apart by their
        // id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.et_username_register = (EditText) finder.findRequiredView(source, R.id.et_username_register, "field 'et_username_register'");
        view = finder.findRequiredView(source, R.id.et_password_register, "field 'et_password_register'");
        target.et_password_register = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tv_verification_code' and method 'onClick'");
        // The id reads like a text view, but the cast is to Button, so the layout must declare a
        // Button or a subclass there or the cast throws ClassCastException.
        target.tv_verification_code = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.et_verification_code = (EditText) finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
        view = finder.findRequiredView(source, R.id.et_nickname_register, "field 'et_nickname_register'");
        target.et_nickname_register = (EditText) view;
    }

    public static void reset(MyRegisterActivity target) {
        target.btn_submit_register = null;
        target.et_username_register = null;
        target.et_password_register = null;
        target.tv_verification_code = null;
        target.et_verification_code = null;
        target.et_nickname_register = null;
    }
}
