/*
 * Parses the region names from a JSON string array into a static list shared with
 * AddressListCallback. It then names the cities of the addresses already held by the activity, and
 * redraws the list if its adapter exists yet.
 */
package com.syvolin.enjoyshopping.activities;

import com.alibaba.fastjson.JSON;
import com.syvolin.enjoyshopping.utils.RequestCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区名称列表：地址只带 cityId（地区列表里的位置加一），显示时用它找地区名
 */
class AddressStringCallback extends ResultCallback<String> {
    /**
     * Starts empty, so any lookup made before the regions arrive finds no name and leaves the city
     * unset.
     */
    static List<String> regions = new ArrayList<String>();
    private final AddressActivity activity;

    AddressStringCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        regions = JSON.parseArray(s, String.class);
        AddressListCallback.setCityNames(activity.addresses);
        if (activity.addressAdapter != null) {
            activity.addressAdapter.notifyDataSetChanged();
        }
    }
}
