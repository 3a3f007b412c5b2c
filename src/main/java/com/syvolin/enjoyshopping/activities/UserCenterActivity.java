/*
 * Shows the user center: a header with the stored nickname and avatar, and rows that open account
 * screens or clear the image cache. onCreate sets the title, builds the layout, requests user info
 * with a UserInfoCallback and reads the login-type flag. onResume then uses that flag to choose
 * which stored name and picture keys to display.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.views.MyCircleImageView;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.utils.AppUtils;

@ContentView(R.layout.activity_user_center)
public class UserCenterActivity extends BaseActivity {


    @ViewInject(R.id.tv_name_center)
    private TextView nameText;

    @ViewInject(R.id.mciv_head_center)
    private MyCircleImageView headImage;

    @ViewInject(R.id.tv_gold_center)
    TextView goldText;

    /**
     * Read in onCreate, which always runs before onResume, so onResume sees the stored value.
     */
    private boolean isWxLogin;

    int pointCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_user_center));
        initHeader();
        initContent();

        loadUserInfo();

        isWxLogin = (Boolean) SpUtils.get(this,"isWxLogin",false);

    }

    private void loadUserInfo(){
        ApiClient.requestUserInfo((String) SpUtils.get(this,"webuserId",""),
                 new UserInfoCallback(this));
    }


    /**
     * 初始化头像和昵称
     */
    @Override
    protected void onResume() {
        // Because this runs on every resume, a name or picture saved while another screen was on
        // top is shown on return.
        super.onResume();

        String name = "";
        String imageUrl = "";

        if(isWxLogin){
            name = (String) SpUtils.get(this, "webuserWxName", "");
            imageUrl = (String) SpUtils.get(this, "webuserWxHeadpic", "");
        }else{
            name = (String) SpUtils.get(this, "webuserName", "");
            String url = (String) SpUtils.get(this,"webuserHeadpic","");
            // Only the non-Wx picture path goes through formatPicPath; the webuserWxHeadpic value
            // is used as stored.
            imageUrl = AppUtils.formatPicPath(url);
        }


        //设置用户名
        nameText.setText(name);

        // An empty URL skips loading and leaves the current head image in place.
        if(!imageUrl.equals("")){
            BitmapUtils bitmap = new BitmapUtils(this);
            bitmap.display(headImage, imageUrl);
        }

    }

    @OnClick({R.id.rl_center_info,R.id.rl_center_address,R.id.rl_center_welfare, R.id.rl_center_invite,
            R.id.rl_center_setting,R.id.rl_center_about,R.id.rl_center_clear})
    public void onClick(View v){

        // Rapid repeat taps are dropped before any screen opens.
        if(AppUtils.isFastClick())
            return;


        switch (v.getId()){
            case R.id.rl_center_info:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.rl_center_address:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.rl_center_welfare:
                startActivity(new Intent(this, MyWelfareActivity.class));
                break;
            case R.id.rl_center_invite:
                startActivity(new Intent(this,InviteActivity.class));
                break;
            case R.id.rl_center_setting:
                startActivity(new Intent(this,SettingActivity.class));
                break;
            case R.id.rl_center_about:
                startActivity(new Intent(this,AboutEnjoyActivity.class));
                break;
            case R.id.rl_center_clear:
                // Clears the memory, disk and general image caches in turn, then shows the success
                // toast without waiting on any result.
                ImageCache.clearMemoryCache();
                ImageCache.clearDiskCache();
                ImageCache.clearCache();
                ToastUtils.show(getResources().getString(R.string.tv_clear_success));
                break;
            default:
                break;
        }

    }
}
