/*
 * Checks a verification code for a phone number, then continues one of three flows chosen by the
 * "type" extra: 0 opens profile setup for registration, 1 confirms verification and 2 binds the
 * phone. A code is requested as soon as the screen opens and again from the resend label. Each
 * request disables that label and posts a countdown message to the handler. The typed code is
 * compared locally with verifyCode before any flow goes on.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;

@ContentView(R.layout.activity_verify_code)
public class VerifyCodeActivity extends BaseActivity {
    @ViewInject(R.id.et_verification_code)
    private EditText codeInput;
    @ViewInject(R.id.tv_tip_phone_register)
    private TextView tipView;
    @ViewInject(R.id.btn_next_register)
    private ImageButton nextButton;
    @ViewInject(R.id.btn_provision)
    private TextView provisionView;
    @ViewInject(R.id.cb_provision)
    private CheckBox provisionCheck;
    @ViewInject(R.id.ll_code_provision)
    private LinearLayout provisionLayout;

    String phoneNum;
    String verifyCode;
    @ViewInject(R.id.tv_verification_code)
    TextView resendView;
    private int type;

    /**
     * Starting value of the resend countdown; CountdownHandler is given this activity.
     */
    int countdown = 60;
    Handler handler = new CountdownHandler(this);
    ResultCallback<String> sendCodeCallback = new SendCodeCallback(this);
    ResultCallback<Boolean> verifyCallback = new VerifyCallback(this);
    private static final int COUNTDOWN_MSG = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_verify_code));
        setupTitleBar();
        phoneNum = getIntent().getStringExtra("phoneNum");
        type = getIntent().getIntExtra("type", 0);
        // The provision checkbox row is shown only for registration, type 0, which is the only
        // flow that checks it.
        if (type == 0)
            provisionLayout.setVisibility(View.VISIBLE);
        else
            provisionLayout.setVisibility(View.GONE);
        tipView.setText(String.format(getResources().getString(R.string.register_tip_verify_code), phoneNum));

        // The first code is requested right away, so opening the screen both sends a code and
        // starts the countdown.
        sendVerifyCode();

    }

    @OnClick({
            R.id.btn_next_register,
            R.id.tv_verification_code,
            R.id.btn_provision,
    })
    public void onClick(View v) {

        // A rapid repeat tap is ignored, which also stops double submits and double resends.
        if (AppUtils.isFastClick()) return;

        switch (v.getId()) {

            case R.id.btn_next_register: {
                String code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getString(R.string.verifycode_null));
                    return;
                }
                // The code must match verifyCode exactly; an empty input or a mismatch shows a
                // message and stops.
                if (!code.equals(verifyCode)) {
                    ToastUtils.show(getString(R.string.verifycode_wrong));
                    return;
                }
                if (type == 0) {
                    //首次注册  跳转到设置用户信息界面
                    if (!provisionCheck.isChecked()) {
                        ToastUtils.show(getString(R.string.verifycode_rule));
                        return;
                    }
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("isSetName", true);
                    intent.putExtra("phoneNum", phoneNum);
                    startActivity(intent);
                } else if (type == 1) {

                    // Types 1 and 2 use the user id stored in preferences. Any other type does
                    // nothing after a correct code.
                    ApiClient.confirmVerification((String) SpUtils.get(this, "webuserId", ""), new VerifyResultCallback(this));

                } else if (type == 2) {
                    ApiClient.bindPhone((String) SpUtils.get(this, "webuserId", ""), phoneNum, verifyCallback);

                }
                break;
            }
            case R.id.tv_verification_code: {
                //重新发送验证码

                sendVerifyCode();

                break;
            }

            // Tapping the provision label currently has no effect.
            case R.id.btn_provision: {

                break;
            }
        }

    }

    public void sendVerifyCode() {

        // The resend label stays unclickable while the countdown runs, so a second code can't be
        // requested at once.
        resendView.setClickable(false);
        handler.sendEmptyMessage(COUNTDOWN_MSG);
        //发送验证码
        ApiClient.sendVerifyCode(phoneNum, sendCodeCallback);
    }

    @Override
    protected void onDestroy() {

        // Pending countdown messages are removed so that none is delivered to this activity after
        // it is destroyed.
        handler.removeMessages(COUNTDOWN_MSG);
        super.onDestroy();
    }
}
