/*
 * Handles the reply to updating an existing address. Success shows a saved toast and closes the
 * form without touching the address. Failure only shows the error, so the user's edits stay on
 * screen.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.Models.Address;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.RequestCallbacks.ResultCallback;

/**
 * 修改地址成功：关掉编辑页
 */
class AddressSaveCallback extends ResultCallback<Address> {
    private final AddressAddActivity activity;

    AddressSaveCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Address address) {
        ToastUtils.show(activity.getString(R.string.save_success));
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
