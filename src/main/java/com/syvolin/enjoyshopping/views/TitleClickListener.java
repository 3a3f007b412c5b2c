/*
 * Forwards each click to PullLayout.close; this listener does no check of the layout's status
 * itself.
 */
package com.syvolin.enjoyshopping.views;

import android.view.View;

/**
 * 点标题回到顶部的摇奖区
 */
class TitleClickListener implements View.OnClickListener {
    private final PullLayout layout;

    TitleClickListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.close();
    }
}
