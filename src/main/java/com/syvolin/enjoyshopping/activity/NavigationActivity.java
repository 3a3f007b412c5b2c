/*
 * Shows a swipeable intro of three images and, only on the last page, an image that ends the
 * intro. Tapping that image opens SplashActivity, closes this screen and stores isFirst as true
 * through MySharePreference. onClick applies the same 1000 ms debounce as the registration screen.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.MySharePreference;

/**
 * 类说明：导航界面
 */
public class NavigationActivity extends BaseActivity {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.iv_end_navigation)
    ImageView iv_end_navigation;
    /**
     * Drawable ids for the pages in display order; the array's length also decides which page
     * counts as last.
     */
    private int[] navi = {R.drawable.iv_first_navigation, R.drawable.iv_second_navigation,
            R.drawable.iv_third_navigation};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_navigation);
        // viewPager is used just below, so it must already be bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        NavigationAdapter adapter = new NavigationAdapter(this, navi);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // With three images, only page index 2 shows the end image, and moving back to
                // index 0 or 1 hides it again.
                if (i == navi.length - 1) {
                    iv_end_navigation.setVisibility(View.VISIBLE);
                } else {
                    iv_end_navigation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick(R.id.iv_end_navigation)
    public void onClick(View v) {
        long currentLoginClickTime = System.currentTimeMillis();
        if (currentLoginClickTime - lastLoginClickTime < 1000) {
            lastLoginClickTime = currentLoginClickTime;
        } else {
            lastLoginClickTime = currentLoginClickTime;
            Intent intent = null;
            int id = v.getId();
            switch (id) {
                case R.id.iv_end_navigation:
                    intent = new Intent(this, SplashActivity.class);
                    startActivity(intent);
                    // finish only asks for the activity to close, so the preference save below
                    // still runs.
                    finish();
                    MySharePreference.save("isFirst", true);
                    break;
            }
        }
    }
}
