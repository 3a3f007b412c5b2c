/*
 * Lets a user set a new password for the phone number passed in the starting intent. Clicks on the
 * show-password area flip both password fields between masked and plain text. Submitting checks
 * that the first field is not empty, holds 6 to 10 non-whitespace characters and equals the second
 * field. It then posts the phone number and the MD5 hex digest of the password. The server's "msg"
 * value decides the outcome: "success" goes through the handler to a dialog leading to
 * LoginActivity, any other value shows a toast.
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

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity{
	/**
	 * false means both fields are masked and the eye icon is unselected; only the show-password
	 * branch of onClick changes it.
	 */
	private boolean isShowPwd=false;
	
	@InjectView(R.id.iv_show_pwd_modify_pwd)
	ImageView iv_show_pwd_modify_pwd;
	@InjectView(R.id.et_new_pwd_modify_pwd)
	EditText et_new_pwd_modify_pwd;
	@InjectView(R.id.et_new_pwd2_modify_pwd)
	EditText et_new_pwd2_modify_pwd;
	@InjectView(R.id.btn_submit_modify_pwd)
	Button btn_submit_modify_pwd;
	@InjectView(R.id.rl_show_pwd_modify_pwd)
	RelativeLayout rl_show_pwd_modify_pwd;
	
	private String phoneNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_modify_pwd);
		super.onCreate(savedInstanceState);
		initTopBarForLeftWithWriteBackground("修改密码");
		// If the intent carries no "phoneNum" extra this is null and is sent as-is.
		phoneNum=getIntent().getStringExtra("phoneNum");
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage and the dialog run on the UI
	 * thread; the message's content is ignored.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {

			final View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.dialog_register_success, null);
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					ModifyPasswordActivity.this,AlertDialog.THEME_HOLO_LIGHT);
			 final AlertDialog dialog = builder.create();
			 dialog.setView(view);
			 TextView tv_login_dialog=(TextView) view.findViewById(R.id.tv_login_dialog);
			 TextView tv_tip_dialog=(TextView) view.findViewById(R.id.tv_tip_dialog);
			 tv_tip_dialog.setText("修改密码成功！");
			 tv_login_dialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Starts the login screen and closes the dialog; this activity is not finished
					// and stays on the back stack.
					Intent intent=new Intent(v.getContext(), LoginActivity.class);
					startActivity(intent);
					dialog.dismiss();
				}
			});
			 dialog.show();
			
		}
	};
	
	@OnClick({R.id.btn_submit_modify_pwd,R.id.rl_show_pwd_modify_pwd})
	public void onClick(View v){
		// A click within 1000 ms of the previous one is dropped, and the timestamp is updated even
		// then: taps at 0, 800 and 1600 ms are 800 ms apart each, so the second and third are both
		// ignored.
		long currentLoginClickTime = System.currentTimeMillis();
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime=currentLoginClickTime;
			return;
		}
		lastLoginClickTime=currentLoginClickTime;
		int id=v.getId();
		switch (id) {
		case R.id.rl_show_pwd_modify_pwd:
			if(isShowPwd){
				et_new_pwd_modify_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				et_new_pwd2_modify_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				iv_show_pwd_modify_pwd.setSelected(false);
				isShowPwd=false;
			}else{
				et_new_pwd_modify_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				et_new_pwd2_modify_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				iv_show_pwd_modify_pwd.setSelected(true);
				isShowPwd=true;
			}
			break;

		case R.id.btn_submit_modify_pwd:
			String pwd=et_new_pwd_modify_pwd.getText().toString();
			if(TextUtils.isEmpty(pwd)){
				showToast("密码不能为空");
				return;
			}else if(!pwd.matches("[\\S]{6,10}")){
				showToast("密码由6-10位英文字母及数字或符号组成");
				return;
			}
			String pwd2=et_new_pwd2_modify_pwd.getText().toString();
			if(!pwd.equals(pwd2)){
				showToast("确认密码与密码不一致");
				return;
			}
			RequestParams params=new RequestParams();
			params.put("webuserPhone", phoneNum);
			// Only the digest, 32 lowercase hex characters, is sent and never the typed text.
			params.put("webuserPassword", DigestUtils.md5Hex(pwd));
			MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editUserPassword", params, new MyJsonHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					// If the response has no "msg" key, getString throws, only the stack trace is
					// printed, no toast appears and super.onSuccess is skipped.
					try {
						String msg=response.getString("msg");
						LogUtil.i("msg:"+msg);
						if("success".equals(msg)){
							// The dialog is shown through the handler rather than built here.
							handler.sendEmptyMessage(0);
						}else if("error".equals(msg)){
							showToast("修改失败，请稍后再试");
						}else{
							showToast("服务器异常，请稍后再试");
						}
						// Runs only after the branch above completes without a JSONException.
						super.onSuccess(statusCode, headers, response);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			break;
	
		default:
			break;
		}
	}
}
