/*
 * Binds the coupon screen's views into MoreCouponsFragment and clears them again. inject finds
 * each view by id in source, casts it to the field's type and stores it on target. The back arrow
 * and the load-more button also get a click listener that forwards the tapped view to
 * target.onClick. reset sets the same six fields back to null.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.MyGridView;

public class MoreCouponsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreCouponsFragment target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the layout has no
    // view with this id, so a wrong id shows up at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.tv_title_shopping, "field 'tv_title_shopping'");
    target.tv_title_shopping = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_integral_shopping, "field 'tv_integral_shopping'");
    target.tv_integral_shopping = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.iv_back_shopping, "field 'iv_back_shopping' and method 'onClick'");
    target.iv_back_shopping = (ImageView) view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap is not delivered twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.gv_more_new_coupons_shopping = (MyGridView) finder.findRequiredView(source, R.id.gv_more_new_coupons_shopping, "field 'gv_more_new_coupons_shopping'");
    view = finder.findRequiredView(source, R.id.btn_more_accompany, "field 'btn_more_accompany' and method 'onClick'");
    target.btn_more_accompany = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(MoreCouponsFragment target) {
    target.tv_title_shopping = null;
    target.tv_integral_shopping = null;
    target.scrollView = null;
    target.iv_back_shopping = null;
    target.gv_more_new_coupons_shopping = null;
    target.btn_more_accompany = null;
  }
}
