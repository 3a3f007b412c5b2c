/*
 * Lets a user who forgot the password enter a phone number and an image captcha, then opens the
 * SMS-code screen with that number. onCreate draws the first captcha from the shared CodeUtil
 * instance. onClick either redraws the captcha or runs a chain of checks in order: phone format, a
 * server lookup, then the captcha.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.CodeUtil;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {

	@InjectView(R.id.iv_code_forget_pwd)
	ImageView							iv_code_forget_pwd;
	@InjectView(R.id.et_code_forget_pwd)
	EditText							et_code_forget_pwd;
	@InjectView(R.id.et_phone_forget_pwd)
	EditText							et_phone_forget_pwd;
	@InjectView(R.id.iv_refresh_forget_pwd)
	ImageView							iv_refresh_forget_pwd;
	@InjectView(R.id.btn_next_forget_pwd)
	Button								btn_next_forget_pwd;

	private String						phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the captcha image is used right after, so
		// the injected fields must be bound once super.onCreate returns.
		setContentView(R.layout.activity_forget_pwd);
		super.onCreate(savedInstanceState);
		initTopBarForLeftWithWriteBackground("忘记密码");
		iv_code_forget_pwd.setImageBitmap(CodeUtil.getInstance().createBitmap());
	}

	@OnClick({ R.id.iv_refresh_forget_pwd, R.id.btn_next_forget_pwd })
	public void onClick(View v) {
		long currentLoginClickTime = System.currentTimeMillis();
		// A click less than 1000 ms after the previous one is ignored but still moves the
		// timestamp, so taps every 800 ms keep being dropped until a full 1000 ms pause.
		if ((currentLoginClickTime - lastLoginClickTime) < 1000L) {
			lastLoginClickTime = currentLoginClickTime;
		} else {
			lastLoginClickTime = currentLoginClickTime;
			switch (v.getId()) {
			case R.id.iv_refresh_forget_pwd:
				iv_code_forget_pwd.setImageBitmap(CodeUtil.getInstance()
						.createBitmap());
				break;

			case R.id.btn_next_forget_pwd:
				phoneNum = et_phone_forget_pwd.getText().toString();
				if (TextUtils.isEmpty(phoneNum)) {
					showToast("手机号不能为空");
				} else if (!phoneNum.matches("1[3-9][0-9]{9}")) {
					showToast("请输入正确的手机号");
				} else {
					RequestParams params = new RequestParams();
					params.put("webuserPhone", phoneNum);

					MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/findUserByPhoneNo",
							params, new MyJsonHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, JSONObject response) {
									try {
										String msg = response.getString("msg");
										LogUtil.i("msg:" + msg);
										// The captcha is checked only after the server reports the
										// number as registered.
										if ("success".equals(msg)) {
											String code = et_code_forget_pwd
													.getText().toString();
											if (TextUtils.isEmpty(code)) {
												showToast("请输入验证码");
											} else if (!CodeUtil.getInstance()
													.getCode()
													.equalsIgnoreCase(code)) {
												showToast("验证码输入有误，请重新输入");
												et_code_forget_pwd.setText("");
											} else {
												Intent intent = new Intent(
														ForgetPasswordActivity.this,
														ForgetPwdVerifyCodeActivity.class);
												intent.putExtra("phoneNum",
														phoneNum);
												startActivity(intent);
											}
										} else if ("error".equals(msg)) {
											showToast("该手机号未注册过");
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
				}
				break;

			default:
				break;
			}
		}
	}
}
