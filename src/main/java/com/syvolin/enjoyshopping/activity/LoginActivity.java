/*
 * Runs the login screen: it prefills the last account name, then sends taps on four widgets
 * through one onClick that opens the forgot-password or register screen, logs in with an account,
 * or enters as a guest. Account login checks the input and posts the name with an MD5 hash of the
 * password. On success it caches the returned User in a FinalDb table, replacing any other cached
 * user, stores the name, id and returned password in shared preferences, and opens MainActivity.
 * Guest entry posts an empty request and caches the returned user the same way, then opens
 * MainActivity and closes this screen.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.UnReadComment;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;

import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @InjectView(R.id.tv_forget_pwd_login)
    TextView tv_forget_pwd_login;//跳转到忘记密码页面的TextView控件

    @InjectView(R.id.et_username_login)
    EditText et_username_login;//输入用户名的EditText控件

    @InjectView(R.id.et_password_login)
    EditText et_password_login;//输入密码的EditText控件

    @InjectView(R.id.btn_submit_login)
    Button btn_submit_login;//提交登录验证的Button控件

    @InjectView(R.id.btn_submit_register)
    Button btn_submit_register;//跳转到注册页面提交按钮

    @InjectView(R.id.iv_skip_login)
    ImageView iv_skip_login;//跳过登录

    /**
     * 数据库
     */
    FinalDb finalDb;        // 缓存用户信息的数据库
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);

        // Fills in the name that the last successful account login stored under "loginName"; a
        // null or empty value leaves the field blank. et_username_login must already be bound at
        // this point.
        String loginName = MySharePreference.getString("loginName");
        if(!TextUtils.isEmpty(loginName)) {
            et_username_login.setText(loginName);
        }
        // This instance database is used only by the guest path; the account path opens its own
        // handle inside its callback.
        finalDb = FinalDb.create(this);//数据库
    }

    /**
     * 监听器
     * @param view
     */
    @OnClick({R.id.tv_forget_pwd_login, R.id.btn_submit_login, R.id.iv_skip_login, R.id.btn_submit_register})
    public void onClick(View view) {
        // Taps less than 1000 ms after the previous tap are dropped, and each dropped tap also
        // resets the clock. Example: taps at 0, 600 and 1300 ms run only the first, because 600 −
        // 0 and 1300 − 600 are both under 1000.
        long currentLoginClickTime = System.currentTimeMillis();
        if(currentLoginClickTime - lastLoginClickTime < 1000) {
            lastLoginClickTime = currentLoginClickTime;
            return ;
        }
        lastLoginClickTime = currentLoginClickTime;
        switch (view.getId()) {
            // 跳转到忘记密码页面
            case R.id.tv_forget_pwd_login:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            // 提交登录验证
            case R.id.btn_submit_login:
                // 获取输入框的值
                final String username = et_username_login.getText().toString();
                final String password = et_password_login.getText().toString();
                if(TextUtils.isEmpty(username)) {
                    showToast("账号不能为空");
                    return;
                } else {
                    if(username.matches("1[3-9][0-9]{9}") || username.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(.[a-zA-Z0-9_-]+)+$")) {

                    } else {
                        showToast("请输入合法的手机号或邮箱");
                        return ;
                    }
                }
                if(TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }

                showProgressDialog();
                RequestParams params = new RequestParams();
                params.put("webuserPhone", username);
                // The server gets the 32-character lowercase hex MD5 of the password, never the
                // typed text. The name is sent as webuserPhone even when it is an email address.
                params.put("webuserPassword", DigestUtils.md5Hex(password));
                // The handler runs when the reply arrives; username is final so the success branch
                // can still store it.
                MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/phoneLogin", params, new MyJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // 响应中含有密码，只记录msg
                            LogUtil.i("login:" + response.optString("msg"));
                            // getString throws JSONException when "msg" is missing, which goes to
                            // the catch. Otherwise there are three outcomes: "success", "error",
                            // or anything else.
                            String msg = response.getString("msg");
                            if("success".equals(msg)) {
                                JSONObject data = response.getJSONObject("data");
                                Gson gson = new Gson();
                                // Gson fills the User from the "data" object by matching field
                                // names.
                                User user = gson.fromJson(data.toString(), User.class);
                                LogUtil.i(user.toString());

                                /************************************ 数据库缓存 **************************************************/
                                FinalDb db = FinalDb.create(LoginActivity.this);
                                //查询是否有登录用户的信息在数据库中
                                List<User> list = db.findAll(User.class);
                                User userinfo = null;;
                                // Only the first cached row is compared. Example: if user 5 is
                                // cached, logging in as 5 updates that row; logging in as 7
                                // deletes all User and UnReadComment rows and saves user 7, so
                                // unread comments from another account are not kept.
                                if (list == null || list.size() == 0) {
                                    //为空
                                    System.out.println("為空");
                                }else{
                                    //不为空
                                    userinfo = list.get(0);
                                    System.out.println("不為空");
                                }
                                //检测当前用户是否是第一次登录本产品 true id相等 false id不相等
                                if (userinfo != null && userinfo.getWebuserId().equals(user.getWebuserId())) {
                                    //当前登录用户不是第一次登录
                                    db.update(user);
                                } else {
                                    //是第一次登录  将数据库清空，然后插入这个用户
                                    db.deleteAll(User.class);
                                    db.deleteAll(UnReadComment.class);
                                    db.save(user);
                                }
                                /************************************ 缓存 **************************************************/

                                dismissProgressDialog();
                                // 将登录的用户名保存到sharePreference中
                                MySharePreference.save("loginName", username);
                                // userid and password come from the server's User, not from the
                                // typed fields, so "password" holds whatever webuserPassword the
                                // reply carried.
                                MySharePreference.save("userid", user.getWebuserId());
                                MySharePreference.save("password", user.getWebuserPassword());
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                // After an account login this screen stays on the back stack; only
                                // the guest path calls finish.
                                startActivity(intent);

                            } else if("error".equals(msg)) {
                                // "error" means wrong credentials; any other msg gets the generic
                                // load-failure message instead.
                                showToast("您的用户名或密码有误");
                                // 隐藏加载动画
                                dismissProgressDialog();
                                btn_submit_login.setClickable(true);
                            } else {
                                showToast("数据加载失败，请稍后再试");
                                // 隐藏加载动画
                                dismissProgressDialog();
                                btn_submit_login.setClickable(true);
                            }

                        } catch (JSONException e) {
                            // 隐藏加载动画
                            dismissProgressDialog();
                            // A missing "msg" or "data" key, or a "data" value that is not an
                            // object, ends up here: the dialog closes and nothing is cached or
                            // saved.
                            showToast("数据加载失败，请稍后再试");
                            e.printStackTrace();
                        }
                        // The base handler's onSuccess runs after every outcome above, including
                        // the caught exception.
                        super.onSuccess(statusCode, headers, response);
                    }
                });
                break;
            // 跳转到注册页面
            case R.id.btn_submit_register:
                Intent intent_register = new Intent(this, RegisterActivity.class);
                startActivity(intent_register);
                break;
            case R.id.iv_skip_login:
                //以游客的身份登录
                showProgressDialog();
                // The guest request carries no parameters; the reply's "data" is taken as the user
                // for this session.
                MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/Strangerfind", new RequestParams(), new MyJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        LogUtil.i("stranger login:" + response.toString());
                        try {
                            String msg = response.getString("msg");
                            Gson gson = new Gson();
                            if ("success".equals(msg)) {
                                JSONObject data = response.getJSONObject("data");
                                User user = gson.fromJson(data.toString(), User.class);
                                //存入数据库
                                finalDb.deleteAll(User.class);
                                // All cached User rows are cleared before the guest is saved, but
                                // UnReadComment rows are left as they are.
                                finalDb.save(user);
                                // 将用户id保存到sharePreference中
                                MySharePreference.save("userid", user.getWebuserId());
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Closing this screen means Back from MainActivity does not come
                                // back to login.
                                LoginActivity.this.finish();
                            }
                            // This also runs when msg is not "success", so the dialog just closes
                            // and no message is shown.
                            dismissProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        super.onSuccess(statusCode, headers, response);
                    }
                });
                break;
        }
    }
}
