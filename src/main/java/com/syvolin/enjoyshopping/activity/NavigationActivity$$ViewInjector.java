/*
 * Binds NavigationActivity's pager and end image to its fields and attaches a debounced listener
 * to the image that calls its onClick; reset sets both fields back to null.
 */
package com.syvolin.enjoyshopping.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class NavigationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NavigationActivity target, Object source) {
        View view;
        // Both ids must exist in the layout attached to source, since findRequiredView fails
        // otherwise, and each view must match the type it is cast to.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.iv_end_navigation, "field 'iv_end_navigation' and method 'onClick'");
        target.iv_end_navigation = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(NavigationActivity target) {
        target.viewPager = null;
        target.iv_end_navigation = null;
    }
}
