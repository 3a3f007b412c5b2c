/*
 * Runs the phone-number registration screen in two steps driven by one onClick. A tap on the code
 * button checks the number with the server, and if no user has it, locks the number field, starts
 * a 60-second countdown on the button and asks the server to send a code, which is kept in data. A
 * tap on submit checks the typed code against data and validates the nickname and password. It
 * then posts the phone number, the MD5 hex of the password and the nickname, and saves the
 * returned user in the local FinalDb on success. The Handler runs the countdown by posting
 * messages to itself.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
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

/**
 * 类说明：用户注冊页面
 */
public class MyRegisterActivity extends BaseActivity {

    /**
     * Message code for the countdown. handleMessage does not inspect it, so any message sent to
     * handler advances the countdown.
     */
    private static final int COUNTDOWN = 0;
    @InjectView(R.id.btn_submit_register)
    Button btn_submit_register;
    @InjectView(R.id.et_username_register)
    EditText et_username_register;
    @InjectView(R.id.et_password_register)
    EditText et_password_register;
    @InjectView(R.id.tv_verification_code)
    Button tv_verification_code;
    @InjectView(R.id.et_verification_code)
    EditText et_verification_code;
    @InjectView(R.id.et_nickname_register)
    EditText et_nickname_register;
    private int count = 60;
    /**
     * Verification code from the last successful send-code reply. It stays null until then, and
     * code.equals(null) is false, so submit rejects every code before a send succeeds.
     */
    private String data;
    /**
     * Phone number read from the username field on each accepted click, and shared by both
     * branches and the server callbacks.
     */
    private String phoneNum;
    // Counts down once per second before the verification code can be requested again
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: the first message shows 60 and leaves 59. Each later message, one second
            // apart, shows one less, so after 1 is shown count is 0. The next message, about 60
            // seconds after the first, restores the button.
            if (count > 0) {
                tv_verification_code.setText(count + "后重新获取");
                count--;
                // Reposting with a 1000 ms delay keeps the countdown going, and the chain ends
                // only through the else branch.
                handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
            } else {
                count = 60;
                // Makes clickable again the code button that the send-code path locked.
                tv_verification_code.setClickable(true);
                tv_verification_code.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_submit_register, R.id.tv_verification_code})
    public void onClick(final View v) {
        // A click less than 1000 ms after the previous one is ignored, and every click, ignored or
        // not, moves lastLoginClickTime forward. Example: taps at 0, 800 and 1600 ms; the second
        // is ignored (800 < 1000), and so is the third (1600 - 800 = 800).
        long currentLoginClickTime = System.currentTimeMillis();
        if (currentLoginClickTime - lastLoginClickTime < 1000) {
            lastLoginClickTime = currentLoginClickTime;
        } else {
            lastLoginClickTime = currentLoginClickTime;
            final RequestParams params = new RequestParams();
            phoneNum = et_username_register.getText().toString();
            switch (v.getId()) {
                case R.id.tv_verification_code:
                    if (TextUtils.isEmpty(phoneNum)) {
                        showToast("账号不能为空");
                    } else if (!phoneNum.matches("1[3-9][0-9]{9}")) {
                        showToast("请输入正确的手机号");
                    } else {
                        params.put("webuserPhone", phoneNum);
                        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findUserByPhoneNo", params,
                                new JsonHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        try {
                                            String msg = response.getString("msg");
                                            LogUtil.i("msg:" + msg);
                                            // In this reply, success means a user with that phone
                                            // was found, so the number is refused and the field
                                            // cleared. error means no such user, which is the only
                                            // case that lets registration continue.
                                            if ("success".equals(msg)) {
                                                showToast("手机号已经注册过");
                                                et_username_register.setText(null);
                                                et_username_register.setEnabled(true);
                                                et_username_register.setClickable(true);
                                            } else if ("error".equals(msg)) {
                                                // Locks the number field and the code button and
                                                // starts the countdown before the send request is
                                                // made.
                                                et_username_register.setEnabled(false);
                                                et_username_register.setClickable(false);
                                                tv_verification_code.setClickable(false);
                                                handler.sendEmptyMessage(COUNTDOWN);
                                                // A new RequestParams, shadowing the outer one, that
                                                // carries the number under the key phoneNO instead
                                                // of webuserPhone.
                                                RequestParams params = new RequestParams();
                                                params.put("phoneNO", phoneNum);
                                                MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/sendPhoneCode", params,
                                                        new MyJsonHttpResponseHandler() {
                                                            @Override
                                                            public void onSuccess(int statusCode, Header[] headers,
                                                                                  JSONObject response) {
                                                                LogUtil.i("response received");
                                                                try {
                                                                    String msg = response.getString("msg");
                                                                    if ("success".equals(msg)) {
                                                                        // The code the user must later type is kept here and
                                                                        // compared in the submit branch; the other replies
                                                                        // only show a toast and leave data as it was.
                                                                        data = response.getString("data");
                                                                        LogUtil.i("verification code received");
                                                                    } else if ("phoneError".equals(msg)) {
                                                                        showToast("手机格式错误");
                                                                    } else if ("sendError".equals(msg)) {
                                                                        showToast("获取验证码失败");
                                                                    } else {
                                                                        showToast("服务器异常，请稍后再试");
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                super.onSuccess(statusCode, headers, response);
                                                            }
                                                        });
                                            } else {
                                                showToast("服务器异常，请稍后再试");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Sits after the try, so the base handler still runs when
                                        // the reply has no msg.
                                        super.onSuccess(statusCode, headers, response);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                                          JSONObject errorResponse) {
                                        // A failed lookup only shows the network-error toast; no
                                        // field or button state is changed.
                                        showToast(R.string.toast_network_error);
                                        super.onFailure(statusCode, headers, throwable, errorResponse);
                                    }
                                });
                    }
                    break;
                case R.id.btn_submit_register:
                    String code = et_verification_code.getText().toString();
                    String nickname = et_nickname_register.getText().toString();
                    String password = et_password_register.getText().toString();
                    // The checks run in order and stop at the first failure: code present, code
                    // equal to data, nickname present, password present, password format.
                    if (TextUtils.isEmpty(code)) {
                        showToast("注册码不能为空");
                    } else if (!code.equals(data)) {
                        showToast("输入的注册码有误");
                    } else if (TextUtils.isEmpty(nickname)) {
                        showToast("昵称不能为空");
                    } else if (TextUtils.isEmpty(password)) {
                        showToast("密码不能为空");
                    } else if (!password.matches("[0-9a-zA-Z]{8,16}")) {
                        showToast("请输入8-16位字母或数字");
                        et_password_register.setText(null);
                    } else {
                        // params is the one created at the top of this click, so in this branch it
                        // starts empty.
                        params.put("webuserPhone", phoneNum);
                        // Only the MD5 hex digest of the password, 32 hex characters, is sent, not
                        // the typed text.
                        params.put("webuserPassword", DigestUtils.md5Hex(password));
                        params.put("webuserName", nickname);
                        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/addUser", params,
                                new MyJsonHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        try {
                                            String msg = response.getString("msg");
                                            LogUtil.i("msg:" + msg);
                                            if ("success".equals(msg)) {
                                                showToast("注册成功");
                                                // This local data holds the server's user object and
                                                // hides the String field of the same name.
                                                JSONObject data = response.getJSONObject("data");
                                                Gson gson = new Gson();
                                                // Gson fills User's fields from the JSON keys with
                                                // matching names, and the resulting user is then
                                                // stored through FinalDb created for this activity.
                                                User user = gson.fromJson(data.toString(), User.class);
                                                LogUtil.i(user.toString());
                                                FinalDb db = FinalDb.create(MyRegisterActivity.this);
                                                db.save(user);
                                            } else if ("error".equals(msg)) {
                                                showToast("注册失败");
                                            } else {
                                                showToast("服务器异常，请稍后再试");
                                            }
                                            // Sits inside the try, so, unlike the lookup handler,
                                            // the base onSuccess is skipped when parsing throws.
                                            super.onSuccess(statusCode, headers, response);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                    break;
            }
        }
    }
}
