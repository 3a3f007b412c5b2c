/*
 * Fills a SearchAdapter.ViewHolder from an inflated search-result row. inject finds the add label,
 * circular avatar, name and city views by id and stores each in the holder, and reset clears them.
 * A required view missing from the row makes the lookup fail instead of leaving a null field.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class SearchAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syvolin.enjoyshopping.activity.SearchAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_search, "field 'tv_add_search'");
    target.tv_add_search = (TextView) view;
    view = finder.findRequiredView(source, R.id.mcv_head_search, "field 'mcv_head_search'");
    target.mcv_head_search = (MyCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name_search, "field 'tv_name_search'");
    target.tv_name_search = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_city_search, "field 'tv_city_search'");
    target.tv_city_search = (TextView) view;
  }

  public static void reset(com.syvolin.enjoyshopping.activity.SearchAdapter.ViewHolder target) {
    target.tv_add_search = null;
    target.mcv_head_search = null;
    target.tv_name_search = null;
    target.tv_city_search = null;
  }
}
