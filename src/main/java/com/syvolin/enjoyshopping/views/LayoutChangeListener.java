/*
 * Copies the title bar's height into PullLayout.downOffset on every global layout pass, so the
 * offset follows the bar each time it is laid out.
 */
package com.syvolin.enjoyshopping.views;

import android.view.ViewTreeObserver;

/**
 * 标题栏量好后记下它的高度：详情滚上去后停在标题栏下面
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PullLayout layout;

    LayoutChangeListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.downOffset = layout.titleBar.getHeight();
    }
}
