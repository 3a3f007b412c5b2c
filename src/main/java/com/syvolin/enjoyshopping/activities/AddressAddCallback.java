/*
 * Handles the reply to creating an address. On success, it stores the server's new id on the
 * form's address, shows a saved toast and closes the form. On failure, it only shows the error
 * message and leaves the form open so the user can try again.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.RequestCallbacks.ResultCallback;

/**
 * 新增地址成功：记下新 id，关掉新增页
 */
class AddressAddCallback extends ResultCallback<Integer> {
    private final AddressAddActivity activity;

    AddressAddCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer id) {
        activity.address.setId(id);
        ToastUtils.show(activity.getString(R.string.save_success));
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
