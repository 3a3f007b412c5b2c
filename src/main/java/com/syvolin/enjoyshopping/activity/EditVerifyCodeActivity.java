/*
 * Requests an SMS verification code for the phone number passed in the Intent. The user types it
 * and continues to RegisterInfoActivity only if it matches the code the server returned.
 * sendVerifyCode runs from onCreate and from the resend label; it disables that label and starts a
 * Handler countdown that re-enables it after 60 seconds. The server's code is kept in data and
 * compared locally on "next", and onDestroy drops pending countdown messages.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

//填写验证码
public class EditVerifyCodeActivity extends BaseActivity
{	
	/**重发校验码倒计时*/
	private static final int COUNTDOWN = 0;
	/**
	 * Seconds remaining before a resend is allowed; set back to 60 when the countdown ends.
	 */
	private int count = 60;
	/**重发校验码*/
	@InjectView(R.id.tv_verification_code) TextView tv_verification_code;
	/**提示文本*/
	@InjectView(R.id.tv_tip_phone_register) TextView tv_tip_phone_register;
	/**下一步*/
	@InjectView(R.id.btn_next_register) Button btn_next_register;
	/**输入的验证码*/
	@InjectView(R.id.et_verification_code) EditText et_verification_code;

	private String phoneNum;
	/**
	 * Code from the last successful send response. It is null until one arrives, so any input is
	 * rejected as wrong before then.
	 */
	private String data;
	
	/**
	 * Starting at 60, the first message shows 60 and each later one, a second apart, shows one
	 * less. The message at 60 seconds finds count at 0, restores the label and re-enables clicks.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (count > 0)
			{
				tv_verification_code.setText("重发校验码("+count+")");
				count --;
				handler.sendEmptyMessageDelayed(COUNTDOWN,1000);
			}else
			{
				count = 60;
				tv_verification_code.setClickable(true);
				tv_verification_code.setText("重发校验码");
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_verify_code);
		// The layout is set first so the views exist when BaseActivity.onCreate runs and before
		// tv_tip_phone_register is used below.
		super.onCreate(savedInstanceState);
		
		initTopBarForLeftWithWriteBackground("填写校验码");
		phoneNum = getIntent().getStringExtra("phoneNum");
		tv_tip_phone_register.setText(String.format(getResources().getString(R.string.register_tip_verify_code), phoneNum));
		// The first code request and its countdown start as soon as the screen opens.
		sendVerifyCode();
	}

	/**
	 * 触摸事件处理
	 * @param v
	 */
	@OnClick({R.id.tv_verification_code,R.id.btn_next_register})
	public void onClick(View v)
	{
		// Clicks less than a second after the previous one are ignored, and the timestamp moves
		// forward even then. Tapping every half second is therefore blocked until a full second of
		// quiet passes.
		long currentLoginClickTime=System.currentTimeMillis();
		if (currentLoginClickTime-lastLoginClickTime<1000)
		{
			lastLoginClickTime=currentLoginClickTime;
			return ;
		}
		lastLoginClickTime=currentLoginClickTime;
		
		switch (v.getId())
		{
		case R.id.tv_verification_code:
			sendVerifyCode();
			break;
		case R.id.btn_next_register:
			String code = et_verification_code.getText().toString();
			if (TextUtils.isEmpty(code)) 
			{
				showToast("验证码不能为空");
				return;
			}else if (!code.equals(data)) 
			{
				showToast("输入的注册码有误");
				return;
			}
			Intent intent = new Intent(this,RegisterInfoActivity.class);
			intent.putExtra("phoneNum", phoneNum);
			startActivity(intent);
			
			break;
		}
	}

	/**
	 * 验证码请求
	 */
	public void sendVerifyCode()
	{
		// The label is made unclickable before the request, so no second send can start until the
		// countdown re-enables it.
		tv_verification_code.setClickable(false);
		handler.sendEmptyMessage(COUNTDOWN);
		RequestParams params = new RequestParams();
		params.put("phoneNO", phoneNum);

		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/sendPhoneCode", params, new MyJsonHttpResponseHandler()
		{

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response)
			{
				try
				{
					String msg = response.getString("msg");
					if ("success".equals(msg))
					{
						 // Overwrites the expected code, so an earlier code stops matching once a
						 // resend succeeds.
						 data = response.getString("data");
					} else if ("phoneError".equals(msg))
					{
						showToast("手机格式错误");
					} else if ("sendError".equals(msg))
					{
						showToast("获取短信验证码失败");
					} else
					{
						showToast("服务器异常，请稍后再试");
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, response);
			}

		});
	}
	
	@Override
	protected void onDestroy()
	{
		// Removes the pending delayed message so the handler does not update the label after the
		// activity is gone.
		handler.removeMessages(COUNTDOWN);
		super.onDestroy();
	}
}
