/*
 * Shows the stored phone number and starts the phone-login flow in reset mode to change it.
 * LoginPhoneActivity is opened for request 1 with "reset" set to true. When it returns RESULT_OK
 * this screen closes, and SettingActivity's onResume then shows the newly stored number.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;

@ContentView(R.layout.activity_reset_phone)
public class ResetPhoneActivity extends BaseActivity {

    @ViewInject(R.id.tv_reset_phone)
    TextView phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_reset_phone));
        hideMenuButton();

        String phone = (String) SpUtils.get(this, "webuserPhone", "");
        phoneView.setText(phone);
    }

    @OnClick(R.id.btn_reset_phone)
    public void onClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_reset_phone:
                Intent intent = new Intent(ResetPhoneActivity.this, LoginPhoneActivity.class);
                intent.putExtra("reset", true);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or any other result keeps this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            }
        }
    }
}
