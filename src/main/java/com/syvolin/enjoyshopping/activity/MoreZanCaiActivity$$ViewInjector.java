/*
 * Binds the activity's lv_more_zan_cai field to the ListView with that id in source, and reset
 * sets it back to null. The lookup fails with the quoted field name if the id is missing.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class MoreZanCaiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreZanCaiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_more_zan_cai, "field 'lv_more_zan_cai'");
    target.lv_more_zan_cai = (ListView) view;
  }

  public static void reset(MoreZanCaiActivity target) {
    target.lv_more_zan_cai = null;
  }
}
