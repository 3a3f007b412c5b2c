/*
 * Marks the PullLayout as dragging while the close animation runs, and sets its status to Open
 * only when the animation ends.
 */
package com.syvolin.enjoyshopping.views;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 详情收起：动画进行中按拖动处理（标题栏跟着变），收起完顶部摇奖区又露出来了
 */
class CloseAnimListener extends AnimatorListenerAdapter {
    /**
     * Its dragging and status fields are written directly, which package access allows.
     */
    private final PullLayout layout;

    CloseAnimListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.dragging = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.dragging = false;
        layout.status = PullLayout.Status.Open;
    }
}
