/*
 * Opens the address form for the tapped row of the edit list. It passes type 1 and the address at
 * the same position in the activity's addresses list, so the rows must follow that list's order.
 * Address goes into the extra as an object, so it is Serializable or Parcelable.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 编辑列表里点一个地址：打开编辑页（type 1，地址放在 addr 里）
 */
class EditAddressItemClickListener implements AdapterView.OnItemClickListener {
    private final AddressActivity activity;

    EditAddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("addr", activity.addresses.get(position));
        activity.startActivity(intent);
    }
}
