/*
 * Lists goods of one category four at a time: onCreate loads page 1, and each tap on the more
 * button loads the next page. Every response is parsed with Gson and appended to goodsList. Page 1
 * then posts message 0 so the handler builds the adapter and reveals the button, while later pages
 * push the grown list into that same adapter. currentPage tracks the last page requested and is
 * stepped back when a request fails.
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

/**
 * 男装分类：每页4件，点更多加载下一页
 */
public class ManClothActivity extends BaseActivity {
	@InjectView(R.id.gv_women_cloth_select)
	GridView gv_women_cloth_select;
	@InjectView(R.id.btn_more_accompany)
	Button btn_more_accompany;
	/**
	 * total holds the count reported by the last response, and it is only checked for zero.
	 */
	private int currentPage = 1, total;
	private ManClothAdapter manClothAdapter;
	private List<Good> goodsList = new ArrayList<Good>();
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// An empty first page leaves the grid without an adapter and the button untouched.
				if (goodsList.size() > 0) {
					btn_more_accompany.setVisibility(View.VISIBLE);
					manClothAdapter = new ManClothAdapter(ManClothActivity.this, goodsList, finalBitmap);
					gv_women_cloth_select.setAdapter(manClothAdapter);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_women_cloth_select);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("男装");
		loadManClothData(currentPage);
	}

	@OnClick({ R.id.btn_more_accompany })
	public void onClick(View v) {
		// A tap less than 1000 ms after the previous tap is ignored, but it still resets the
		// timestamp. After an accepted tap at 0 ms, taps at 600 and 1200 ms are both ignored,
		// because each is measured from the one before it.
		long currentLoginClickTime = System.currentTimeMillis();
		if (currentLoginClickTime - lastLoginClickTime < 1000L) {
			lastLoginClickTime = currentLoginClickTime;
		} else {
			lastLoginClickTime = currentLoginClickTime;
			switch (v.getId()) {
			case R.id.btn_more_accompany:
				currentPage++;
				loadManClothData(currentPage);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 获取男装的列表数据
	 * @param pageNo 页数
	 */
	private void loadManClothData(final int pageNo) {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("goodsCategoryId", 58);
		params.put("pageNo", pageNo);
		params.put("countPage", 4);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView", params,
				new MyJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						LogUtil.i("man cloth:" + response.toString());
						try {
							total = response.getInt("total");
							JSONArray rows = response.getJSONArray("rows");
							Gson gson = new Gson();
							Good good;
							for (int i = 0; i < rows.length(); i++) {
								good = gson.fromJson(rows.get(i).toString(), Good.class);
								goodsList.add(good);
								LogUtil.i("good:" + good.toString());
							}
							if (total == 0) {// 没有数据
								if (pageNo == 1) {
									showToast("没有该分类数据");
								} else {
									showToast("没有更多该分类数据");
								}
							}
							// Later pages reuse the adapter built for page 1. goodsList keeps
							// every loaded row, so after page 3 it holds up to 12 goods.
							if (pageNo > 1) {
								manClothAdapter.setGoodsList(goodsList);
								manClothAdapter.notifyDataSetChanged();
							} else {
								handler.sendEmptyMessage(0);
							}
							dismissProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(statusCode, headers, response);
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
}
