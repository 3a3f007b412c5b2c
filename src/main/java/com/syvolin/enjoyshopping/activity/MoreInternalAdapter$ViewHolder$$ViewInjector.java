/*
 * Binds the three text views of one Integral row holder to the views with matching ids in source,
 * casting each to TextView, and reset sets the same three fields back to null so the holder no
 * longer refers to the row's views.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class MoreInternalAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreInternalAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so the row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_score_assets_fragment_my, "field 'tv_score_assets_fragment_my'");
    target.tv_score_assets_fragment_my = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_source_assets_fragment_my, "field 'tv_source_assets_fragment_my'");
    target.tv_source_assets_fragment_my = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date_assets_fragment_my, "field 'tv_date_assets_fragment_my'");
    target.tv_date_assets_fragment_my = (TextView) view;
  }

  public static void reset(MoreInternalAdapter.ViewHolder target) {
    target.tv_score_assets_fragment_my = null;
    target.tv_source_assets_fragment_my = null;
    target.tv_date_assets_fragment_my = null;
  }
}
