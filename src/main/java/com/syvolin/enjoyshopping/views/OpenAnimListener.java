/*
 * Marks the PullLayout as dragging while the open animation runs, and sets its status to Close
 * only when the animation ends.
 */
package com.syvolin.enjoyshopping.views;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 详情展开：动画进行中按拖动处理（标题栏跟着变），展开完顶部摇奖区就收起了
 */
class OpenAnimListener extends AnimatorListenerAdapter {
    /**
     * Its dragging and status fields are written directly, which package access allows.
     */
    private final PullLayout layout;

    OpenAnimListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.dragging = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.dragging = false;
        layout.status = PullLayout.Status.Close;
    }
}
