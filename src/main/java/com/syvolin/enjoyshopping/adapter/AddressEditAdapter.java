/*
 * Keeps the address row layout but shows the edit label as the mark on every row, whatever is
 * selected.
 */
package com.syvolin.enjoyshopping.adapter;

import android.content.Context;

import com.syvolin.enjoyshopping.Models.Address;
import com.syvolin.enjoyshopping.R;

import java.util.List;

/**
 * 编辑状态的地址列表：每行点开编辑
 */
public class AddressEditAdapter extends AddressAdapter {

    public AddressEditAdapter(Context context, List<Address> addresses) {
        super(context, addresses);
    }

    @Override
    String mark(Address address) {
        return getContext().getString(R.string.btn_edit);
    }
}
