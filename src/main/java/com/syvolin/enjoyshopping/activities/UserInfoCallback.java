/*
 * Copies the user's integral into UserCenterActivity.pointCount and shows it as text in goldText;
 * failures fall to ResultCallback's default onError.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.Models.User;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 个人中心：取到用户资料后显示积分（金币）
 */
class UserInfoCallback extends ResultCallback<User> {
    private final UserCenterActivity activity;

    UserInfoCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        activity.pointCount = user.getWebuserIntegral();
        activity.goldText.setText(String.valueOf(activity.pointCount));
    }
}
