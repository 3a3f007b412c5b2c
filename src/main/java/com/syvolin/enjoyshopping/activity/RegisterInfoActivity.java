/*
 * Runs the final sign-up step: it validates a nickname, a password typed twice and an optional
 * referrer id, then posts them to the add-user endpoint with the phone number from the starting
 * intent. On a success reply it stores the returned User as the only local user and saves its id,
 * name and password in shared preferences. It then shows a non-cancelable dialog through the
 * handler, whose login link opens MainActivity. The show-password row switches both password boxes
 * between masked and plain text, and isShowPwd records the current mode.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.ActivityUtil;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;

import net.tsz.afinal.FinalDb;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInfoActivity extends BaseActivity {
	@InjectView(R.id.iv_show_pwd_register_info)
	ImageView iv_show_pwd_register_info;// 是否显示密码
	@InjectView(R.id.et_pwd_register_info)
	EditText et_pwd_register_info;// 密码
	@InjectView(R.id.et_nickname_register_info)
	EditText et_nickname_register_info;// 用户名
	@InjectView(R.id.et_pwd2_register_info)
	EditText et_pwd2_register_info;// 再次输入密码
	@InjectView(R.id.rl_show_pwd_register_info)
	RelativeLayout rl_show_pwd_register_info;// 显示密码
	@InjectView(R.id.btn_submit_register_info)
	Button btn_submit_register_info;
	@InjectView(R.id.et_refer_register_info)
	EditText et_refer_register_info;
	private boolean isShowPwd = false;// 是否显示密码
	private String phoneNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_info);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("设置");
		
		// This is null when the intent has no "phoneNum" extra; it is sent as is with the
		// registration.
		phoneNum = getIntent().getStringExtra("phoneNum");
	}

	@OnClick({ R.id.rl_show_pwd_register_info,R.id.btn_submit_register_info})
	public void onClick(View view) {
		long currentLoginClickTime = System.currentTimeMillis();
		// Same throttle as RegisterActivity: a click within 1000 ms of the last one is dropped and
		// still resets the timestamp.
		if(currentLoginClickTime - lastLoginClickTime < 1000){
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		switch (view.getId()) {
		case R.id.rl_show_pwd_register_info:{
			if(isShowPwd){
				et_pwd_register_info.setTransformationMethod(PasswordTransformationMethod.getInstance());
				et_pwd2_register_info.setTransformationMethod(PasswordTransformationMethod.getInstance());
				iv_show_pwd_register_info.setSelected(false);
				isShowPwd = false;
			}else{
				et_pwd_register_info.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				et_pwd2_register_info.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				iv_show_pwd_register_info.setSelected(true);
				isShowPwd = true;
			}
			break;
		}
		case R.id.btn_submit_register_info:{//完成
			String nickname = et_nickname_register_info.getText().toString();
			if (TextUtils.isEmpty(nickname)) {
				showToast("用户名不能为空");
				return;
			}
			// Emptiness is checked on the raw text but length on the trimmed text. So "  abcdefgh
			// " (8 characters after trimming) passes, while a 9-character name fails.
			if(nickname.trim().length()>8){
				showToast("用户名不能超过8位");
				return;
			}
			
			String password = et_pwd_register_info.getText().toString();
			if (TextUtils.isEmpty(password)) {
				showToast("密码不能为空");
				return;
			} else if(!password.matches("[\\S]{6,10}")){
				showToast("密码由6-10位英文字母及数字或符号组成");
				return;
			}
			String password2 = et_pwd2_register_info.getText().toString();
			if(!password.equals(password2)){
				showToast("确认密码与密码不一致");
				return;
			}
			
			String referId = et_refer_register_info.getText().toString();
			RequestParams params = new RequestParams();
			params.put("webuserPhone", phoneNum);
			// The password goes out as its MD5 hex digest, a 32-character lowercase string. The
			// referrer id is added only when one was typed.
			params.put("webuserPassword", DigestUtils.md5Hex(password));
			params.put("webuserName", nickname);
			if(!TextUtils.isEmpty(referId)){
				params.put("referId", referId);
			}
			showProgressDialog();
			MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/addUser", params, new MyJsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						String msg = response.getString("msg");
						LogUtil.i("msg:"+msg);
						if("success".equals(msg)){
							JSONObject data = response.getJSONObject("data");
							Gson gson = new Gson();
							User user = gson.fromJson(data.toString(), User.class);
							LogUtil.i(user.toString());
							//保存数据库
							FinalDb db = FinalDb.create(RegisterInfoActivity.this);
							// Deleting every User row before saving leaves this account as the
							// single stored user.
							db.deleteAll(User.class);
							db.save(user);
							//保持登录
							handler.sendEmptyMessage(0);
							MySharePreference.save("userid",user.getWebuserId());
							MySharePreference.save("loginName",user.getWebuserName());
							MySharePreference.save("password",user.getWebuserPassword());
							
							// Stops a second submit for the same account once registration has
							// gone through.
							btn_submit_register_info.setClickable(false);
						}else if("error".equals(msg)){
							//注册失败
							showToast("注册失败");
						}else{
							showToast("服务器异常，请稍后再试");
						}
						// The progress dialog is closed on every reply branch and again in the
						// catch block, so a malformed reply still leaves the screen usable.
						dismissProgressDialog();
						super.onSuccess(statusCode, headers, response);
					} catch (JSONException e) {
						dismissProgressDialog();
						showToast("服务器异常，请稍后再试");
						e.printStackTrace();
					}
				}
			});
			break;
			}
		default:
			break;
		}
	}
	/**
	 * Any message shows the success dialog; its what and content are not read.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			final View dialog_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_register_success, null);
			final AlertDialog.Builder builder = new AlertDialog.Builder(RegisterInfoActivity.this,AlertDialog.THEME_HOLO_LIGHT);
			final AlertDialog dialog = builder.create();
			dialog.setView(dialog_view);
			// Back presses cannot close the dialog, so the login link is the only way out of it.
			dialog.setCancelable(false);
			TextView tv_login_dialog = (TextView) dialog_view.findViewById(R.id.tv_login_dialog);
			tv_login_dialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it = new Intent(v.getContext(), MainActivity.class);
					startActivity(it);
					dialog.dismiss();
					ActivityUtil.getInstance().clearAll();
				}
			});
			dialog.show();
		}
		
	};
}
