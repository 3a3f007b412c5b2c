/*
 * Screen that inflates only the title bar. Its title is the string stored under the "regionname"
 * preference, which is blank when nothing is stored, and its menu button is hidden.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.SpUtils;

/**
 * 显示刚选的地区（地区列表存在 regionname 里）
 */
@ContentView(R.layout.titlebar)
public class InviteLessAcitivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle((String) SpUtils.get(this, "regionname", ""));
        hideMenuButton();
    }
}
