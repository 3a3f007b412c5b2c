/*
 * Binds ShoeHatActivity's load-more button and goods grid by id, and sends debounced button clicks
 * to target.onClick. reset nulls both fields. A missing id makes the lookup fail.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class ShoeHatActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.ShoeHatActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_more_accompany, "field 'btn_more_accompany' and method 'onClick'");
    target.btn_more_accompany = (Button) view;
    // The debouncer drops a repeated click that arrives before the previous one is handled, in
    // addition to the activity's 1000 ms check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.gv_women_cloth_select = (GridView) finder.findRequiredView(source, R.id.gv_women_cloth_select, "field 'gv_women_cloth_select'");
  }

  public static void reset(com.syvolin.enjoyshopping.activity.ShoeHatActivity target) {
    target.btn_more_accompany = null;
    target.gv_women_cloth_select = null;
  }
}
