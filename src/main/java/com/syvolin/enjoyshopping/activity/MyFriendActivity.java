/*
 * Shows the friends of the user whose id is stored under userid, together with that user's pending
 * friend requests, in one list with paging and a search box. onCreate calls loadApplyData, which
 * fetches the requests and then loads page 1 through loadFriendData. Later pages are requested by
 * the scroll listener. Network callbacks fill userList, requestList or searchList and then post a
 * code to handler, which builds or refreshes the FriendAdapter. The adapter receives the same
 * handler, and codes 1 to 7 show result toasts or reload the data.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.FriendRequest;
import com.syvolin.enjoyshopping.bean.User;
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

/**
 * 此页面展示我的所有好友
 * 
 * @ClassName: MyFriendActivity.java
 */
public class MyFriendActivity extends BaseActivity {
	@InjectView(R.id.lv_my_friend_fragment_my) ListView lv_my_friend_fragment_my;
	@InjectView(R.id.iv_search_friend_fragment_my) ImageView iv_search_friend_fragment_my;
	@InjectView(R.id.iv_back_fragment_my) ImageView iv_back_fragment_my;
	@InjectView(R.id.iv_add_friend_fragment_my) ImageView iv_add_friend_fragment_my;
	@InjectView(R.id.et_search_friend_fragment_my) EditText et_search_friend_fragment_my;
	/**
	 * Friend count reported by the last page request. Scroll paging stops once userList reaches
	 * it.
	 */
	private int total;
	/**
	 * Last friend page requested. It is reset to 1 on every request reload and incremented before
	 * each scroll-triggered fetch.
	 */
	private int currentPage = 1;
	private List<User> userList = new ArrayList<User>();
	private List<FriendRequest> requestList = new ArrayList<FriendRequest>();
	/**
	 * Never filled. It is passed as the request list when search results are shown, so no requests
	 * appear beside them.
	 */
	private List<FriendRequest> requestList2 = new ArrayList<FriendRequest>();
	private List<User> searchList = new ArrayList<User>();
	private FriendAdapter friendAdapter;
	/**
	 * Restores the full list when the search box is emptied. afterTextChanged posts code 0, which
	 * rebuilds the adapter from userList and requestList.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		private CharSequence temp;
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}
		
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override public void afterTextChanged(Editable s) {
			if(temp.length()==0) handler.sendEmptyMessage(0);// 监听输入内容,如果为空则显示全部好友列表
		}
	};

	@Override protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_friends_fragment_my);// 注意在调用super之前赋值
		super.onCreate(savedInstanceState);
		loadApplyData();// 加载用户发送的加好友的申请列表,并刷新好友列表
		et_search_friend_fragment_my.addTextChangedListener(textWatcher);// 设置EditText输入监听事件
		lv_my_friend_fragment_my.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int firstVisibleItem;
			private int visibleItemCount;
			private int totalItemCount;

			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
				LogUtil.i("totalItemCount:" + totalItemCount + ",firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount);
				// 好友列表停在最后一项且还有下一页时触发(搜索时输入框不为空,不加载)
				if (scrollState == SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount && userList.size() < total
						&& et_search_friend_fragment_my.length() == 0) loadFriendData(++currentPage);
			}

			// Caches the latest scroll position, because onScrollStateChanged does not receive
			// these counts.
			@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;
				this.visibleItemCount = visibleItemCount;
				this.totalItemCount = totalItemCount;
			}
		});
	}

	@OnClick({ R.id.iv_back_fragment_my, R.id.iv_add_friend_fragment_my, R.id.iv_search_friend_fragment_my }) public void onClick(View v) {
		long currentLoginClickTime = System.currentTimeMillis();
		// A click within 1000 ms of the previous one is ignored. The timestamp is updated in both
		// branches, so rapid taps keep extending the blocked window.
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime = currentLoginClickTime;
		} else {
			lastLoginClickTime = currentLoginClickTime;
			switch (v.getId()) {
			case R.id.iv_back_fragment_my:// 返回上一页
				finish();
				break;
			case R.id.iv_add_friend_fragment_my:// 添加好友按钮
				Intent intent = new Intent(MyFriendActivity.this, AddFriendActivity.class);
				startActivity(intent);
				break;
			case R.id.iv_search_friend_fragment_my:// 搜索好友按钮
				String phoneNum = et_search_friend_fragment_my.getText().toString();
				if (TextUtils.isEmpty(phoneNum)) {
					showToast("请先输入搜索的手机号或邮箱或昵称");
					break;
				} else {
					LogUtil.i("search内容:" + phoneNum);
					RequestParams params = new RequestParams();
					
					if(phoneNum.matches("1[3-9][0-9]{9}")){
						params.put("webuserPhone", phoneNum);
						params.put("countPage", 1);// 按手机号搜索
					}else if(phoneNum.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(.[a-zA-Z0-9_-]+)+$")){
						params.put("webuserEmail", phoneNum);
						params.put("countPage", 1);
					}else{
						params.put("webuserName", phoneNum);
						params.put("countPage", 100);// 按昵称搜索
					}
					params.put("pageNo", 1);
					String userid = MySharePreference.getString("userid");
					params.put("webuserId", userid);
					LogUtil.i("params:" + params.toString());
					MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findFriendListByWebUser", params, new MyJsonHttpResponseHandler() {
						@Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							LogUtil.i("msg:" + response.toString());
							dismissProgressDialog();
							try {
								// This local total shadows the field, so a search never changes
								// the paging limit used by the scroll listener.
								int total = response.getInt("total");
								if (total == 0) {
									showToast("未查询到该好友");
									return;
								} else {
									JSONArray rows = response.getJSONArray("rows");
									if (rows == null || rows.length() == 0) {
										showToast("未查询到该好友");
										return;
									} else {
										// searchList is cleared only when rows arrive, so an empty
										// result leaves the previous search list unchanged while
										// the toast shows.
										searchList.clear();
										Gson gson = new Gson();
										for (int i = 0; i < rows.length(); i++) {
											User user = gson.fromJson(rows.get(i).toString(), User.class);
											searchList.add(user);
										}
										// Code 8 swaps the list over to the search results.
										handler.sendEmptyMessage(8);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(statusCode, headers, response);
						}
					});
				}
				break;
			}
		}
	}

	// 获取加好友的请求列表
	public void loadApplyData() {
		// The dialog opened here is closed in loadFriendData's callback, or in this callback when
		// the response JSON cannot be parsed.
		showProgressDialog();
		RequestParams params = new RequestParams();
		String userId = MySharePreference.getString("userid");
		params.put("webuserId", userId);
		params.put("pageNo", 1);
		params.put("countPage", 100);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findFriendRequestByWebUser", params, new MyJsonHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("msg:" + response.toString());
				try {
					JSONArray rows = response.getJSONArray("rows");
					requestList.clear();// 先清空申请列表
					if (rows != null && rows.length() > 0) {
						Gson gson = new Gson();
						for (int i = 0; i < rows.length(); i++) {
							FriendRequest user = gson.fromJson(rows.get(i).toString(), FriendRequest.class);
							requestList.add(user);
						}
					}
					// Requests are fetched before friends, so page 1 of the friend list is built
					// with the fresh requestList. Resetting currentPage restarts paging from the
					// top.
					currentPage = 1;
					loadFriendData(currentPage);// 更新好友列表信息
				} catch (JSONException e) {
					e.printStackTrace();
					dismissProgressDialog();
				}
				super.onSuccess(statusCode, headers, response);
			}
		});
	}

	// 加载我的全部好友列表数据
	public void loadFriendData(final int page) {
		RequestParams params = new RequestParams();
		String userId = MySharePreference.getString("userid");
		params.put("webuserId", userId);
		params.put("pageNo", page);
		// Pages hold up to 20 users. The total in the response decides when scrolling stops
		// loading.
		params.put("countPage", 20);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findFriendListByWebUser", params, new MyJsonHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("msg:" + response.toString());
				dismissProgressDialog();
				try {
					total = response.getInt("total");
					JSONArray rows = response.getJSONArray("rows");
					if (page == 1) {
						userList.clear();// 如果是第一面,则先清空好友列表.重新加载
					}
					Gson gson = new Gson();
					for (int i = 0; i < rows.length(); i++) {
						User user = gson.fromJson(rows.get(i).toString(), User.class);
						userList.add(user);
					}
					// Later pages reuse the existing adapter with the grown lists. Page 1 goes
					// through handler code 0, which creates a new adapter.
					if (page > 1) {
						friendAdapter.setUserList(userList);
						friendAdapter.setRequestList(requestList);
						friendAdapter.notifyDataSetChanged();// 滑动到底加载下一页
					} else {
						handler.sendEmptyMessage(0);
					}
					dismissProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, response);
			}
		});
	}

	/**
	 * Created with the activity, so messages are handled on that thread. Network callbacks and the
	 * adapter send codes here to update the list.
	 */
	private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// When both lists are empty, no adapter is set, so whatever adapter is already
				// attached, such as search results, stays visible.
				if (requestList.size() > 0 || userList.size() > 0) {// 好友列表或申请列表不为空时才创建
					LogUtil.i("requestList.size():" + requestList.size() + ",userList.size():" + userList.size());
					friendAdapter = new FriendAdapter(MyFriendActivity.this, userList, requestList, handler,finalBitmap);
					lv_my_friend_fragment_my.setAdapter(friendAdapter);
				}
				break;
			case 1:
				showToast(R.string.delete_friend_success);
				friendAdapter.notifyDataSetChanged();// 修改页面显示
				break;
			case 2:
				showToast(R.string.delete_friend_error);
				break;
			case 3:
				showToast(R.string.toast_network_error);
				break;
			case 4:
				showToast(R.string.toast_add_friend_sucess);
				// Reloading requests also reloads friend page 1, so both lists are refreshed after
				// the add.
				loadApplyData();// 此时应该更新加好友列表申请状态
				break;
			case 5:
				showToast(R.string.toast_operate_sucess);
				break;
			case 6:
				showToast(R.string.toast_operate_sucess);
				break;
			case 7:
				showToast(R.string.toast_operate_error);
				break;
			case 8:// 显示搜索结果
				if(searchList.size()>0){
					// Search results use the empty requestList2, so only matched users are shown.
					// Clearing the search box returns to code 0.
					friendAdapter = new FriendAdapter(MyFriendActivity.this, searchList, requestList2, handler,finalBitmap);
					lv_my_friend_fragment_my.setAdapter(friendAdapter);
				}else{
					showToast(R.string.no_this_friend);
				}
				break;
			}
		};
	};
}
