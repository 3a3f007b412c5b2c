/*
 * After a returning user passes verification, login state is written before MainActivity starts,
 * so the home page reads a logged-in session; this activity itself does not call finish.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;

import com.syvolin.enjoyshopping.Models.User;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 老用户验证通过：登录并回首页
 */
class VerifyResultCallback extends ResultCallback<User> {
    private final VerifyCodeActivity activity;

    VerifyResultCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        UserCallback.login(activity, user);
        // 首页会关掉其它页面
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
