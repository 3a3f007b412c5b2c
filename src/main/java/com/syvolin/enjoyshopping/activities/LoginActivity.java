/*
 * Login entry screen. It sets the title, hides the menu, and opens the phone number screen when
 * the phone login button is tapped. ViewUtils.inject binds the @OnClick method to that button, so
 * inject must run in onCreate before any tap.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;

/**
 * 登录：用手机号登录（验证码），新号码即注册
 */
@ContentView(R.layout.activity_login_welfare)
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getString(R.string.title_activity_login));
        hideMenuButton();
    }

    @OnClick(R.id.btn_login_phone)
    public void onClick(View view) {
        startActivity(new Intent(this, LoginPhoneActivity.class));
    }
}
