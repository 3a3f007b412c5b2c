/*
 * Wires ChoiceFriendActivity's views: inject finds each required view in source, casts it into the
 * target's field and sends clicks on the new-friend text view to target.onClick; reset sets both
 * fields back to null.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class ChoiceFriendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.ChoiceFriendActivity target, Object source) {
    View view;
    // The description string is what ButterKnife reports when the id is missing from source,
    // naming the field and the method that needed it.
    view = finder.findRequiredView(source, R.id.tv_choice_new_friend, "field 'tv_choice_new_friend' and method 'onClick'");
    target.tv_choice_new_friend = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview_recent_chat, "field 'listview_recent_chat'");
    target.listview_recent_chat = (ListView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.ChoiceFriendActivity target) {
    target.tv_choice_new_friend = null;
    target.listview_recent_chat = null;
  }
}
