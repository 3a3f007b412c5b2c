/*
 * Binds pullToRefreshListView to the view with id listview_my_comment in source, casting it to
 * PullToRefreshListView, and reset sets the field back to null. The lookup fails with the quoted
 * field name when the id is missing.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvolin.enjoyshopping.R;

public class MyAreaCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyAreaCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_my_comment, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(MyAreaCommentActivity target) {
    target.pullToRefreshListView = null;
  }
}
