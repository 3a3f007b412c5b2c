/*
 * Binds the address field and the back image of the address screen to the activity. Clicks on the
 * back image and the submit button go to the activity's onClick. reset clears the two stored
 * fields.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

public class AddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_address_accept, "field 'et_address_accept'");
    target.et_address_accept = (EditText) view;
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
    // The submit button only gets a click listener; it is not stored in any field.
    view = finder.findRequiredView(source, R.id.btn_submit_accept, "method 'onClick'");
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
   * Only the two field references are cleared; the listeners stay attached to the views.
   */
  public static void reset(AddressActivity target) {
    target.et_address_accept = null;
    target.iv_back_fragment_my = null;
  }
}
