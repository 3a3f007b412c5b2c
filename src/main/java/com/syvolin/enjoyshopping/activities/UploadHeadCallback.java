/*
 * After a head picture upload, stores the returned URL in headPic and loads it into headView
 * through bitmapUtils; on failure headPic is left as it was and a toast is shown.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 头像上传好了：记下地址（保存资料时提交）并显示出来
 */
class UploadHeadCallback extends ResultCallback<String> {
    private final UserInfoActivity activity;

    UploadHeadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.headPic = url;
        activity.bitmapUtils.display(activity.headView, url);
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
