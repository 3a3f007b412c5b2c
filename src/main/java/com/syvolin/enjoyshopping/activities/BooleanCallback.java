/*
 * Finishes a profile save. A true result stores the nickname, and the head picture when there is
 * one, under either the WeChat or the normal account keys, and shows a saved toast. It then opens
 * the main screen in name-setting mode, or closes the profile screen otherwise. A false result
 * does nothing, and an error only shows its message.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;

/**
 * 资料保存的结果：成功时记下新的昵称和头像；首次设置昵称时回首页，否则关掉资料页
 */
class BooleanCallback extends ResultCallback<Boolean> {
    private final UserInfoActivity activity;

    BooleanCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean saved) {
        if (!saved) {
            return;
        }
        // The choice of key keeps the WeChat account's values separate from the other account's in
        // preferences.
        SpUtils.put(activity, activity.isWxLogin ? "webuserWxName" : "webuserName", activity.nickname);
        if (activity.headPic != null) {
            SpUtils.put(activity, activity.isWxLogin ? "webuserWxHeadpic" : "webuserHeadpic", activity.headPic);
        }
        ToastUtils.show(activity.getString(R.string.save_success));
        if (activity.isSetNameMode) {
            // 首页会关掉其它页面
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.finish();
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
