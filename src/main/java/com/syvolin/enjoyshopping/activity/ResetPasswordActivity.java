/*
 * Lets the logged-in user change the password. The back image closes the screen. The submit button
 * checks the old password against the MD5 hash held in the local FinalDb User row, validates the
 * new password and its confirmation, then posts the new hash to the server. Only a "success" reply
 * writes the new hash back to the local row and closes the screen. Every failed check shows a
 * toast and stops there.
 */
package com.syvolin.enjoyshopping.activity;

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
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import net.tsz.afinal.FinalDb;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity {

    @InjectView(R.id.btn_submit_reset)
    Button btn_submit_reset;
    @InjectView(R.id.et_new_pwd_reset)
    EditText et_new_pwd_reset;
    @InjectView(R.id.iv_back_fragment_my)
    ImageView iv_back_fragment_my;
    @InjectView(R.id.et_old_pwd_reset)
    EditText et_old_pwd_reset;
    @InjectView(R.id.et_new_pwd2_reset)
    EditText et_new_pwd2_reset;
    /**
     * Both are set on each submit, and the response callback reuses them to store the updated
     * user.
     */
    private FinalDb finalDb;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pwd);

        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back_fragment_my, R.id.btn_submit_reset})
    public void onClick(View view){
        long currentLoginClickTime = System.currentTimeMillis();

        // A tap less than 1000 ms after the previous one is ignored but still moves the timestamp,
        // so steady tapping stays ignored. With taps at 0, 800 and 1500 ms only the first runs,
        // because 1500 − 800 = 700.
        if((currentLoginClickTime - lastLoginClickTime) < 1000){
            lastLoginClickTime = currentLoginClickTime;
            return;
        }
        lastLoginClickTime = currentLoginClickTime;
        switch (view.getId()){
            case R.id.iv_back_fragment_my:
                finish();
                break;
            case R.id.btn_submit_reset:
                String oldpwd = et_old_pwd_reset.getText().toString();
                if (TextUtils.isEmpty(oldpwd)){
                    showToast("当前密码不能为空");
                    return;
                }
                finalDb = FinalDb.create(this);
                // Takes the first stored User as the current account, so at least one row must
                // exist or get(0) throws.
                user = finalDb.findAll(User.class).get(0);
                // The stored password is an MD5 hex digest, so the typed text is hashed the same
                // way before comparing.
                if(!DigestUtils.md5Hex(oldpwd).equals(user.getWebuserPassword())){
                    showToast("当前密码输入有误");
                    return;
                }

                String newpwd = et_new_pwd_reset.getText().toString();
                if (TextUtils.isEmpty(newpwd)){
                    showToast("新密码不能为空");
                    return;
                }
                // matches() needs the whole string to be 6 to 10 non-whitespace characters:
                // "abc123" passes, while "abc12" and "abc 123" fail.
                if(!newpwd.matches("[\\S]{6,10}")){
                    showToast("密码由6-10位英文字母及数字或符号组成");
                    return;
                }
                String newpwd2 = et_new_pwd2_reset.getText().toString();
                if(!newpwd.equals(newpwd2)){
                    showToast("确认密码与密码不一致");
                    return;
                }

                RequestParams params = new RequestParams();
                params.put("webuserId",user.getWebuserId());
                params.put("webuserPassword", DigestUtils.md5Hex(newpwd));
                // The in-memory user takes the new hash now, but the database row is updated only
                // in the success branch below.
                user.setWebuserPassword(DigestUtils.md5Hex(newpwd));
                MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editWebUserByWebUserId", params, new MyJsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            String msg = response.getString("msg");
                            LogUtil.i("msg:" + msg);
                            if("success".equals(msg)){
                                finalDb.update(user);
                                showToast("修改成功");
                                finish();
                            } else {
                                showToast("修改失败，请稍后再试");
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
