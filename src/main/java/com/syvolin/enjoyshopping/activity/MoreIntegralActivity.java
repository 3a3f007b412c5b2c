/*
 * Shows the signed-in user's integral records in a list. loadInternalData sends the stored user id
 * with page 1 and countPage 100. The callback parses each row of the response into an Integral,
 * appends it to internalList, and posts message 0. The handler sets an adapter over that list only
 * when it has entries, and always closes the progress dialog.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Integral;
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

public class MoreIntegralActivity extends BaseActivity {
	@InjectView(R.id.listview_internal_more)
	ListView listview_internal_more;
	private MoreInternalAdapter moreInternalAdapter;
	private List<Integral> internalList = new ArrayList<Integral>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_more_intergral);
		super.onCreate(savedInstanceState);
		initTopBarForLeftWithWriteBackground("我的积分");
		loadInternalData();
	}

	public void loadInternalData() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		String userid = MySharePreference.getString("userid");
		params.put("webuserId", userid);
		params.put("pageNo", 1);
		params.put("countPage", 100);
		MyHttpClient
				.post("http://203.0.113.10/PHONE_SERVER/findIntegalActionListByWebUserId", params,
						new MyJsonHttpResponseHandler() {
							public void onSuccess(int statusCode,
									Header[] headers, JSONObject response) {
								LogUtil.i("integral msg:" + response.toString());
								try {
									JSONArray rows = response
											.getJSONArray("rows");
									// An empty result posts message 0 right away, so the dialog
									// still closes.
									if (rows.length() == 0) {
										handler.sendEmptyMessage(0);
										return;
									}
									Gson gson = new Gson();
									for (int i = 0; i < rows.length(); i++) {
										Integral integral = gson.fromJson(rows
												.get(i).toString(),
												Integral.class);
										internalList.add(integral);
									}
									// The dialog is dismissed here and again in the handler; both
									// run for a non-empty result.
									dismissProgressDialog();
									handler.sendEmptyMessage(0);
								} catch (JSONException e) {
									e.printStackTrace();
									// A parse failure also posts message 0. The dialog then
									// closes, and any rows added before the failure are still
									// shown.
									handler.sendEmptyMessage(0);
								}

								super.onSuccess(statusCode, headers, response);
							}
						});
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (internalList.size() > 0) {
					moreInternalAdapter = new MoreInternalAdapter(
							MoreIntegralActivity.this, internalList);
					listview_internal_more.setAdapter(moreInternalAdapter);
				}
				dismissProgressDialog();
				break;
			}
		}
	};
}
