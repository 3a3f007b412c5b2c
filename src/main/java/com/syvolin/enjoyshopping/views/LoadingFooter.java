/*
 * Shows the load-more footer's text for its state, and keeps the state so the list can check it
 * before starting another load.
 */
package com.syvolin.enjoyshopping.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.syvolin.enjoyshopping.R;

/**
 * 列表底部的加载更多：可加载、正在加载、没有更多了三种状态
 */
public class LoadingFooter extends TextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 3;

    private int state;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Gives 16dp of vertical padding, e.g. 32 px at density 2; the int cast drops any
        // fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setState(STATE_NORMAL);
    }

    /**
     * Any value other than LOADING or END shows the normal text, but the value is stored exactly
     * as given.
     */
    public void setState(int state) {
        this.state = state;
        setText(state == STATE_LOADING ? R.string.footer_loading
                : state == STATE_END ? R.string.footer_end : R.string.footer_normal);
    }

    public int getState() {
        return state;
    }
}
