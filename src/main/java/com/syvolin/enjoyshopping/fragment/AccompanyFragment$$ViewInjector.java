/*
 * Looks up the grid view that AccompanyFragment requires in the given source and stores it on the
 * fragment's field; reset clears that field again.
 */
package com.syvolin.enjoyshopping.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class AccompanyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AccompanyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_accompany_you_fragment, "field 'gv_accompany_you_fragment'");
    target.gv_accompany_you_fragment = (GridView) view;
  }

  public static void reset(AccompanyFragment target) {
    target.gv_accompany_you_fragment = null;
  }
}
