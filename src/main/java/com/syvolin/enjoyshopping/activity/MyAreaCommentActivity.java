/*
 * Shows the user's messages, starting from the UnReadComment rows stored in FinalDb and sorted
 * with MyMessageComparator, and fetches more on pull-down. onCreate reads and sorts the stored
 * rows and sets an adapter if any exist. A pull-down posts a request with the stored user id,
 * appends each returned row to commentList and saves it. Message 0 to handler then builds a new
 * adapter over that same list. The right header button deletes every stored row and closes the
 * screen.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.UnReadComment;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MyMessageComparator;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.util.TimeUtil;
import com.syvolin.enjoyshopping.view.HeaderLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAreaCommentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	private List<UnReadComment> commentList = new ArrayList<UnReadComment>();
	private ListView mListView;
	private int currentPage = 1;
	@InjectView(R.id.listview_my_comment)
	PullToRefreshListView pullToRefreshListView;
	private int totalCount;
	private MyCommentAdapter myCommentAdapter;
	private FinalDb finalDb;

	/**
	 * Message 0 builds a fresh adapter over commentList and sets it on the inner list view; the
	 * network callback sends it after adding rows. Any other message is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (commentList != null) {
					myCommentAdapter = new MyCommentAdapter(MyAreaCommentActivity.this,
							commentList, finalBitmap);
					mListView.setAdapter(myCommentAdapter);
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_comment);  
		super.onCreate(savedInstanceState);
		initTopBarForBoth("消息", R.drawable.iv_clear_all_bg,
				new HeaderLayout.onRightImageButtonClickListener() {
					
					@Override
					public void onClick() {
						// Only the database table is cleared, and commentList in memory keeps its
						// rows, but finish closes the screen right after.
						finalDb.deleteAll(UnReadComment.class);
						showToast("消息已清空");
						finish();
					}
				});
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Adapters are set on this inner ListView, not on the pull-to-refresh wrapper.
		mListView = pullToRefreshListView.getRefreshableView(); 
		pullToRefreshListView.setOnRefreshListener(this);
		showProgressDialog();
		// finalDb must exist before the findAll below, and before a clear click or a pull-down
		// reaches it.
		finalDb = FinalDb.create(this);
		commentList = finalDb.findAll(UnReadComment.class);
		// An empty table sorts to an empty list and falls to the toast branch, which leaves the
		// list without an adapter until a pull-down succeeds.
		Collections.sort(commentList,new MyMessageComparator());
		if (commentList != null && commentList.size() > 0) {
			myCommentAdapter = new MyCommentAdapter(MyAreaCommentActivity.this,
					commentList, finalBitmap);
			mListView.setAdapter(myCommentAdapter);
		}else {
			showToast("没有我的消息");
		}
	
		// Both showing and dismissing the dialog happen within onCreate, around the database read.
		dismissProgressDialog();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMyCommentData();
	}

	/**
	 * Pull-up does nothing, and the mode set in onCreate allows pulling from the start only.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	/***
	 * 获取总的消息列表
	 */
	private void loadMyCommentData() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		String userid = MySharePreference.getString("userid");
		params.put("webuserId", userid);
		// Each request asks for the first page with up to 100 rows, with inserttime set to the
		// current local time in yyyy-MM-dd HH:mm:ss form.
		params.put("pageNo", 1);
		params.put("countPage", 100);
		String insertime = TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss",
				System.currentTimeMillis());
		params.put("inserttime", insertime);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findAreaChatInfoByAreaId", params,
				new MyJsonHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("msg:" + response.toString());
						// The dialog is dismissed before parsing, so it closes even when parsing
						// fails.
						dismissProgressDialog();
						try {
							// getInt and getJSONArray throw JSONException when "total" or "rows"
							// is missing. That jumps to the failure toast, and onRefreshComplete
							// is then not called.
							totalCount = response.getInt("total");
							JSONArray rows = response.getJSONArray("rows");
							Gson gson = new Gson();
							if (rows.length() == 0) {
								showToast(R.string.toast_no_more_data);
							}
							// Rows are walked from last to first, so they are appended and saved
							// in reverse of the server's order; rows [a, b, c] add c, then b, then
							// a. The list is not sorted again afterwards.
							for (int i = rows.length() - 1; i >= 0; i--) {
								UnReadComment comment = gson.fromJson(rows.get(
										i).toString(), UnReadComment.class);
								LogUtil.i(comment.toString());
								// Rows are appended to the list loaded from the database, and this
								// method does not check for duplicates.
								commentList.add(comment);
								finalDb.save(comment);
							}
							// Rebuilding through the handler also covers the case where onCreate
							// set no adapter because the table was empty.
							handler.sendEmptyMessage(0);
							pullToRefreshListView.onRefreshComplete();
						} catch (JSONException e) {
							showToast("数据加载失败，请稍后再试");
							e.printStackTrace();
						}
						// super.onSuccess runs last, after the list and the database have been
						// updated.
						super.onSuccess(statusCode, headers, response);
					}
				});
	}
}
