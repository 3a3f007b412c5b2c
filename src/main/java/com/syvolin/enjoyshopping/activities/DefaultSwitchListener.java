/*
 * Copies the default-address switch's state into the form's isDefault flag on every change, so the
 * form always holds the switch's latest position.
 */
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.widget.WiperSwitch;

/**
 * “设为默认”开关：记下是否默认地址
 */
class DefaultSwitchListener implements WiperSwitch.OnChangedListener {
    private final AddressAddActivity activity;

    DefaultSwitchListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
        activity.isDefault = checkState;
    }
}
