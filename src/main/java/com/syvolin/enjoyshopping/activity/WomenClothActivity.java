/*
 * Shows goods of one fixed category in a grid, fetching pages of four from the server and
 * appending each page's rows to goodsList. onCreate requests page 1, and each tap on the more
 * button requests the next page. The first page reaches the grid through the handler, which builds
 * the adapter; later pages refresh that adapter in place.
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

public class WomenClothActivity extends BaseActivity {
	@InjectView(R.id.gv_women_cloth_select)
	GridView gv_women_cloth_select;
	@InjectView(R.id.btn_more_accompany)
	Button btn_more_accompany;
	/**
	 * total is the server's total from the latest response and only decides the no-data toast.
	 */
	private int currentPage = 1, total;
	private WomenClothAdapter womenClothAdapter;
	/**
	 * Rows are only ever appended, and the adapter is handed this same list object.
	 */
	private List<Good> goodsList = new ArrayList<Good>();
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// If page 1 brings no goods, the grid gets no adapter and the more button is not
				// made visible here.
				if (goodsList.size() > 0) {
					btn_more_accompany.setVisibility(View.VISIBLE);
					womenClothAdapter = new WomenClothAdapter(
							WomenClothActivity.this, goodsList, finalBitmap);
					gv_women_cloth_select.setAdapter(womenClothAdapter);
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
		initTopBarForLeft("女装");
		loadWomenClothData(currentPage);
	}

	@OnClick({ R.id.btn_more_accompany })
	public void onClick(View v) {
		long currentLoginClickTime = System.currentTimeMillis();
		// Presses within one second of the last recorded press are dropped; every press becomes the
		// new reference time.
		if (currentLoginClickTime - lastLoginClickTime < 1000L) {
			lastLoginClickTime = currentLoginClickTime;
		} else {
			lastLoginClickTime = currentLoginClickTime;
			switch (v.getId()) {
			case R.id.btn_more_accompany:
				// The page advances before the request is sent and goes back if the request fails.
				currentPage++;
				loadWomenClothData(currentPage);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * pageNo tells the callback whether it is filling page 1 or appending a later page.
	 */
	private void loadWomenClothData(final int pageNo) {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("goodsCategoryId", 59);
		params.put("pageNo", pageNo);
		params.put("countPage", 4);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView", params,
				new MyJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("women cloth:" + response.toString());
						try {
							// If total or rows is missing, the JSONException skips the toast and
							// the adapter update but still dismisses the dialog.
							total = response.getInt("total");
							JSONArray rows = response.getJSONArray("rows");
							Gson gson = new Gson();
							Good good;
							for (int i = 0; i < rows.length(); i++) {
								good = gson.fromJson(rows.get(i).toString(),
										Good.class);
								goodsList.add(good);
								LogUtil.i("good:" + good.toString());
							}
							// The toast depends on the server's total, not on the rows received,
							// and page 1 gets a different message from later pages.
							if (total == 0) {// 没有数据
								if (pageNo == 1) {
									showToast("没有该分类数据");
								} else {
									showToast("没有更多该分类数据");
								}
							}
							// Later pages reuse the adapter built for page 1: setGoodsList gets
							// the same list, and notifyDataSetChanged redraws the grid with the
							// appended rows.
							if (pageNo > 1) {
								womenClothAdapter.setGoodsList(goodsList);
								womenClothAdapter.notifyDataSetChanged();

							} else {
								// The handler was created on the main thread along with the
								// activity, so the adapter is built there.
								handler.sendEmptyMessage(0);
							}

							dismissProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
							dismissProgressDialog();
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
