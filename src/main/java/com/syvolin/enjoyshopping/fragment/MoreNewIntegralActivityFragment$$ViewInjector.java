/*
 * Binds the integral-activity screen's views into MoreNewIntegralActivityFragment and clears them
 * again. inject finds each of the six views by id in source and casts it to its field type. For
 * the load-more button and the back arrow it also adds a click listener that forwards the tapped
 * view to target.onClick. reset nulls the same six fields.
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

public class MoreNewIntegralActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreNewIntegralActivityFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_title_shopping, "field 'tv_title_shopping'");
    target.tv_title_shopping = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.btn_more_accompany, "field 'btn_more_accompany' and method 'onClick'");
    target.btn_more_accompany = (Button) view;
    // Debouncing drops extra clicks until the main thread has handled the first one, so a quick
    // double tap does not request two pages.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.gv_more_integral_activity_shopping = (MyGridView) finder.findRequiredView(source, R.id.gv_more_integral_activity_shopping, "field 'gv_more_integral_activity_shopping'");
    view = finder.findRequiredView(source, R.id.iv_back_shopping, "field 'iv_back_shopping' and method 'onClick'");
    target.iv_back_shopping = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_integral_shopping = (TextView) finder.findRequiredView(source, R.id.tv_integral_shopping, "field 'tv_integral_shopping'");
  }

  public static void reset(MoreNewIntegralActivityFragment target) {
    target.tv_title_shopping = null;
    target.scrollView = null;
    target.btn_more_accompany = null;
    target.gv_more_integral_activity_shopping = null;
    target.iv_back_shopping = null;
    target.tv_integral_shopping = null;
  }
}
