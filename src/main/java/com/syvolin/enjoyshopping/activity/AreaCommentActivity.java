/*
 * Comment page for one area post passed in as userarea. loadCommentData fetches the comments plus
 * the zanList and caiList users in one request, fills three shared lists, and posts message 0 so
 * the handler builds a CommentAdapter on the main thread. The adapter receives the same handler
 * and sends back messages for scrolling, delete results and reloads.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.AreaComment;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.bean.UserArea;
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
 * 区域评论：首行是这条分享（作者、商品图、赞和踩的人、删除），下面是它的评论；带着分享（userarea）打开
 */
public class AreaCommentActivity extends BaseActivity {
	private UserArea userArea;
	private ListView listView;
	private List<AreaComment> commentList = new ArrayList<AreaComment>();
	private ArrayList<User> zanList = new ArrayList<User>();
	private ArrayList<User> caiList = new ArrayList<User>();

	/**
	 * Created on the main thread and shared with CommentAdapter, so the adapter's actions return
	 * here by message code.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A new adapter is built on each load, but the lists are the same objects that
				// loadCommentData clears and refills.
				listView.setAdapter(new CommentAdapter(AreaCommentActivity.this, commentList, userArea, handler, zanList, caiList, finalBitmap));
				break;
			case 1:// 查看评论
				// Position 1 is the first comment, since row 0 holds the post itself.
				listView.setSelection(1);
				break;
			case 2:
				showToast("删除成功");
				// After a delete the post no longer exists, so the page closes.
				finish();
				break;
			case 3:
				showToast("删除失败");
				break;
			default:// 赞、踩或撤销后重新加载
				loadCommentData();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_area_comment);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("评论");
		userArea = (UserArea) getIntent().getSerializableExtra("userarea");
		listView = (ListView) findViewById(R.id.listview_area_comment);
		loadCommentData();
	}

	/**
	 * 加载这条分享的评论和赞、踩的人
	 */
	private void loadCommentData() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("webuserAreaId", userArea.getWebuserAreaId());
		// pageNo 1 with countPage 100 fetches a single page; no further pages are requested.
		params.put("pageNo", 1);
		params.put("countPage", 100);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findAreaChatInfoByAreaId", params, new MyJsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("area comments:" + response);
				try {
					Gson gson = new Gson();
					JSONArray rows = response.getJSONArray("rows");
					// Each list is cleared right before it is refilled, so a reload replaces the
					// data instead of appending to it.
					commentList.clear();
					for (int i = 0; i < rows.length(); i++) {
						commentList.add(gson.fromJson(rows.get(i).toString(), AreaComment.class));
					}
					JSONArray zan = response.getJSONArray("zanList");
					zanList.clear();
					for (int i = 0; i < zan.length(); i++) {
						zanList.add(gson.fromJson(zan.get(i).toString(), User.class));
					}
					JSONArray cai = response.getJSONArray("caiList");
					caiList.clear();
					for (int i = 0; i < cai.length(); i++) {
						caiList.add(gson.fromJson(cai.get(i).toString(), User.class));
					}
					// Message 0 is sent only when all three arrays parse; a missing key throws
					// JSONException and only the toast shows, with the lists parsed before it
					// already replaced.
					handler.sendEmptyMessage(0);
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("评论加载失败，请稍后再试");
				}
				// The progress dialog is dismissed on both the parsed path and the failed-parse
				// path.
				dismissProgressDialog();
				super.onSuccess(statusCode, headers, response);
			}
		});
	}
}
