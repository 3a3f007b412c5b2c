/*
 * Searches other users by a typed term and lists the matches, excluding the logged-in user. A
 * search starts from the keyboard's search action or from the search text view, and posts the term
 * to the server. The response callback refills userList and sends message 0 to the main-thread
 * handler, which builds a SearchAdapter over that list. The same handler is handed to the adapter
 * and turns messages 2 and 3 into toasts. userList is therefore shared between the network
 * callback and the handler.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加朋友界面
 * 
 * 
 */
public class AddFriendActivity extends BaseActivity {
	@InjectView(R.id.tv_search_friend_fragment_my)
	TextView tv_search_friend_fragment_my;
	@InjectView(R.id.lv_search_result)
	ListView lv_search_result;
	@InjectView(R.id.et_search_friend_all_fragment_my)
	EditText et_search_friend_all_fragment_my;
	@InjectView(R.id.iv_back_fragment_my)
	ImageView iv_back_fragment_my;

	/**
	 * Cleared and refilled only when the server returns at least one row, so an empty result
	 * leaves the previous matches and adapter in place.
	 */
	private List<User> userList = new ArrayList<User>();

	private SearchAdapter searchAdapter;

	/**
	 * Stranger count reported by the server; it is only used to stop early when it is zero.
	 */
	private int total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_friend_fragment_my);
		super.onCreate(savedInstanceState);
		
		et_search_friend_all_fragment_my
		.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Every editor action is consumed by returning true, but only the search action
				// actually triggers a query.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
				}
				return true;
			}
		});
	}


	@OnClick({R.id.tv_search_friend_fragment_my, R.id.iv_back_fragment_my })
	public void onClick(View view) {
		long currentLoginClickTime = System.currentTimeMillis();
		
		// The shared lastLoginClickTime is updated even when a tap is rejected. So taps at 0, 600
		// and 1200 ms run only the first one: 1200 is just 600 ms after the rejected tap at 600.
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		switch (view.getId()) {
		case R.id.iv_back_fragment_my:
			finish();
			break;
		case R.id.tv_search_friend_fragment_my:
			search();
			break;
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * the views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The list can be empty even after a non-empty response, if the only row returned
				// was the current user.
				if (userList.size() > 0) {
					searchAdapter = new SearchAdapter(
							AddFriendActivity.this, userList,
							handler,finalBitmap);
					lv_search_result.setAdapter(searchAdapter);
				} else {// 没有数据
					showToast("未查询到该好友");
				}
				break;
			case 2:
				showToast("添加好友申请发送成功");
				break;
			case 3:
				showToast("添加好友申请已发送");
				break;
			}
		};
	};

	public void search() {
		String phoneNum = et_search_friend_all_fragment_my.getText()
				.toString();
		// An empty term shows a hint and sends no request.
		if (TextUtils.isEmpty(phoneNum)) {
			showToast("请先输入搜索的手机号或邮箱或昵称");
		} else {
			LogUtil.i("search内容:" + phoneNum);
			RequestParams params = new RequestParams();
			params.put("webuserId", MySharePreference.getString("userid"));
			// Requests only the first page, holding up to 100 strangers.
			params.put("countPage", 100);
			params.put("pageNo", 1);
			params.put("findParam", phoneNum);
			LogUtil.i("params:" + params.toString());
			// The dialog is dismissed at the top of onSuccess, before any parsing, so it also
			// closes when parsing fails.
			showProgressDialog();
			/**
			 * （post）
			 * 
			 * 传参：webuserId 用户Id
			 * 
			 * countPage每页大小
			 * 
			 * pageNo第几页
			 * 
			 * findParam参数
			 * 
			 * 返回：total 陌生人总数
			 * 
			 * rows[{ webuserId 陌生人id ... } ]
			 */
			MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findStrangerList", params, new MyJsonHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					LogUtil.i("msg:" + response.toString());
					dismissProgressDialog();
					try {
						total = response.getInt("total");
						// On this early return, and the one for empty rows, super.onSuccess is not
						// called.
						if (total == 0) {
							showToast("未查询到该好友");
							return;
						}

						JSONArray rows = response.getJSONArray("rows");
						if (rows == null || rows.length() == 0) {
							showToast("未查询到该好友");
							return;
						}
						userList.clear();
						Gson gson = new Gson();
						String userid = MySharePreference.getString("userid");
						for (int i = 0; i < rows.length(); i++) {
							User user = gson.fromJson(rows.get(i).toString(),
									User.class);
							// Filters out the logged-in user by comparing each row's webuserId
							// with the stored userid.
							if (!user.getWebuserId().equals(userid)) {
								userList.add(user);
							}
						}
						handler.sendEmptyMessage(0);
					} catch (JSONException e) {
						// A malformed response is only logged; no message is shown to the user.
						e.printStackTrace();
					}
					super.onSuccess(statusCode, headers, response);
				}
			});
		}
	}

}
