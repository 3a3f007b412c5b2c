/*
 * Opens the address form from the address list with no type or addr extras, unlike the edit list,
 * which passes type 1 and the chosen address.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.view.View;

/**
 * “添加新地址”一行：打开新增地址页
 */
class AddAddressClickListener implements View.OnClickListener {
    private final AddressActivity activity;

    AddAddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddressAddActivity.class));
    }
}
