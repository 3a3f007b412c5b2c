/*
 * Binds the integral list view of MoreIntegralActivity from the layout source to its
 * listview_internal_more field. reset sets the field back to null when the view reference should
 * be dropped.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class MoreIntegralActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.syvolin.enjoyshopping.activity.MoreIntegralActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_internal_more, "field 'listview_internal_more'");
    target.listview_internal_more = (ListView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.MoreIntegralActivity target) {
    target.listview_internal_more = null;
  }
}
