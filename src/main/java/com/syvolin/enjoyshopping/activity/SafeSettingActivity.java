/*
 * Offers two settings: one opens the password reset screen, and the other opens the phone change
 * screen for a result. When that screen returns a phone number, onActivityResult posts it with the
 * stored user's id. On a success message it writes the number into the local user record, which is
 * the first row of the FinalDb user table, read once in onCreate.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全设置：修改密码、修改手机号
 */
public class SafeSettingActivity extends BaseActivity implements View.OnClickListener {
	private FinalDb finalDb;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_safe_setting);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("安全设置");
		finalDb = FinalDb.create(this);
		// Requires at least one stored user; with none, get(0) throws IndexOutOfBoundsException.
		user = finalDb.findAll(User.class).get(0);
		findViewById(R.id.tv_password_safe).setOnClickListener(this);
		findViewById(R.id.tv_phone_safe).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_password_safe:
			startActivity(new Intent(this, ResetPasswordActivity.class));
			break;
		case R.id.tv_phone_safe:
			startActivityForResult(new Intent(this, ModifyPhoneActivity.class), 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 equals RESULT_CANCELED, so the phone screen must finish with 0 for the
		// change to be applied. A plain back press also gives 0 but with null data, which the data
		// check filters out.
		if (requestCode == 0 && resultCode == 0 && data != null) {
			final String phone = data.getStringExtra("phone");
			RequestParams params = new RequestParams();
			params.put("webuserId", user.getWebuserId());
			params.put("webuserPhone", phone);
			MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editWebUserByWebUserId", params,
					new MyJsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							try {
								String msg = response.getString("msg");
								LogUtil.i("msg:" + msg);
								// Any other msg leaves the local record unchanged and shows
								// nothing. A missing msg throws JSONException, which is only
								// printed.
								if ("success".equals(msg)) {
									user.setWebuserPhone(phone);
									finalDb.update(user);
									showToast("修改成功");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(statusCode, headers, response);
						}
					});
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
