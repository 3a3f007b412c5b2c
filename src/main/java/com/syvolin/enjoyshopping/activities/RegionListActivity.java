/*
 * Lets the user pick a region from a server list. With type 0 it sets the title and fetches the
 * list, parsed as a JSON array of strings into a RegionAdapter; other type values load nothing. A
 * tap stores the name as "regionname", opens InviteLessAcitivity, returns the name and position to
 * the caller, and finishes.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.adapter.RegionAdapter;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_region_list)
public class RegionListActivity extends BaseActivity {

    @ViewInject(R.id.lv_region_list)
    ListView regionListView;

    RegionAdapter adapter;

    String regionId;
    int type = 0;

    /**
     * Replaced by each parsed response.
     */
    public List<String> regions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle(getResources().getString(R.string.title_activity_region_list));
            ApiClient.getRegions(regionCallback);
        } else if (type == 1) {
        }

        regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the region name strings the adapter was built from.
                String item = (String) parent.getItemAtPosition(position);
                SpUtils.put(RegionListActivity.this, "regionname", item);
                startActivity(new Intent(RegionListActivity.this, InviteLessAcitivity.class));
                // The caller reads the name and the position (its id less one) from the result.
                setResult(RESULT_OK, new Intent().putExtra("result", item).putExtra("resultId", position));
                finish();
            }
        });
    }

    ResultCallback<String> regionCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String s) {
            // Replaces the list and builds a new adapter, so a repeated response shows only the
            // latest list.
            regions = JSON.parseArray(s,String.class);
            adapter = new RegionAdapter(RegionListActivity.this, regions);
            regionListView.setAdapter(adapter);
        }
    };
}
