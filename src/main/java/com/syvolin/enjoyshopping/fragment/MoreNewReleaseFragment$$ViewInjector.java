/*
 * Binds the six view fields of a MoreNewReleaseFragment from an inflated source by id, and clears
 * them again. inject also wires the more button and the back image to the fragment's single
 * onClick, which tells them apart by view id. reset only nulls the fields and leaves the listeners
 * set on the views.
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

public class MoreNewReleaseFragment$$ViewInjector
{
  /**
   * target is final because the anonymous listeners call back into it. The description strings
   * mark which lookups also carry a click method.
   */
  public static void inject(ButterKnife.Finder finder, final MoreNewReleaseFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = ((ScrollView)view);
    view = finder.findRequiredView(source, R.id.btn_more_accompany, "field 'btn_more_accompany' and method 'onClick'");
    target.btn_more_accompany = ((Button)view);
    // The debouncing wrapper hands the click to doClick, which passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_more_new_release_shopping, "field 'gv_more_new_release_shopping'");
    target.gv_more_new_release_shopping = ((MyGridView)view);
    view = finder.findRequiredView(source, R.id.tv_title_shopping, "field 'tv_title_shopping'");
    target.tv_title_shopping = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_integral_shopping, "field 'tv_integral_shopping'");
    target.tv_integral_shopping = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_back_shopping, "field 'iv_back_shopping' and method 'onClick'");
    target.iv_back_shopping = ((ImageView)view);
    // Same forwarding as for the more button, so both views share the fragment's one onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  /**
   * Listeners set during inject are not removed here; only the field references are dropped.
   */
  public static void reset(MoreNewReleaseFragment target)
  {
    target.scrollView = null;
    target.btn_more_accompany = null;
    target.gv_more_new_release_shopping = null;
    target.tv_title_shopping = null;
    target.tv_integral_shopping = null;
    target.iv_back_shopping = null;
  }
}
