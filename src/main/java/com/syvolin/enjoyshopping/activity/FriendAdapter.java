/*
 * Adapter over two lists joined end to end: positions below requestList.size() map to friend
 * requests, and the rest map to userList shifted by that size. Each row builds its own Intent for
 * FriendInfoActivity, with extras that differ by row kind. Accepting a request posts to the server
 * and reports back only through the page's handler, by message code.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.FriendRequest;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友列表：前面是别人发来的加好友申请（同意即加为好友），后面是好友；点一项看他的资料
 */
class FriendAdapter extends BaseAdapter {
	private Context context;
	private List<User> userList;
	private List<FriendRequest> requestList;
	private Handler handler;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;

	public FriendAdapter(Context context, List<User> userList, List<FriendRequest> requestList, Handler handler, FinalBitmap finalBitmap) {
		this.context = context;
		this.userList = userList;
		this.requestList = requestList;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
	}

	/**
	 * The setters only swap references; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setUserList(List<User> userList) {
		this.userList = userList;
	}

	public void setRequestList(List<FriendRequest> requestList) {
		this.requestList = requestList;
	}

	@Override
	public int getCount() {
		// Example: 2 requests and 5 friends give 7 rows, and position 3 is userList index 1.
		return requestList.size() + userList.size();
	}

	@Override
	public Object getItem(int position) {
		return position < requestList.size() ? requestList.get(position) : userList.get(position - requestList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated each time, so the info and accept views made visible on request
		// rows never appear on friend rows.
		View view = inflater.inflate(R.layout.item_friend, null);
		MyCircleImageView head = (MyCircleImageView) view.findViewById(R.id.mcv_head_friend);
		TextView name = (TextView) view.findViewById(R.id.tv_name_friend);
		final Intent intent = new Intent(context, FriendInfoActivity.class);
		if (position < requestList.size()) {
			// 申请：显示申请的话和同意按钮
			final FriendRequest request = requestList.get(position);
			finalBitmap.display(head, "http://203.0.113.10/UPLOAD/upload/formal/" + request.getUserHead(), 100, 100);
			name.setText(request.getUserName());
			TextView info = (TextView) view.findViewById(R.id.tv_info_friend);
			info.setVisibility(View.VISIBLE);
			info.setText(request.getFriendRequestInfo());
			TextView accept = (TextView) view.findViewById(R.id.tv_accept_friend);
			accept.setVisibility(View.VISIBLE);
			accept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 向申请人发加好友申请即同意
					RequestParams params = new RequestParams();
					// The current user id comes from MySharePreference under userid, and friendId
					// is the requester.
					params.put("webuserId", MySharePreference.getString("userid"));
					params.put("friendId", request.getWebuserId());
					MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/addFriendApply", params, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							LogUtil.i("accept:" + response.toString());
							try {
								// A msg of success sends 4 and any other msg sends 7; a body
								// without msg throws JSONException and no message is sent.
								handler.sendEmptyMessage("success".equals(response.getString("msg")) ? 4 : 7);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(statusCode, headers, response);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							// A network or HTTP failure sends 3.
							handler.sendEmptyMessage(3);
							super.onFailure(statusCode, headers, throwable, errorResponse);
						}
					});
				}
			});
			// Requesters are not in userList, so a User is built from the request's fields, with
			// webuserIfhidden set to "1" and the request text passed as friendreqeustinfo.
			User user = new User(request.getWebuserId(), request.getUserName());
			user.setWebuserHead(request.getUserHead());
			user.setWebuserIfhidden("1");
			intent.putExtra("user", user);
			intent.putExtra("friendreqeustinfo", request.getFriendRequestInfo());
		} else {
			User user = userList.get(position - requestList.size());
			finalBitmap.display(head, "http://203.0.113.10/UPLOAD/upload/formal/" + user.getWebuserHead(), 100, 100);
			name.setText(user.getWebuserName());
			intent.putExtra("user", user);
			// Only friend rows carry isFriend true; request rows leave out that extra.
			intent.putExtra("isFriend", true);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent is final and built per row, so each click opens the person shown in
				// that row.
				context.startActivity(intent);
			}
		});
		return view;
	}
}
