/*
 * Takes a phone number and sends the user to code verification, with a type that tells that screen
 * which flow to run. After a fast-click guard and a format check, reset mode goes straight to type
 * 2 and waits for a result. Normal mode first asks the server whether the number is registered: an
 * unknown number gets type 0, and a known one has its user id saved to preferences and gets type
 * 1. When the reset flow returns RESULT_OK under request 1, this screen passes RESULT_OK on and
 * closes.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.Models.User;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.PhoneValidator;
import com.syvolin.enjoyshopping.utils.SpUtils;

/**
 * 输入手机号后去验证：新号码注册（type 0），已注册的号码登录（type 1）；
 * 带 reset=true 打开时是更换手机号（type 2），绑定成功后把 RESULT_OK 交回
 */
@ContentView(R.layout.activity_login_phone)
public class LoginPhoneActivity extends BaseActivity {

    @ViewInject(R.id.et_login_phone)
    EditText phoneInput;

    boolean isReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        isReset = getIntent().getBooleanExtra("reset", false);
        setTitle(getString(isReset ? R.string.title_activity_reset_phone : R.string.title_activity_login));
        hideMenuButton();
    }

    @OnClick(R.id.btn_login_next)
    public void onClick(View view) {
        // Ignores rapid repeat taps, so one press cannot start two lookups or open two verify
        // screens.
        if (AppUtils.isFastClick()) {
            return;
        }
        final String phoneNum = phoneInput.getText().toString().trim();
        if (!PhoneValidator.isMobile(phoneNum)) {
            ToastUtils.show(getString(R.string.phone_error));
            return;
        }
        // Reset mode skips the user lookup and waits for the verify screen's answer under request
        // code 1.
        if (isReset) {
            startActivityForResult(verifyIntent(phoneNum, 2), 1);
            return;
        }
        ApiClient.getUserByPhone(phoneNum, new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // A null user means the server has no account for this number.
                if (user == null) {
                    startActivity(verifyIntent(phoneNum, 0));
                } else {
                    // 验证页确认时用这个 id
                    SpUtils.put(LoginPhoneActivity.this, "webuserId", user.getWebuserId());
                    startActivity(verifyIntent(phoneNum, 1));
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Any failure shows the generic network tip instead of errorMsg.
                ToastUtils.showNetworkErrorTip();
            }
        });
    }

    private Intent verifyIntent(String phoneNum, int type) {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reset is passed up. A cancelled verify keeps this screen open, so
        // another number can be tried.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
