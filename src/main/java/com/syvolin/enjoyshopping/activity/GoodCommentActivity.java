/*
 * Shows the comments on one goods item. onCreate posts the goods id from the launching intent and
 * asks for page 1 with up to 100 rows. The JSON callback turns each element of the response's rows
 * array into an AreaComment with Gson, appends it to commentList, and then gives the whole list to
 * a new list adapter. A progress dialog covers the wait and is dismissed once the response has
 * been parsed, or has failed to parse.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.AreaComment;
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
 * 商品评论列表：商品详情带着商品 id（goodId）打开
 */
public class GoodCommentActivity extends BaseActivity {
	/**
	 * Filled only by the request callback, and it is the same list object the adapter reads.
	 */
	private List<AreaComment> commentList = new ArrayList<AreaComment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_good_comment);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("商品评论");
		final ListView listView = (ListView) findViewById(R.id.listview_good_comment);

		showProgressDialog();
		RequestParams params = new RequestParams();
		// The intent extra is read under goodId, while the request field is named goodsId.
		params.put("goodsId", getIntent().getStringExtra("goodId"));
		params.put("pageNo", 1);
		params.put("countPage", 100);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findAreaChatInfoByGoodsId", params, new MyJsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("good comments:" + response);
				try {
					JSONArray rows = response.getJSONArray("rows");
					Gson gson = new Gson();
					for (int i = 0; i < rows.length(); i++) {
						commentList.add(gson.fromJson(rows.get(i).toString(), AreaComment.class));
					}
					listView.setAdapter(new goodCommentListAdapter(GoodCommentActivity.this, commentList, finalBitmap));
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing or malformed rows array shows this toast instead of a list.
					// Comments parsed before the error stay in commentList, but no adapter is set.
					showToast("评论加载失败，请稍后再试");
				}
				dismissProgressDialog();
				super.onSuccess(statusCode, headers, response);
			}
		});
	}
}
