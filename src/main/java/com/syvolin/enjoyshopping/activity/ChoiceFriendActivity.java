/*
 * Lets the user pick friends from the recent contacts stored in FinalDb and, through a second
 * screen, from the server's friend list, then returns every pick to the caller. Taps on the recent
 * list are kept as positions in positionList; the header's right button turns them into Users in
 * selectList and finishes with result code 0. Tapping the new-friend text fetches the friend list
 * over HTTP into userList and signals handler, which starts ChoiceNewFriendActivity with request
 * code 0. onActivityResult merges that screen's returned list with the recent picks by webuserId
 * and finishes with the merged list.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择好友页面
 */
public class ChoiceFriendActivity extends BaseActivity {

	@InjectView(R.id.tv_choice_new_friend)
	TextView tv_choice_new_friend;
	@InjectView(R.id.listview_recent_chat)
	ListView listview_recent_chat;

	private RecentChatAdapter recentChatAdapter;

	/**
	 * Friends fetched from the server for the next screen; it is an ArrayList so it can go into
	 * the Intent as a Serializable extra.
	 */
	private ArrayList<User> userList = new ArrayList<User>();
	// 最近联系
	private List<User> chatList = new ArrayList<User>();
	/**
	 * Positions toggled on in listview_recent_chat, in tap order; each one indexes chatList.
	 */
	private List<Integer> positionList = new ArrayList<Integer>();
	private ArrayList<User> selectList = new ArrayList<User>();

	/**
	 * Any message starts the new-friend screen; the success callback sends one only after every
	 * row has been added to userList.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// 跳转到选择新好友页面
			Intent go = new Intent(ChoiceFriendActivity.this,
					ChoiceNewFriendActivity.class);
			go.putExtra("userList", userList);
			startActivityForResult(go, 0);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views already exist when the base
		// class's onCreate runs.
		setContentView(R.layout.activity_choice_friend);
		super.onCreate(savedInstanceState);

		initTopBarForBoth("选择好友", R.drawable.iv_cancel_bg, R.drawable.iv_ok_bg,
				new HeaderLayout.onRightImageButtonClickListener() {

					@Override
					public void onClick() {
						// With nothing selected, the OK button does nothing and the screen stays
						// open.
						if (positionList.size() != 0) {
							LogUtil.i("positionList.size():"
									+ positionList.size());
							// Picks are copied in tap order; positionList [2, 0] adds chatList[2]
							// and then chatList[0].
							for (int i = 0; i < positionList.size(); i++) {
								User user = chatList.get(positionList.get(i));
								selectList.add(user);
							}
							Intent data = new Intent();
							data.putExtra("selectList", selectList);
							setResult(0, data);
							finish();
						}

					}
				});

		// 加载最近联系数据
		loadRecentChatData();

		listview_recent_chat
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Each tap toggles the row's background and its position; the cast makes
						// remove drop the value, so with positionList [5, 3], tapping row 3 leaves
						// [5] instead of trying to remove index 3.
						if (positionList.contains(position)) {
							view.setBackgroundResource(R.drawable.rl_choice_friend_bg_normal);
							positionList.remove((Integer) position);
						} else {
							view.setBackgroundResource(R.drawable.rl_choice_friend_bg_select);
							positionList.add(position);
						}
					}
				});
	}

	/**
	 * 
	 * 加载最近联系人
	 * 
	 */
	private void loadRecentChatData() {
		// Every locally stored User except the logged-in one counts as a recent contact; with
		// none, no adapter is set and the list stays empty.
		FinalDb finalDb = FinalDb.create(this);
		chatList = finalDb.findAllByWhere(User.class, "webuserId!=\""
				+ MySharePreference.getString("userid") + "\"");
		if (chatList.size() > 0) {
			for (User u : chatList) {
				LogUtil.i("chat:" + u.toString());
			}
			recentChatAdapter = new RecentChatAdapter(this, chatList,
					finalBitmap);
			listview_recent_chat.setAdapter(recentChatAdapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is also RESULT_CANCELED, so a back press lands here too; only the child's
		// OK path supplies a non-null data Intent, so only that path triggers the merge.
		if (requestCode == 0 && resultCode == 0) {
			if (data != null) {
				// 获取传回的值
				selectList = (ArrayList<User>) data
						.getSerializableExtra("selectList");

				// 处理在最近联系人选择的数据,并添加到已选择的好友列表
				for (int i = 0; i < positionList.size(); i++) {
					// A recent pick is added only if no returned user has an equal webuserId;
					// returned [A, B] with recent picks [B, C] gives [A, B, C].
					User user = chatList.get(positionList.get(i));
					LogUtil.i("user:" + user.toString());
					boolean isContain = false;
					for (User u : selectList) {
						if (u.getWebuserId().equals(user.getWebuserId())) {
							isContain = true;
							break;
						}
					}
					if (!isContain) {
						selectList.add(user);
					}
				}

				for (User u : selectList) {
					LogUtil.i("u:" + u.toString());
				}

				// 将所有好友数据传回上一个页面
				Intent result = new Intent();
				result.putExtra("selectList", selectList);
				setResult(0, result);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.tv_choice_new_friend)
	public void onClick(View v) {
		long currentLoginClickTime = System.currentTimeMillis();
		// Clicks less than 1000 ms apart are ignored. The timestamp is updated on every click, so
		// rapid tapping keeps extending the block.
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;

		switch (v.getId()) {
		case R.id.tv_choice_new_friend:
			// 跳转到选择新好友
			userList.clear();

			loadFriendData();
			break;
		}
	}

	/**
	 * 显示出该用户的好友列表
	 */
	public void loadFriendData() {
		// The dialog is dismissed in onSuccess before the response is parsed.
		showProgressDialog();

		// 请求参数设置
		RequestParams params = new RequestParams();
		String userId = MySharePreference.getString("userid");
		params.put("webuserId", userId);
		// Only the first page is requested, holding at most 100 friends.
		params.put("pageNo", 1);
		params.put("countPage", 100);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findFriendListByWebUser", params,
				new MyJsonHttpResponseHandler() {
					// 请求成功
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("msg:" + response.toString());
						dismissProgressDialog();
						try {
							// 返回值
							int total = response
									.getInt("total");
							// A total of 0 shows a toast and does not open the next screen.
							if (total == 0) {
								showToast("您还没有好友");
							} else {
								JSONArray rows = response
										.getJSONArray("rows");
								Gson gson = new Gson();
								for (int i = 0; i < rows.length(); i++) {
									// Each row is parsed by Gson into a User; any JSONException
									// ends parsing, so handler is not signalled and the screen
									// stays put.
									User user = gson.fromJson(rows.get(i)
											.toString(), User.class);
									userList.add(user);
								}
								handler.sendEmptyMessage(0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(statusCode, headers, response);
					}
				});
	}

}
