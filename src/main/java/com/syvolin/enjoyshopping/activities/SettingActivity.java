/*
 * Account settings: shows the stored account and phone, and routes to phone reset, password set or
 * change, and logout. The IfhasPassWord flag decides both the password mode and whether logout
 * happens at once. Without a password, logout first opens PasswordActivity in mode 2, which clears
 * the login keys itself. A RESULT_OK on request 2 then goes to the home screen.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity{

    @ViewInject(R.id.rl_setting_phone)
    private RelativeLayout phoneLayout;

    @ViewInject(R.id.rl_setting_pwd)
    private RelativeLayout pwdLayout;

    @ViewInject(R.id.btn_logout)
    private ImageButton logoutButton;

    @ViewInject(R.id.tv_setting_account2)
    private TextView accountView;

    @ViewInject(R.id.tv_setting_phone_2)
    private TextView phoneTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_setting));
        hideMenuButton();

        // The account is read once, while the phone is read in onResume so a change made in
        // ResetPhoneActivity shows on return.
        String account = (String) SpUtils.get(this, "webuserCode", "");
        accountView.setText(account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = (String) SpUtils.get(this, "webuserPhone", "");
        phoneTextView.setText(phone);
    }

    @OnClick({R.id.rl_setting_phone, R.id.rl_setting_pwd, R.id.btn_logout})
    public void onClick(View view) throws DbException {
        if (AppUtils.isFastClick()) {
            return;
        }

        // Read on every click, so a password just set in PasswordActivity counts at once.
        boolean isSetPwd = (Boolean) SpUtils.get(this, "IfhasPassWord", false);

        switch (view.getId()) {
            case R.id.rl_setting_phone:
                startActivity(new Intent(this, ResetPhoneActivity.class));
                break;
            case R.id.rl_setting_pwd:
                // Type 1 changes an existing password; type 0 sets a first one.
                if (isSetPwd) {
                    Intent intent = new Intent(this, PasswordActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, PasswordActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.btn_logout:
                if (isSetPwd) {
                    // Logout clears the three login keys and opens MainActivity, which shows the
                    // login button when isLogin is false.
                    SpUtils.put(this, "isLogin", false);
                    SpUtils.put(this, "isWxLogin", false);
                    SpUtils.put(this, "webuserId", "");
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    Intent intent = new Intent(this, PasswordActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password set for logout has cleared the login: go home as a logout does.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
