/*
 * Binds the friend screen's widgets to the activity's fields and sends clicks on three image
 * buttons to its onClick method. inject must run after the layout is set, because each lookup
 * fails when its view id is missing from source. reset clears the same five fields that inject
 * filled.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class MyFriendActivity$$ViewInjector {
  /**
   * Looks up each view in source through finder, casts it to the field's widget type and stores it
   * on target. The string argument only names the field or method in the error raised when an id
   * is not found.
   */
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.MyFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_friend_fragment_my, "field 'lv_my_friend_fragment_my'");
    target.lv_my_friend_fragment_my = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_search_friend_fragment_my, "field 'iv_search_friend_fragment_my' and method 'onClick'");
    target.iv_search_friend_fragment_my = (ImageView) view;
    // Passes the clicked view to target.onClick, which picks the action by view id. The back and
    // add buttons below follow the same pattern.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_fragment_my, "field 'iv_back_fragment_my' and method 'onClick'");
    target.iv_back_fragment_my = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_friend_fragment_my, "field 'iv_add_friend_fragment_my' and method 'onClick'");
    target.iv_add_friend_fragment_my = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search_friend_fragment_my, "field 'et_search_friend_fragment_my'");
    target.et_search_friend_fragment_my = (EditText) view;
  }

  /**
   * Nulls each field that inject set. The click listeners attached in inject are not removed here.
   */
  public static void reset(com.syvolin.enjoyshopping.activity.MyFriendActivity target) {
    target.lv_my_friend_fragment_my = null;
    target.iv_search_friend_fragment_my = null;
    target.iv_back_fragment_my = null;
    target.iv_add_friend_fragment_my = null;
    target.et_search_friend_fragment_my = null;
  }
}
