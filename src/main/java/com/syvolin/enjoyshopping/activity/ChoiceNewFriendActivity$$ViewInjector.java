/*
 * Binds ChoiceNewFriendActivity's indexListView field to the view with that id, cast to
 * IndexableListView, on inject, and clears it on reset.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.IndexableListView;

public class ChoiceNewFriendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.ChoiceNewFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexListView, "field 'indexListView'");
    target.indexListView = (IndexableListView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.ChoiceNewFriendActivity target) {
    target.indexListView = null;
  }
}
