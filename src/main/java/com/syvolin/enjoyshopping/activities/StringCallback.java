/*
 * Shows the returned text as a toast; errors fall through to ResultCallback's own onError.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 把返回的文字提示出来
 */
class StringCallback extends ResultCallback<String> {

    StringCallback(UserInfoActivity activity) {
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.show(result);
    }
}
