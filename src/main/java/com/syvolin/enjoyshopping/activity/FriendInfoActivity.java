/*
 * Shows another user's profile and lets the signed-in user send that user a friend request or
 * remove them as a friend. onCreate reads the user, the friend flag and any request text from the
 * intent, fills the header views and picks which of the add or delete buttons to show. For users
 * not marked hidden, it starts a two-step request chain. loadFriendInfo fetches the friend total,
 * then loadAccompanyData fetches the two accompany counts. A handler message then writes the
 * counts into the stats panel on the main thread. onClick handles back, add and delete, and the
 * last two open dialogs that post to the server and update the buttons on success.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfoActivity extends BaseActivity{

	@InjectView(R.id.rl_friend_info)
	RelativeLayout rl_friend_info;
	/**
	 * The profile being shown, taken from the "user" intent extra. The later steps read its id,
	 * sex, name, city, score and hidden flag, so the extra must be present.
	 */
	private User user;
	
	@InjectView(R.id.tv_add_friend_info)
	TextView tv_add_friend_info;
	
	/**
	 * Point into the add-friend dialog's layout. They are reassigned each time that dialog is
	 * built, so they always refer to the most recently opened one.
	 */
	EditText et_content_apply=null;
	TextView tv_submit_dialog=null;
	TextView tv_cancel_dialog=null;
	TextView tv_length_input=null;
	
	@InjectView(R.id.tv_delete_friend_info)
	TextView tv_delete_friend_info;
	
	@InjectView(R.id.tv_content_apply)
	TextView tv_content_apply;
	
	@InjectView(R.id.tv_city_friend_info)
	TextView tv_city_friend_info;
	
	@InjectView(R.id.tv_internal_friend_info)
	TextView tv_internal_friend_info;
	
	@InjectView(R.id.tv_he_friend_info)
	TextView tv_he_friend_info;
	
	@InjectView(R.id.tv_friends_friend_info)
	TextView tv_friends_friend_info;
	
	@InjectView(R.id.tv_name_friend_info)
	TextView tv_name_friend_info;
	
	@InjectView(R.id.tv_wo_friend_info)
	TextView tv_wo_friend_info;
	
	@InjectView(R.id.miv_head_friend_info)
	MyCircleImageView miv_head_friend_info;
	
	@InjectView(R.id.iv_pic_friend_info)
	ImageView iv_pic_friend_info;
	
	@InjectView(R.id.iv_back_fragment_my)
	ImageView iv_back_fragment_my;
	
	/**
	 * Written by the network callbacks and read by the handler when it receives message 0. All
	 * three start at 0 until both requests succeed.
	 */
	private int total = 0;
	private int peitaguang = 0;
	private int peiwoguang = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_friend_info);
		
		super.onCreate(savedInstanceState);
		
		user = (User) getIntent().getSerializableExtra("user");
		boolean isFriend = getIntent().getBooleanExtra("isFriend", false);
		String friendreqeustinfo = getIntent().getStringExtra("friendreqeustinfo");
	
		//显示头像
		finalBitmap
		.display(
				miv_head_friend_info,
				"http://203.0.113.10/UPLOAD/upload/formal/"
						+ user.getWebuserHead(),
				100,
				100);
		
		// A sex value of 1 picks the woman badge, and any other value, including 0, picks the man
		// badge.
		if (user.getWebuserSex() == 1) {
			iv_pic_friend_info
					.setBackgroundResource(R.drawable.woman_friend_info);
		} else {
			iv_pic_friend_info.setBackgroundResource(R.drawable.man_friend_info);
		}
		
		//取得用户的指定城市,显示
		tv_name_friend_info.setText(user.getWebuserName());
		// The city number is used as an index into the city string array, so it must lie between 0
		// and the array length minus 1. For example, city 3 shows the fourth entry.
		String city[] = this.getResources().getStringArray(R.array.city);
		tv_city_friend_info.setText(city[user.getWebuserCity()]);
		
		// Exactly one of the two buttons is visible. The isFriend extra defaults to false, so a
		// missing extra shows the add button.
		if(isFriend){
			tv_add_friend_info.setVisibility(View.GONE);
			tv_delete_friend_info.setVisibility(View.VISIBLE);
		}else{
			tv_delete_friend_info.setVisibility(View.GONE);
			tv_add_friend_info.setVisibility(View.VISIBLE);
		}
		
		// Shows the request text only when the extra is present. An empty string still makes the
		// view visible, with no text.
		if(friendreqeustinfo!=null){
			tv_content_apply.setVisibility(View.VISIBLE);
			tv_content_apply.setText(friendreqeustinfo);
		}
		
		LogUtil.i("friend info:"+user.toString());
		// A hidden flag of "0" means the profile is public, so the counts are loaded and the score
		// is shown. Any other value hides the whole stats panel and sends no request.
		if(user.getWebuserIfhidden().equals("0")){
			//第一步找指定好友的好友总数目
			loadFriendInfo(user.getWebuserId());
			tv_internal_friend_info.setText("积分："+user.getWebuserScore());
		}else{
			rl_friend_info.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Built with the no-argument constructor while the activity is being created on the main
	 * thread, so handleMessage runs there. The network callbacks can therefore hand their results
	 * to it for view updates.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Sent only by loadAccompanyData, after both requests have filled total, peitaguang
			// and peiwoguang. This is the one place the stats panel is made visible and the
			// progress dialog is closed.
			case 0:
				// 显示好友，陪他逛，陪我逛的数量
				tv_friends_friend_info.setText("好友：" + total+"个");
				tv_he_friend_info.setText("陪TA逛： " + peitaguang+"个");
				tv_wo_friend_info.setText("陪WO逛： " + peiwoguang+"个");
				//界面显示
				rl_friend_info.setVisibility(View.VISIBLE);
				dismissProgressDialog();
				break;
			}
		};
	};
	
	/**
	 * 找指定好友好友列表
	 */
	private void loadFriendInfo(final String userid) {
		
		showProgressDialog();
		RequestParams params = new RequestParams();
		// Asks for page 1 with one item per page, since only the "total" field of the reply is
		// used, not the list.
		params.put("pageNo", 1);
		params.put("countPage", 1);
		params.put("webuserId", userid);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findFriendListByWebUser",params,new MyJsonHttpResponseHandler(){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				LogUtil.i("friend info:"+response.toString());
				try {
					// The second request starts only after total has been read. If the reply lacks
					// "total", the exception skips loadAccompanyData, so message 0 is never sent
					// and the panel stays as it was.
					total=response.getInt("total");
					//第二步找指定好友的陪我逛，陪他逛 的数目
					loadAccompanyData(userid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, response);
			}
		});
	}
	
	/**
	 * 找指定好友陪你逛，陪我逛 总数
	 */
	private void loadAccompanyData(final String userid) {

		RequestParams params = new RequestParams();
		params.put("webuserId", userid);
		
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findPeiGuang",
				params, new MyJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("friend info:"+response.toString());
						try {
							// Both keys must be present. If either getInt throws, the handler is
							// not signalled and the counts already read stay in their fields
							// unshown.
							peiwoguang = response.getInt("peiwoguang");
							peitaguang = response.getInt("peitaguang");
							handler.sendEmptyMessage(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(statusCode, headers, response);
					}
				});
	}
	
	@OnClick({R.id.iv_back_fragment_my,R.id.tv_add_friend_info,R.id.tv_delete_friend_info})
	public void onClick(View view) {
		// Taps less than 1000 ms after the previous one are ignored. The time is updated even on
		// an ignored tap, so taps kept under a second apart keep being dropped: with taps at 0,
		// 600 and 1200 ms, only the first acts.
		long currentLoginClickTime = System.currentTimeMillis();
		if ((currentLoginClickTime - lastLoginClickTime) < 1000) {
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		
		switch (view.getId()) {
		case R.id.iv_back_fragment_my:
			this.finish();
			break;
		case R.id.tv_add_friend_info:
			//判断用户是否已经登录，如果没有登录，跳出提示框。
			String userid=MySharePreference.getString("userid");
			// A stored userid of "1" is taken as not logged in. The user gets a toast and no
			// dialog opens.
			if("1".equals(userid)){
				showToast(R.string.operate_after_login);
				return;
			}
			//创建dialog,并设置样式主题
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(),
					AlertDialog.THEME_HOLO_LIGHT);
			final View add_friend_view = inflater.inflate(
					R.layout.dialog_add_friend_apply, null);
			builder.setView(add_friend_view);
			final AlertDialog dialog=builder.create();
			et_content_apply=(EditText)add_friend_view.findViewById(R.id.et_content_apply);
			tv_submit_dialog=(TextView)add_friend_view.findViewById(R.id.tv_submit_dialog);
			tv_cancel_dialog=(TextView)add_friend_view.findViewById(R.id.tv_cancel_dialog);
			tv_length_input=(TextView)add_friend_view.findViewById(R.id.tv_length_input);
			
			// This keeps the request message to at most 20 characters. On overflow, the characters
			// past the limit just before the cursor are removed and the cursor stays there.
			et_content_apply.addTextChangedListener(new TextWatcher(){
				private CharSequence temp= null;
				private int editStart;
				private int editEnd;

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				temp = s;
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {
				// 设置描述中剩余字数
				editStart = et_content_apply.getSelectionStart();
				editEnd = et_content_apply.getSelectionEnd();
					if (temp.length() > 20) {
					// in a local: the watcher runs again inside delete and setText
					int selection = editStart-(temp.length()-20);
					s.delete(selection, editEnd);
					et_content_apply.setText(s);
					et_content_apply.setSelection(selection);
				}
					// Shows how many characters remain out of 20. For example, 12 typed characters
					// show "8".
					int tempLength=20-temp.length();
					tv_length_input.setText(tempLength+"");
				}
			});
			
			tv_submit_dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String friendRequestInfo=et_content_apply.getText().toString();
					//判断是否有申请邀请
					RequestParams params=new RequestParams();
					String userid=MySharePreference.getString("userid");
					params.put("webuserId",userid);
					params.put("friendId",user.getWebuserId());
					// The friendRequestInfo parameter is sent only when the user typed something.
					// With an empty box the request carries just the two ids.
					if(!TextUtils.isEmpty(friendRequestInfo)){
						params.put("friendRequestInfo",friendRequestInfo);
					}  
					LogUtil.i("add friend params:"+params.toString());
					MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/addFriendApply",params,new JsonHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode,Header[] headers,JSONObject response){
							LogUtil.i("msg:"+response.toString());
							String msg;
							try {
								msg = response.getString("msg");
								// Any msg other than "success" is treated as a request already
								// sent. The add button is hidden in both cases, and it stays
								// visible only if the reply has no "msg" key.
								if("success".equals(msg)){
									showToast("添加好友申请发送成功");
								}else{
									showToast("添加好友申请已发送");
								}
								tv_add_friend_info.setVisibility(View.GONE);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(statusCode, headers, response);
						}
					});
					// The dialog closes as soon as the request is posted, without waiting for the
					// reply. The reply handler then acts on the activity's views.
					dialog.dismiss();

				}
				
			});
			
			tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
			
		case R.id.tv_delete_friend_info:
			//创建dialog,并设置样式主题
			AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(view.getContext(),
					AlertDialog.THEME_HOLO_LIGHT);
			final View delete_friend_view = inflater.inflate(
					R.layout.dialog_add_delete_friend, null);
			deleteBuilder.setView(delete_friend_view);
			final AlertDialog deleteDialog=deleteBuilder.create();
			TextView tv_tip_dialog=(TextView)delete_friend_view.findViewById(R.id.tv_tip_dialog);
			// These locals shadow the same-named fields, so opening the delete dialog leaves the
			// add dialog's fields untouched.
			TextView tv_submit_dialog=(TextView)delete_friend_view.findViewById(R.id.tv_submit_dialog);
			TextView tv_cancel_dialog=(TextView)delete_friend_view.findViewById(R.id.tv_cancel_dialog);
			tv_tip_dialog.setText(getResources().getString(R.string.btn_delete_tip));
			
			tv_submit_dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//向服务器发送信息
					deleteDialog.dismiss();
					// The dialog is already dismissed before this request starts, so a failed
					// delete is reported only by toast.
					RequestParams params=new RequestParams();
					String userid=MySharePreference.getString("userid");
					params.put("webuserId",userid);
					params.put("friendId", user.getWebuserId());
					
					MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/delFriendInfo",params,new JsonHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode,Header[] headers,JSONObject response){
							LogUtil.i("msg:"+response.toString());
							String msg;
							try {
								msg = response.getString("msg");
								// On success the buttons swap back to the not-a-friend state, so
								// the user can send a new request from this screen. Any other msg
								// leaves the delete button shown.
								if("success".equals(msg)){
									LogUtil.i("delete:"+user.toString());
									showToast(R.string.delete_friend_success);
									tv_delete_friend_info.setVisibility(View.GONE);
									tv_add_friend_info.setVisibility(View.VISIBLE);
								}else{
									showToast(R.string.delete_friend_error);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(statusCode, headers, response);
						}
					});
				}
				
			});
			tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog.dismiss();
				}
			});
			deleteDialog.show();
			break;
		}
	}
}
