/*
 * Shows each region string in the platform's one-line list item, with no custom getView.
 */
package com.syvolin.enjoyshopping.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 地区列表，每行一个地区名
 */
public class RegionAdapter extends ArrayAdapter<String> {

    public RegionAdapter(Context context, List<String> regions) {
        super(context, android.R.layout.simple_list_item_1, regions);
    }
}
