/*
 * Binds the grid and the more button of a ManClothActivity from a view source. It routes the
 * button's clicks to the activity's onClick through a debouncing listener, and reset sets both
 * fields back to null.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class ManClothActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManClothActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.gv_women_cloth_select, "field 'gv_women_cloth_select'");
    target.gv_women_cloth_select = (GridView) view;
    view = finder.findRequiredView(source, R.id.btn_more_accompany, "field 'btn_more_accompany' and method 'onClick'");
    target.btn_more_accompany = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(ManClothActivity target) {
    target.gv_women_cloth_select = null;
    target.btn_more_accompany = null;
  }
}
