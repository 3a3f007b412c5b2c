/*
 * Forwards each click to PullLayout.toggle; the layout decides whether that opens or closes the
 * detail.
 */
package com.syvolin.enjoyshopping.views;

import android.view.View;

/**
 * 点“查看详情”展开或收起详情
 */
class MoreClickListener implements View.OnClickListener {
    private final PullLayout layout;

    MoreClickListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.toggle();
    }
}
