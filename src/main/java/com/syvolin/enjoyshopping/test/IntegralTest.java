/*
 * Fetches the first page of up to ten point records for user 1 and stores each record in the local
 * FinalDb database. The reply's rows array is converted element by element with Gson into Integral
 * objects. Each object is saved as soon as it is parsed, and the failure path only logs the
 * response text.
 */
package com.syvolin.enjoyshopping.test;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.bean.Integral;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试积分
 */
public class IntegralTest {
	public void search(final Context context) {
		RequestParams params = new RequestParams();
		params.put("webuserId", 1);
		params.put("pageNo", 1);
		params.put("countPage", 10);
		MyHttpClient.post(null, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("response:" + response.toString());
				try {
					String total = response.getString("total");
					JSONArray array = response.getJSONArray("rows");
					List<Integral> list = new ArrayList<Integral>();
					Gson gson = new Gson();
					FinalDb finalDb = FinalDb.create(context);
					// Because each row is saved as it is parsed, a JSONException partway through
					// leaves the earlier rows stored.
					for (int i = 0; i < array.length(); i++) {
						Integral jf = gson.fromJson(array.get(i).toString(), Integral.class);
						list.add(jf);
						LogUtil.i(jf.toString());
						finalDb.save(jf);
					}
					LogUtil.i("list.size:"+list.size());
					} catch (JSONException e) {
					e.printStackTrace();
				}

				super.onSuccess(statusCode, headers, response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				LogUtil.i("error:"+responseString);
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}
}
