/*
 * Renders address rows from the ArrayAdapter's list. The first line is the name and phone. The
 * detail line is prefixed with the default label when isDefault is TRUE and with the city when it
 * is set. The right-hand mark comes from mark, which subclasses override.
 */
package com.syvolin.enjoyshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Models.Address;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activities.AddressActivity;

import java.util.List;

/**
 * 收货地址列表：收件人、电话、地区和详细地址，选中的地址有标记
 */
public class AddressAdapter extends ArrayAdapter<Address> {

    public AddressAdapter(Context context, List<Address> addresses) {
        super(context, R.layout.item_address, addresses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_address, parent, false);
        Address address = getItem(position);
        ((TextView) view.findViewById(R.id.tv_item_addr_name)).setText(address.getName() + "  " + address.getPhonenumber());
        // A null city becomes an empty string so the detail line does not start with "null". A
        // null isDefault counts as not default through Boolean.TRUE.equals.
        String region = address.getCityName() == null ? "" : address.getCityName();
        String prefix = Boolean.TRUE.equals(address.getIsDefault()) ? getContext().getString(R.string.addr_default) : "";
        ((TextView) view.findViewById(R.id.tv_item_addr_detail)).setText(prefix + region + address.getDetailaddress());
        ((TextView) view.findViewById(R.id.tv_item_addr_mark)).setText(mark(address));
        return view;
    }

    /** 行右边的标记：选中的地址 */
    String mark(Address address) {
        // Ids are compared as strings, so an address with id 7 is marked when selectedIds contains
        // "7". The collection is a static field of AddressActivity and is read by every adapter
        // instance.
        return AddressActivity.selectedIds.contains(String.valueOf(address.getId()))
                ? getContext().getString(R.string.addr_selected) : "";
    }
}
