/*
 * Binds ExchangeActivity's three consignee EditText fields (phone, name, address) from the layout,
 * attaching no listeners. findRequiredView fails if any id is missing, and reset sets the three
 * fields back to null.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class ExchangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExchangeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_consignee, "field 'et_phone_consignee'");
    target.et_phone_consignee = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_name_consignee, "field 'et_name_consignee'");
    target.et_name_consignee = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_address_consignee, "field 'et_address_consignee'");
    target.et_address_consignee = (EditText) view;
  }
  /**
   * Clears exactly the fields inject assigned.
   */
  public static void reset(ExchangeActivity target) {
    target.et_phone_consignee = null;
    target.et_name_consignee = null;
    target.et_address_consignee = null;
  }
}
