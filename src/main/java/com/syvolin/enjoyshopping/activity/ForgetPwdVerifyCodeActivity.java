/*
 * Shows the phone number passed in the phoneNum extra and, as soon as the screen is created, asks
 * the server to send an SMS code to that number, keeping the code the server returns. onClick
 * compares the typed code with that stored value and, when they match, opens the password change
 * screen with the same phone number.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码-验证码界面
 */
public class ForgetPwdVerifyCodeActivity extends BaseActivity {

	@InjectView(R.id.et_sms_verify_code_forget_pwd)
	EditText							et_sms_verify_code_forget_pwd;
	@InjectView(R.id.tv_phone_verify_code_forget_pwd)
	TextView							tv_phone_verify_code_forget_pwd;
	@InjectView(R.id.btn_next_verify_code_forget_pwd)
	Button								btn_next_verify_code_forget_pwd;

	/**
	 * Holds the SMS code returned by the server. It stays null until a success response arrives,
	 * so any code entered before then is rejected as wrong.
	 */
	private String						data;
	private String						phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_verify_code_forget_pwd);
		super.onCreate(savedInstanceState);
		initTopBarForLeftWithWriteBackground("填写验证码");
		phoneNum = getIntent().getStringExtra("phoneNum");
		tv_phone_verify_code_forget_pwd.setText(phoneNum);
		sendVerifyCode();
	}

	@OnClick(R.id.btn_next_verify_code_forget_pwd)
	public void onClick(View v) {
		long currentLoginClickTime = System.currentTimeMillis();
		// Same 1000 ms guard as on the captcha screen: a fast repeat click is dropped and still
		// resets the timestamp.
		if ((currentLoginClickTime - lastLoginClickTime) < 1000L) {
			lastLoginClickTime = currentLoginClickTime;
		} else {
			lastLoginClickTime = currentLoginClickTime;
			String code = et_sms_verify_code_forget_pwd.getText().toString();
			if (TextUtils.isEmpty(code)) {
				showToast("验证码不能为空");
			} else if (!code.equals(data)) {
				showToast("验证码输入有误，请重新输入");
			} else {
				Intent intent = new Intent(ForgetPwdVerifyCodeActivity.this,
						ModifyPasswordActivity.class);
				intent.putExtra("phoneNum", phoneNum);
				startActivity(intent);
			}
		}
	}

	/**
	 * 发送短信验证码
	 */
	public void sendVerifyCode() {
		RequestParams params = new RequestParams();
		params.put("phoneNO", phoneNum);
		MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/sendPhoneCode", params,
				new MyJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							String msg = response.getString("msg");
							if ("success".equals(msg)) {
								// Only a success reply stores a code; the other msg values just
								// show a toast and leave data unchanged.
								data = response.getString("data");
							} else if ("phoneError".equals(msg)) {
								showToast("手机格式错误");
							} else if ("sendError".equals(msg)) {
								showToast("获取短信验证码失败");
							} else {
								showToast("服务器异常，请稍后再试");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(statusCode, headers, response);
					}
				});
	}
}
