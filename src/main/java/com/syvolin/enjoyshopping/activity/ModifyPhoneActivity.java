/*
 * Lets the user enter a new phone number, checks with the server that it is not yet registered,
 * requests an SMS code, and returns the number to the caller once the typed code matches the code
 * the server sent back. A click on the code view checks the number's format and registration.
 * sendVerifyCode then starts a 60-second countdown on the handler and stores the server's code in
 * data. The next button reveals the code-entry row only once data is set, and submit compares the
 * entered code with data.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneActivity extends BaseActivity {
	@InjectView(R.id.btn_submit_modify_phone)
	Button btn_submit_modify_phone;
	@InjectView(R.id.tv_verification_code)
	TextView tv_verification_code;
	@InjectView(R.id.rl_verification_code_modify_phone)
	RelativeLayout rl_verification_code_modify_phone;
	@InjectView(R.id.et_verification_code_modify_phone)
	EditText et_verification_code_modify_phone;
	@InjectView(R.id.et_verification_code)
	EditText et_verification_code;
	@InjectView(R.id.btn_next_modify_phone)
	Button btn_next_modify_phone;


	/**
	 * Number read from et_verification_code when a code is requested. It is sent to both server
	 * calls and returned in the result intent.
	 */
	private String phoneNum;
	/**
	 * Seconds left on the resend countdown. handleMessage decrements it and resets it to 60 when
	 * it reaches zero.
	 */
	private int count = 60;
	/**
	 * Code returned by sendPhoneCode. It stays null until a send succeeds, and it gates both the
	 * next step and the submit step.
	 */
	private String data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_modify_phone);
		super.onCreate(savedInstanceState);
		initTopBarForLeftWithWriteBackground("填写新手机号");
	}

	@OnClick({ R.id.tv_verification_code,R.id.btn_next_modify_phone,R.id.btn_submit_modify_phone
	})
	public void onClick(View view) {
		// A click within 1000 ms of the previous one is dropped, and the dropped click still moves
		// lastLoginClickTime forward. So taps at 0, 600 and 1200 ms run only the first one.
		long currentLoginClickTime = System.currentTimeMillis();
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		switch (view.getId()) {
		case R.id.tv_verification_code:
			// The phone number is taken from et_verification_code, not from the code-entry field.
			phoneNum = et_verification_code.getText().toString();
			if (TextUtils.isEmpty(phoneNum)) {
				showToast("手机号不能为空");
			} else {
				// matches requires the whole string to fit: 11 digits, a leading 1, and a second
				// digit from 3 to 9. So "13812345678" passes and "12812345678" fails.
				if (phoneNum.matches("1[3-9][0-9]{9}")) {
					// 验证是否已经注册过
					RequestParams params = new RequestParams();
					params.put("webuserPhone", phoneNum);
					MyHttpClient.post(
							"http://203.0.113.10/PHONE_SERVER/findUserByPhoneNo",
							params, new MyJsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
										Header[] headers,
										JSONObject response) {
									String msg;
									try {
										msg = response
												.getString("msg");
										LogUtil.i("msg:" + msg);
										// Here "success" means the number was found, so it is
										// already registered. "error" means the number is free,
										// and a code is sent.
										if ("success".equals(msg)) {
											showToast("手机号已经注册过");
										} else if ("error".equals(msg)) {
											sendVerifyCode();
										} else {
											showToast("服务器异常，请稍后再试");
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(statusCode, headers,
											response);
								}
							});

				} else {
					showToast("请输入正确的手机号");

				}
			}
			break;
		case R.id.btn_next_modify_phone:
			// Runs only after a code has arrived. It shows the code-entry row and makes the number
			// field non-clickable.
			if(data!=null){
				rl_verification_code_modify_phone.setVisibility(View.VISIBLE);
				et_verification_code.setClickable(false);
			}
			break;
		case R.id.btn_submit_modify_phone:
			String etCode = et_verification_code_modify_phone.getText().toString();
			if (TextUtils.isEmpty(etCode)) {
				showToast("请输入验证码");
			} else {
				// On a match, the number goes into the "phone" extra with result code 0 and the
				// activity closes.
				if(etCode.equals(data)){
					Intent intent=new Intent();
					intent.putExtra("phone", phoneNum);
					setResult(0,intent);
					finish();
				}else{
					showToast("验证码输入有误，请重新输入");
				}
			}
			break;
		}
	}

	/**
	 * 发送验证码
	 */
	public void sendVerifyCode() {
		// The code view is disabled and the countdown starts before the request is sent, so the
		// countdown runs even if sending fails.
		tv_verification_code.setClickable(false);
		handler.sendEmptyMessage(COUNTDOWN);
		RequestParams params = new RequestParams();
		params.put("phoneNO", phoneNum);
		MyHttpClient
				.post("http://203.0.113.10/PHONE_SERVER/sendPhoneCode", params,
						new MyJsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, JSONObject response) {
								LogUtil.i("response:" + response.optString("msg"));
								try {
									String msg = response.getString("msg");
									if ("success".equals(msg)) {
										// The code is kept only on "success"; any other message
										// leaves data unchanged.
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

	private static final int COUNTDOWN = 0;
	/**
	 * 处理倒计时
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Each tick shows count, then reschedules itself one second later. Starting at 60, the
			// ticks show 60 down to 1, and the 61st tick resets count and re-enables the view.
			if (count > 0) {
				tv_verification_code.setText("重发校验码(" + count + ")");
				count--;
				handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
			} else {
				count = 60;
				tv_verification_code.setClickable(true);
				tv_verification_code.setText("重发校验码");
			}
		};
	};

	protected void onDestroy() {
		// Removes pending ticks so the handler does not update the view after the activity is
		// destroyed.
		handler.removeMessages(COUNTDOWN);
		super.onDestroy();
	}
}
