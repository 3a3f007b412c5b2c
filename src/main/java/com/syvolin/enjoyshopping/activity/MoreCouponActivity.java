/*
 * Shows the signed-in user's coupons in a grid. onCreate calls loadCouponData, which sends the
 * stored user id and fetches page 1 with countPage 100. The callback turns each row into a
 * MyCoupon, appends it to couponList, and posts message 0. The handler then builds the adapter on
 * that same list if it is non-empty, and closes the progress dialog opened before the request.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.MyCoupon;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreCouponActivity extends BaseActivity {
	@InjectView(R.id.gv_coupons_more)
	GridView gv_coupons_more;
	private MoreCouponAdapter moreCouponAdapter;
	/**
	 * Filled by the response callback and handed by reference to the adapter, so the adapter shows
	 * whatever rows were added before it was built.
	 */
	private List<MyCoupon> couponList = new ArrayList<MyCoupon>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_more_coupon);
		super.onCreate(savedInstanceState);
		initTopBarForLeftWithWriteBackground("我的优惠券");
		loadCouponData();
	}

	public void loadCouponData() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		String userid = MySharePreference.getString("userid");
		params.put("webuserId", userid);
		params.put("pageNo", 1);
		params.put("countPage", 100);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findNfwCouponListByWebUserId", params,
				new MyJsonHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("coupon msg:" + response.toString());
						try {
							JSONArray rows = response.getJSONArray("rows");
							// An empty result still posts message 0, so the progress dialog is
							// closed.
							if (rows.length() == 0) {
								handler.sendEmptyMessage(0);
								return;
							}
							Gson gson = new Gson();
							for (int i = 0; i < rows.length(); i++) {
								// Each row is turned back into a JSON string and parsed by Gson
								// into a MyCoupon.
								MyCoupon coupon = gson.fromJson(rows.get(i).toString(),
										MyCoupon.class);
								couponList.add(coupon);
								LogUtil.i("coupon:"+coupon.toString());
							}
							handler.sendEmptyMessage(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						super.onSuccess(statusCode, headers, response);
					}
				});
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// With no coupons, no adapter is set and the grid stays empty, but the dialog is
				// still dismissed.
				if (couponList.size() > 0) {
					moreCouponAdapter = new MoreCouponAdapter(
							MoreCouponActivity.this, couponList,
							finalBitmap);
					gv_coupons_more.setAdapter(moreCouponAdapter);
				}
				dismissProgressDialog();
				break;
			}
		}
	};
}
