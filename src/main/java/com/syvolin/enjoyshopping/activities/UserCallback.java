/*
 * Runs after registration: login writes the returned user into shared preferences, and only then
 * does submitUserInfo send the profile, so the session is already stored when the submit starts.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Activity;

import com.syvolin.enjoyshopping.Models.User;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;

/**
 * 注册成功：登录这个用户，再提交填好的昵称和资料（提交成功后回首页）
 */
class UserCallback extends ResultCallback<User> {
    private final UserInfoActivity activity;

    UserCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        login(activity, user);
        activity.submitUserInfo();
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    /**
     * 记下登录状态和其它页面要读的用户信息
     */
    static void login(Activity activity, User user) {
        // isWxLogin is set to false on every call, so an earlier true value is cleared.
        SpUtils.put(activity, "isLogin", true);
        SpUtils.put(activity, "isWxLogin", false);
        SpUtils.put(activity, "webuserId", user.getWebuserId());
        SpUtils.put(activity, "webuserCode", user.getWebuserCode());
        SpUtils.put(activity, "webuserPhone", user.getWebuserPhone());
        // A null name or head picture is stored as an empty string, so readers of these keys get
        // text instead of null.
        SpUtils.put(activity, "webuserName", user.getWebuserName() == null ? "" : user.getWebuserName());
        SpUtils.put(activity, "webuserHeadpic", user.getWebuserHeadpic() == null ? "" : user.getWebuserHeadpic());
        SpUtils.put(activity, "IfhasPassWord", user.isIfhasPassWord());
        SpUtils.put(activity, "webuserIntegral", user.getWebuserIntegral());
    }
}
