/*
 * Result of binding a new phone number: on true it stores phoneNum under webuserPhone, shows a
 * toast, returns RESULT_OK to the caller and finishes; on false nothing happens.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;

/**
 * 绑定新手机号的结果：成功时记下新号码，把 RESULT_OK 交回更换手机号的流程
 */
class VerifyCallback extends ResultCallback<Boolean> {
    private final VerifyCodeActivity activity;

    VerifyCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean bound) {
        if (bound) {
            // The stored number is the one entered on this page, so other pages that read
            // webuserPhone see it without fetching the user again.
            SpUtils.put(activity, "webuserPhone", activity.phoneNum);
            ToastUtils.show(activity.getString(R.string.bind_phone_success));
            activity.setResult(VerifyCodeActivity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
