/*
 * Binds the nine views that AccompanyYouFragment needs from the given source onto its fields.
 * Seven of them get click listeners, and all seven forward to the fragment's single onClick
 * method, which tells the views apart by id. The location text view and the recommendation grid
 * are bound without a listener. reset nulls every field again.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class AccompanyYouFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccompanyYouFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the source lacks this id, so every id
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_male_cloth_category, "field 'tv_male_cloth_category' and method 'onClick'");
    target.tv_male_cloth_category = (TextView) view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been processed, so a quick second tap, even on another of these views, does not run onClick
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_accompany_you, "field 'tv_accompany_you' and method 'onClick'");
    target.tv_accompany_you = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_location_accompany, "field 'rl_location_accompany' and method 'onClick'");
    target.rl_location_accompany = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This text view only shows the city and gets no listener; taps on the location are handled by
    // rl_location_accompany, bound above.
    view = finder.findRequiredView(source, R.id.tv_location_accommpany, "field 'tv_location_accommpany'");
    target.tv_location_accommpany = (TextView) view;
    // The recommendation grid is bound without a click listener, so taps on its items are not
    // routed through onClick.
    view = finder.findRequiredView(source, R.id.gv_recommend_accompany_you, "field 'gv_recommend_accompany_you'");
    target.gv_recommend_accompany_you = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_femal_cloth_category, "field 'tv_femal_cloth_category' and method 'onClick'");
    target.tv_femal_cloth_category = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jewelry_category, "field 'tv_jewelry_category' and method 'onClick'");
    target.tv_jewelry_category = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_more_recommend_accompany_you, "field 'iv_more_recommend_accompany_you' and method 'onClick'");
    target.iv_more_recommend_accompany_you = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shoe_hat_category, "field 'tv_shoe_hat_category' and method 'onClick'");
    target.tv_shoe_hat_category = (TextView) view;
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
   * Sets all nine fields back to null, the reverse of inject; the listeners stay attached to the
   * views themselves.
   */
  public static void reset(AccompanyYouFragment target) {
    target.tv_male_cloth_category = null;
    target.tv_accompany_you = null;
    target.rl_location_accompany = null;
    target.tv_location_accommpany = null;
    target.gv_recommend_accompany_you = null;
    target.tv_femal_cloth_category = null;
    target.tv_jewelry_category = null;
    target.iv_more_recommend_accompany_you = null;
    target.tv_shoe_hat_category = null;
  }
}
