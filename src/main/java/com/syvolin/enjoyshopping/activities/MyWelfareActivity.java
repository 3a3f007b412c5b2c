/*
 * Lists the current user's prizes. onResume fetches them for the stored webuserId each time the
 * screen shows, so coming back from a detail screen reloads the list. The response's "nowdate"
 * string and "data" array build a new WelfareAdapter. Tapping an item opens MyWFDetailActivity
 * with that model and the adapter's server time.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.adapter.WelfareAdapter;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.views.RefreshListView;

import java.util.ArrayList;

@ContentView(R.layout.activity_my_welfare)
public class MyWelfareActivity extends BaseActivity implements RefreshListView.OnRefreshListener {

	@ViewInject(R.id.lv_my_welfare)
	RefreshListView welfareListView;

    WelfareAdapter adapter;

    /**
     * Replaced as a whole by each response rather than appended to.
     */
    ArrayList<WelfareModel> welfareList = new ArrayList<>();
    String userId;

    private int pageIndex = 0;
    private int pageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_my_welfare));
        hideMenuButton();

        // Both pull gestures are off; the list is filled by the single request in onResume.
        welfareListView.setPullRefreshEnable(false);
        welfareListView.setPullLoadEnable(false);

        welfareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List items are WelfareModel objects; the detail screen also gets the server's time
                // as "nowTime" for its expiry checks.
                WelfareModel item = (WelfareModel) parent.getItemAtPosition(position);
                startActivity(new Intent(MyWelfareActivity.this, MyWFDetailActivity.class).putExtra("data", item)
                        .putExtra("nowTime", adapter.getNowTime()));
            }
        });
    }

	@Override
	protected void onResume() {
		super.onResume();
        String webuserId = (String) SpUtils.get(this, "webuserId", "");
        ApiClient.getMyWelfare(webuserId, welfareCallback);
	}

    ResultCallback<JSONObject> welfareCallback = new ResultCallback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            try {
                // A fastjson JSONException while reading is shown as a toast and leaves the
                // previous adapter in place.
                String nowTime = jsonObject.getString("nowdate");
                JSONArray array = jsonObject.getJSONArray("data");
                String json = array.toJSONString();
                welfareList = (ArrayList<WelfareModel>) JSON.parseArray(json, WelfareModel.class);

                // Each response gets a new adapter holding both the list and the server time that
                // item clicks pass on.
                adapter = new WelfareAdapter(MyWelfareActivity.this, welfareList, nowTime);
                welfareListView.setAdapter(adapter);
                welfareListView.notifyReset();
            } catch (JSONException e) {
                ToastUtils.show(e.getMessage());
            }

        }


    };

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
