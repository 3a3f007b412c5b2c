/*
 * Called by WheelView at the start and at the end of each scroll animation.
 */
package com.syvolin.enjoyshopping.widget;

/**
 * 转轮开始滚动、滚完停下
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
