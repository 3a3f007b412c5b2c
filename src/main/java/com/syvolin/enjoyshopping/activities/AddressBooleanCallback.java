/*
 * Reloads the address list after a true result by calling the activity's onResume directly,
 * instead of waiting for the system to call it. A false result changes nothing.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.utils.RequestCallbacks.ResultCallback;

/**
 * 地址操作的结果：成功时重新载入地址列表
 */
class AddressBooleanCallback extends ResultCallback<Boolean> {
    private final AddressActivity activity;

    AddressBooleanCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean done) {
        if (done) {
            activity.onResume();
        }
    }
}
