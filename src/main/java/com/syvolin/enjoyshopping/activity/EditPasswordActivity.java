/*
 * Collects the old password, the new password and its repeat from a form whose views are bound by
 * EditPasswordActivity$$ViewInjector, and both buttons land in onClick. A Handler-driven countdown
 * can relabel the verification-code button once per second and re-enable it when the count runs
 * out.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;

//修改密码
public class EditPasswordActivity extends BaseActivity
{
	private static final int COUNTDOWN = 0;
	@InjectView(R.id.btn_submit_edit)
	Button btn_submit_edit;
	
	@InjectView(R.id.et_username_edit)
	EditText et_username_edit;
	
	@InjectView(R.id.btn_verification_code)
	Button btn_verification_code;
	
	@InjectView(R.id.et_newpassword2_edit)
	EditText et_newpassword2_edit;
	
	@InjectView(R.id.et_newpassword_edit)
	EditText et_newpassword_edit;
	
	@InjectView(R.id.et_verification_code)
	EditText et_verification_code;
	
	@InjectView(R.id.et_oldpassword_edit)
	EditText et_oldpassword_edit;
	
	private String data;
	
	
	/**
	 * Seconds left on the countdown; handleMessage decrements it and sets it back to 60 when it
	 * reaches zero.
	 */
	private int count = 60;//倒计时时间
	
	/**
	 * Each message shows the current count, decrements it and reposts itself one second later.
	 * Starting from 60, the labels run from 60 down to 1, and the 61st message restores the
	 * button's text and clickability.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (count > 0)
			{
				btn_verification_code.setText(count +"后重新获取");
				count --;
				handler.sendEmptyMessageDelayed(COUNTDOWN,1000);
			}else
			{
				count = 60;
				btn_verification_code.setClickable(true);
				btn_verification_code.setText("获取验证码");
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate, so whatever BaseActivity.onCreate does already
		// sees the inflated views.
		setContentView(R.layout.activity_editpassword);
		super.onCreate(savedInstanceState);
	}
	
	
	@OnClick({R.id.btn_verification_code,R.id.btn_submit_edit})
	public void onClick(View v)
	{
		
		RequestParams params = new RequestParams();
		switch (v.getId())
		{
		// Every id falls into default, so both buttons read the same three password fields.
		default:
			     String oldPassword = et_oldpassword_edit.getText().toString();
			     String newPassword = et_newpassword_edit.getText().toString();
			     String password2 = et_newpassword2_edit .getText().toString();
			
			break;
		}
	}
}
