/*
 * Binds the add-friend screen's search text, result list, input field and back image to the
 * activity's fields. Clicks on the search text and on the back image go to the activity's onClick.
 * findRequiredView uses the quoted description in its error when an id is absent from the layout.
 * reset clears the same four fields.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class AddFriendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_friend_fragment_my, "field 'tv_search_friend_fragment_my' and method 'onClick'");
    target.tv_search_friend_fragment_my = (TextView) view;
    // The debouncing listener filters rapid repeat taps before they reach onClick, which then
    // applies its own one-second check on top.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lv_search_result = (ListView) finder.findRequiredView(source, R.id.lv_search_result, "field 'lv_search_result'");
    view = finder.findRequiredView(source, R.id.et_search_friend_all_fragment_my, "field 'et_search_friend_all_fragment_my'");
    target.et_search_friend_all_fragment_my = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_back_fragment_my, "field 'iv_back_fragment_my' and method 'onClick'");
    target.iv_back_fragment_my = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(AddFriendActivity target) {
    target.tv_search_friend_fragment_my = null;
    target.lv_search_result = null;
    target.et_search_friend_all_fragment_my = null;
    target.iv_back_fragment_my = null;
  }
}
