/*
 * Runs the first sign-up step: the user enters a phone number and the text of a locally drawn
 * picture code, and the server is asked whether that number is already registered. Only when the
 * number is free and the picture code matches does the screen lock both inputs and reveal the
 * send-code panel. The OK button there opens EditVerifyCodeActivity with the number held in
 * phoneNum. Cancel unlocks everything and draws a new picture.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RegisterActivity extends BaseActivity {
	@InjectView(R.id.tv_phone_register)
	TextView tv_phone_register;// 验证码发送的手机号
	@InjectView(R.id.rl_send_code_register)
	RelativeLayout rl_send_code_register;// 输入验证码界面的布局
	@InjectView(R.id.btn_next_register)
	Button btn_next_register;// 下一步
	@InjectView(R.id.et_username_register)
	EditText et_username_register;// 手机号输入框
	@InjectView(R.id.btn_ok_register)
	Button btn_ok_register;// 确定
	@InjectView(R.id.btn_cancel_register)
	Button btn_cancel_register;// 取消
	@InjectView(R.id.tv_code_refresh_register)
	TextView tv_code_refresh_register;// 换一张图片
	@InjectView(R.id.et_code_register)
	EditText et_code_register;// 图片验证码输入框
	@InjectView(R.id.iv_code_register)
	ImageView iv_code_register;// 验证码图片
	@InjectView(R.id.tv_tip_register)
	TextView tv_tip_register;// 提示红色部分
	/**
	 * Assigned on each next press before validation, and read later by the OK button.
	 */
	private String phoneNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);
		initTopBarForLeftWithWriteBackground("");
		// The next step compares the input against getCode, so each new bitmap changes the
		// expected answer.
		iv_code_register.setImageBitmap(CodeUtil.getInstance().createBitmap());
		LogUtil.i("code:" + CodeUtil.getInstance().getCode());
		
		//字体部分变色
		SpannableStringBuilder style = new SpannableStringBuilder(getResources().getString(R.string.register_tip_red));     
		// Colours characters 7, 8 and 9 of the tip string red, since end index 10 is exclusive.
		// The resource must be at least 10 characters long or setSpan throws.
		style.setSpan(new ForegroundColorSpan(Color.RED),7,10,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_tip_register.setText(style);
	}

	@OnClick({ R.id.tv_code_refresh_register,R.id.btn_next_register,R.id.btn_ok_register,R.id.btn_cancel_register})
	public void onClick(View view) {
		long currentLoginClickTime = System.currentTimeMillis();
		// A click within 1000 ms of the previous one is dropped but still moves the timestamp, so
		// steady tapping stays ignored. Example: clicks at 0, 500 and 1200 ms give gaps of 500 and
		// 700, so only the first runs.
		if(currentLoginClickTime - lastLoginClickTime < 1000){
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		switch (view.getId()) {
		case R.id.tv_code_refresh_register:{// 换一张验证图片
			iv_code_register.setImageBitmap(CodeUtil.getInstance().createBitmap());
			LogUtil.i("code:" + CodeUtil.getInstance().getCode());
			break;
		}
		case R.id.btn_next_register:{// 下一步
			phoneNum = et_username_register.getText().toString();
			if (TextUtils.isEmpty(phoneNum)) {
				showToast("手机号不能为空");
				return;
			} else if (!phoneNum.matches("1[3-9][0-9]{9}")) {
				showToast("请输入正确的手机号");
				return;
			}
			showProgressDialog();
			RequestParams params = new RequestParams();
			params.put("webuserPhone", phoneNum);
			MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findUserByPhoneNo",params, new MyJsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						// Closed first so the dialog goes away on every reply branch, including a
						// JSON parse failure.
						dismissProgressDialog();
						String msg = response.getString("msg");
						LogUtil.i("msg:"+msg);
						// A msg of "success" means the number was found and is taken, and "error"
						// means it is free. Any other value is reported as a server fault.
						if("success".equals(msg)){//手机号已注册
							showToast("手机号已经注册过");
							et_username_register.setText(null);
							et_username_register.setEnabled(true);
							et_username_register.setClickable(true);
						}else if("error".equals(msg)){//手机号未注册
							//验证验证码是否正确
							String code = et_code_register.getText().toString();
							if (TextUtils.isEmpty(code)) {
								showToast("请输入验证码");
								return;
							} 
							// The picture code is checked only after the server says the number is
							// free, and case is ignored. A wrong entry clears the field but keeps
							// the same picture.
							if (!CodeUtil.getInstance().getCode().equalsIgnoreCase(code)) {
								showToast("验证码输入有误，请重新输入");
								et_code_register.setText("");
								return;
							}
							//图片验证码输入正确才弹出输入短信验证码界面
			                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			                imm.hideSoftInputFromWindow(RegisterActivity.this.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
			                
							tv_phone_register.setText(phoneNum);
							// Locks both inputs and the next button so the number shown in
							// tv_phone_register cannot change while the panel is open; cancel
							// undoes each lock.
							et_username_register.setClickable(false);
							et_username_register.setFocusable(false);
							et_code_register.setClickable(false);
							et_code_register.setFocusable(false);
							rl_send_code_register.setVisibility(View.VISIBLE);
							btn_next_register.setClickable(false);
						}else{
							showToast("服务器异常，请稍后再试");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					super.onSuccess(statusCode, headers, response);
				}
			});
			break;
			}
		case R.id.btn_cancel_register:{
			// setFocusableInTouchMode is restored as well because setFocusable(false) also cleared
			// it.
			et_username_register.setClickable(true);
			et_username_register.setFocusable(true);
			et_code_register.setClickable(true);
			et_code_register.setFocusable(true);
			et_username_register.setText("");
			et_code_register.setText("");
			et_username_register.setFocusableInTouchMode(true);
			et_code_register.setFocusableInTouchMode(true);
			btn_next_register.setClickable(true);
			rl_send_code_register.setVisibility(View.GONE);
			iv_code_register.setImageBitmap(CodeUtil.getInstance().createBitmap());
			break;
		}
		case R.id.btn_ok_register:{//跳转到填写验证码界面
			Intent intent = new Intent(this,EditVerifyCodeActivity.class);
			intent.putExtra("phoneNum", phoneNum);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

}
