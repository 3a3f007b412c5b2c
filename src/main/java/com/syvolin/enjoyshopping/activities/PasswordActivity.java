/*
 * Sets or changes the account password, with the mode taken from the "type" extra: 0 set, 1
 * change, 2 set before logout. The OK button checks length and match, then calls
 * ApiClient.setPassword for the stored webuserId. setPwdCallback records that a password now
 * exists. In mode 2 it also clears the stored login and returns RESULT_OK before closing.
 * SettingActivity chooses the mode from its IfhasPassWord flag.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;

@ContentView(R.layout.activity_password)
public class PasswordActivity extends BaseActivity{

    @ViewInject(R.id.et_phone_pwd)
    EditText pwdInput;

    @ViewInject(R.id.et_phone_pwd_repeat)
    EditText pwdRepeatInput;

    @ViewInject(R.id.cb_showpwd)
    private CheckBox showPwdCheckBox;

    @ViewInject(R.id.btn_setpwd_ok)
    private ImageButton okButton;

    /**
     * Mode from the intent: 0 set, 1 change, 2 set then log out. Any other value leaves the title
     * unset.
     */
    int type = 0;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        hideMenuButton();
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                setTitle(getResources().getString(R.string.title_activity_setpwd));
                break;
            case 1:
                setTitle(getResources().getString(R.string.title_activity_editpwd));
                break;
            case 2:
                setTitle(getResources().getString(R.string.title_activity_setpwd));
                break;
        }
        // Only the first password field switches visibility; the repeat field keeps its layout's
        // input type.
        showPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    // Checking the box shows the characters; unchecking restores masked text input.
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else
                {
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @OnClick({R.id.btn_setpwd_ok})
    public void onClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_setpwd_ok:
                // Lengths from 6 to 10 characters inclusive pass. For example, 5 characters give
                // the pwd_6 toast, 11 give pwd_10, and 8 that differ from the repeat give
                // pwd_repeat.
                if (!(pwdInput.getText().toString().length() >= 6)) {
                    ToastUtils.show(getString(R.string.pwd_6));
                } else if (!(pwdInput.getText().toString().length() <= 10)) {
                    ToastUtils.show(getString(R.string.pwd_10));
                } else if (pwdInput.getText().toString().equals(pwdRepeatInput.getText().toString())) {
                    String userId = (String) SpUtils.get(this, "webuserId", "");
                    ApiClient.setPassword(userId, pwdInput.getText().toString(), setPwdCallback);
                } else {
                    ToastUtils.show(getString(R.string.pwd_repeat));
                }
        }
    }

    ResultCallback<Boolean> setPwdCallback = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            // A false result does nothing, so the screen stays open for another try.
            if (aBoolean) {
                ToastUtils.show(getString(R.string.setpwd_success));
                SpUtils.put(PasswordActivity.this, "IfhasPassWord", true);
                // In mode 2 the login keys are cleared here; SettingActivity sees RESULT_OK and
                // goes to the home screen.
                if(type == 2) {
                    SpUtils.put(PasswordActivity.this, "isLogin", false);
                    SpUtils.put(PasswordActivity.this, "isWxLogin", false);
                    SpUtils.put(PasswordActivity.this, "webuserId", "");
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    };

}
