/*
 * Edits the delivery address of the locally stored user. onCreate reads the first User row from
 * the FinalDb database and shows its address. Submitting posts the new address to the server. The
 * local row is written, and the screen closed, only when the server replies with msg "success".
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址
 * 
 */
public class AddressActivity extends BaseActivity {
	@InjectView(R.id.et_address_accept)
	EditText et_address_accept; // 地址
	@InjectView(R.id.iv_back_fragment_my)
	ImageView iv_back_fragment_my;
	private FinalDb finalDb;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reset_address);
		super.onCreate(savedInstanceState);

		finalDb = FinalDb.create(this);
		// Requires at least one User row in the local database; the activity reads only the first
		// one.
		user = finalDb.findAll(User.class).get(0);
		et_address_accept.setText(user.getWebuserAddress());
	}

	@OnClick({R.id.iv_back_fragment_my, R.id.btn_submit_accept })
	public void onClick(View view) {
		long currentLoginClickTime = System.currentTimeMillis();
		// Same one-second guard as the other screens; a rejected tap still moves
		// lastLoginClickTime forward.
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		switch (view.getId()) {
		case R.id.iv_back_fragment_my:
			finish();
			break;
		case R.id.btn_submit_accept: // 确认
			final String address = et_address_accept.getText().toString();
			if (TextUtils.isEmpty(address)) {
				showToast("送货地址不能为空");
				return;
			}
			String userid = MySharePreference.getString("userid");
			RequestParams params = new RequestParams();
			params.put("webuserId", userid);
			params.put("webuserAddress", address);
			// The in-memory user is changed before the request, but the database is written only
			// after the server confirms.
			user.setWebuserAddress(address);
			MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editWebUserByWebUserId", params, new MyJsonHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						String msg = response.getString("msg");
						LogUtil.i("msg:" + msg);
						// Any other msg value shows nothing and keeps the screen open.
						if ("success".equals(msg)) {
							finalDb.update(user); // 修改本地数据库
							showToast("修改成功");
							finish();
						}
					} catch (JSONException e) {
						showToast("数据加载失败，请稍后再试");
						e.printStackTrace();
					}
					super.onSuccess(statusCode, headers, response);
				}
			});
			break;
		}
	}

}
