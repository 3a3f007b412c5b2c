/*
 * Looks up each of the six views MoreRecommendFragment uses by id in source, casts it to the
 * field's type and stores it on target, so the fragment's fields can be used only after inject has
 * run; reset clears the same six fields again. The more button and the back image also get a
 * debouncing listener that forwards to the fragment's single onClick, which branches on the view
 * id.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.view.MyGridView;

public class MoreRecommendFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreRecommendFragment target, Object source) {
    View view;
    // The description passed to findRequiredView is what its error names when the id is absent
    // from the layout, so a missing view stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_integral_shopping, "field 'tv_integral_shopping'");
    target.tv_integral_shopping = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_more_recommend_accompany_you, "field 'gv_more_recommend_accompany_you'");
    target.gv_more_recommend_accompany_you = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.btn_more_accompany, "field 'btn_more_accompany' and method 'onClick'");
    target.btn_more_accompany = (Button) view;
    // The listener captures target, which is why target is final; DebouncingOnClickListener
    // ignores clicks that come in quick succession, so a double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.iv_back_shopping, "field 'iv_back_shopping' and method 'onClick'");
    target.iv_back_shopping = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_shopping, "field 'tv_title_shopping'");
    target.tv_title_shopping = (TextView) view;
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(MoreRecommendFragment target) {
    target.tv_integral_shopping = null;
    target.gv_more_recommend_accompany_you = null;
    target.btn_more_accompany = null;
    target.scrollView = null;
    target.iv_back_shopping = null;
    target.tv_title_shopping = null;
  }
}
