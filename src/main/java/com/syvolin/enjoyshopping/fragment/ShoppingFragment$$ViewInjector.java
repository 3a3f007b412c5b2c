/*
 * Binds each view field of ShoppingFragment to the view with the matching id under the given
 * source, and hooks the three "more" image views to the fragment's onClick. inject fills the
 * fourteen fields and reset sets those same fourteen back to null. The fragment must call inject
 * before it reads any of these fields, and after reset they stay null until inject runs again.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.CircleIndicator;
import com.syvolin.enjoyshopping.view.MyGridView;

/**
 * Injector for ShoppingFragment
 */
public class ShoppingFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails when the id is missing and names the field in
     * its message. Each result is then cast to the field's declared type, so a layout view of
     * another class causes a ClassCastException at this point rather than later.
     */
    public static void inject(final ButterKnife.Finder finder, final ShoppingFragment target, Object source) {
        // One local is reused for every lookup, so each listener must be set right after its own
        // findRequiredView and before the next one reassigns view.
        View view;
        view = finder.findRequiredView(source, R.id.iv_more_new_release_shopping, "field 'iv_more_new_release_shopping' and method 'onClick'");
        target.iv_more_new_release_shopping = (ImageView) view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches the fragment
        // once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    // All three listeners call the same onClick, which picks its action by
                    // switching on p0's id.
                    target.onClick(p0);
                }
            });
        // Views without an onClick binding get only the field assignment and no listener.
        view = finder.findRequiredView(source, R.id.indicator_default, "field 'defaultIndicator'");
        target.defaultIndicator = (CircleIndicator) view;
        view = finder.findRequiredView(source, R.id.iv_more_coupons_shopping, "field 'iv_more_coupons_shopping' and method 'onClick'");
        target.iv_more_coupons_shopping = (ImageView) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.gv_more_new_release_shopping, "field 'gv_more_new_release_shopping'");
        target.gv_more_new_release_shopping = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.gv_more_integral_activity_shopping, "field 'gv_more_integral_activity_shopping'");
        target.gv_more_integral_activity_shopping = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.in_integral_activity_shopping, "field 'in_integral_activity_shopping'");
        target.in_integral_activity_shopping = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.autoscrollviewpager, "field 'defaultViewpager'");
        target.defaultViewpager = (AutoScrollViewPager) view;
        view = finder.findRequiredView(source, R.id.in_new_coupons_shopping, "field 'in_new_coupons_shopping'");
        target.in_new_coupons_shopping = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.gv_more_new_coupons_shopping, "field 'gv_more_new_coupons_shopping'");
        target.gv_more_new_coupons_shopping = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.in_new_release_shopping, "field 'in_new_release_shopping'");
        target.in_new_release_shopping = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title_shopping, "field 'tv_title_shopping'");
        target.tv_title_shopping = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_more_integral_activity_shopping, "field 'iv_more_integral_activity_shopping' and method 'onClick'");
        target.iv_more_integral_activity_shopping = (ImageView) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_integral_shopping, "field 'tv_integral_shopping'");
        target.tv_integral_shopping = (TextView) view;
    }

    /**
     * Only the fragment's references are cleared. The click listeners stay on the views
     * themselves, and the views are not looked up again until the next inject.
     */
    public static void reset(ShoppingFragment target) {
        target.iv_more_new_release_shopping = null;
        target.defaultIndicator = null;
        target.iv_more_coupons_shopping = null;
        target.gv_more_new_release_shopping = null;
        target.gv_more_integral_activity_shopping = null;
        target.in_integral_activity_shopping = null;
        target.defaultViewpager = null;
        target.in_new_coupons_shopping = null;
        target.gv_more_new_coupons_shopping = null;
        target.scrollView = null;
        target.in_new_release_shopping = null;
        target.tv_title_shopping = null;
        target.iv_more_integral_activity_shopping = null;
        target.tv_integral_shopping = null;
    }
}
