/*
 * A Switch whose checked changes are reported through its own OnChangedListener, with the switch
 * and its new state.
 */
package com.syvolin.enjoyshopping.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * 滑动开关，状态改变时通知 OnChangedListener
 */
public class WiperSwitch extends Switch {

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the CompoundButton listener, so this replaces any checked-change listener set earlier
     * and is replaced by a later one. It fires on every change, including setChecked from code.
     */
    public void setOnChangedListener(final OnChangedListener listener) {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.OnChanged(WiperSwitch.this, isChecked);
            }
        });
    }
}
