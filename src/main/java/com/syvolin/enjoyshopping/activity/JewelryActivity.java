/*
 * Shows a paged grid of goods from one category, asking the server for four goods per page and
 * appending each page to goodsList. The first page goes through the handler, which creates the
 * adapter and shows the "more" button if any goods arrived. Later pages hand the same growing list
 * to that adapter and refresh it. Tapping the button advances currentPage and loads the next page,
 * and a failed request steps currentPage back.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JewelryActivity extends BaseActivity {

private int currentPage = 1; //当前页
private List<Good> goodsList = new ArrayList<Good>();
private JewelryAdapter jewelryAdapter;
private int total;

@InjectView(R.id.gv_women_cloth_select) GridView gv_women_cloth_select;
@InjectView(R.id.btn_more_accompany) Button btn_more_accompany;

@Override
protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_women_cloth_select);
    super.onCreate(savedInstanceState);

    initTopBarForLeft("饰品");

    loadJewelryData(currentPage);
}

@OnClick(R.id.btn_more_accompany)
public void onClick(View v) {
    // Any click within 1000 ms of the previous one is ignored, but it still moves
    // lastLoginClickTime. For taps at 0, 600 and 1700 ms, the tap at 600 is dropped, and the tap
    // at 1700 acts because 1700 - 600 = 1100.
    long currentLoginClickTime = System.currentTimeMillis();
    if (currentLoginClickTime - lastLoginClickTime < 1000) {
        lastLoginClickTime = currentLoginClickTime;
    } else {
        lastLoginClickTime = currentLoginClickTime;
        switch (v.getId()) {
            case R.id.btn_more_accompany:
                // The page is advanced before the request, and onFailure undoes this so the next
                // tap asks for the same page again.
                currentPage++;
                loadJewelryData(currentPage);
                break;
        }
    }
}

/**
 * 获取饰品的列表数据
 * @param pageNo 页数
 */
private void loadJewelryData(final int pageNo) {

    showProgressDialog();

    RequestParams params = new RequestParams();
    params.put("goodsCategoryId", 129);
    // pageNo starts at 1, and countPage fixes the page size at four goods.
    params.put("pageNo", pageNo);
    params.put("countPage", 4);

    MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView", params, new MyJsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
            LogUtil.i("women cloth:" + jsonObject.toString());

            try {
                // total is used only in the zero check below.
                total = jsonObject.getInt("total");
                JSONArray rowJsonArray = jsonObject.getJSONArray("rows");
                Gson gson = new Gson();
                for (int j = 0; j < rowJsonArray.length(); j++) {
                    Good good = gson.fromJson(rowJsonArray.get(j).toString(), Good.class);
                    // Rows are appended and never cleared, so goodsList holds every page loaded so
                    // far and the grid shows them all.
                    goodsList.add(good);
                    LogUtil.i("good:" + good.toString());
                }

                // With no data, the toast differs by page: the first page reports that the
                // category is empty, and later pages report that there is nothing more.
                if (total == 0) {
                    if (pageNo == 1) {
                        showToast("没有该分类数据");
                    } else {
                        showToast("没有更多该分类数据");
                    }
                }

                // Later pages rely on the adapter that the first page's handler message created.
                if (pageNo > 1) {
                    jewelryAdapter.setGoodsList(goodsList);
                    jewelryAdapter.notifyDataSetChanged();
                } else {
                    //只有第一次调用设置适配器
                    handler.sendEmptyMessage(0);
                }
                // The progress dialog is dismissed both after a parsed response and after a JSON
                // error, so it does not stay on screen.
                dismissProgressDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
            super.onSuccess(statusCode, headers, jsonObject);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                Throwable throwable, JSONObject errorResponse) {
            // The page was not loaded, so the next tap asks for it again.
            currentPage--;
            dismissProgressDialog();
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    });
}

private Handler handler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // If the first page is empty, no adapter is set and the button keeps its layout
                // visibility.
                if (goodsList.size() > 0) {
                    btn_more_accompany.setVisibility(View.VISIBLE);
                    jewelryAdapter = new JewelryAdapter(JewelryActivity.this, goodsList, finalBitmap);
                    gv_women_cloth_select.setAdapter(jewelryAdapter);
                }
                break;
        }
    }
};
}
