/*
 * Invite screen that shows the shared invitation text and link from GlobalUtils on two lines, with
 * the menu button hidden.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.GlobalUtils;

/**
 * 邀请好友：分享的内容和链接
 */
@ContentView(R.layout.activity_invite)
public class InviteActivity extends BaseActivity {

    @ViewInject(R.id.tv_invite)
    TextView inviteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_invite));
        hideMenuButton();
        // Both values are read only when the screen opens, so a later change to them appears on
        // the next visit.
        inviteText.setText(GlobalUtils.WxContent + "\n" + GlobalUtils.WxUrl);
    }
}
