/*
 * Stores the code returned by the send-code request in VerifyCodeActivity.verifyCode; on failure
 * only a toast is shown and verifyCode keeps its previous value.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 记下发到手机上的验证码，下一步拿它比对
 */
class SendCodeCallback extends ResultCallback<String> {
    private final VerifyCodeActivity activity;

    SendCodeCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code) {
        activity.verifyCode = code;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
