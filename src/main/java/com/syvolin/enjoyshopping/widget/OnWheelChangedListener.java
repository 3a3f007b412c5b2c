/*
 * Called by WheelView only when its current item actually changes, with both indexes.
 */
package com.syvolin.enjoyshopping.widget;

/**
 * 转轮当前项变了
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
