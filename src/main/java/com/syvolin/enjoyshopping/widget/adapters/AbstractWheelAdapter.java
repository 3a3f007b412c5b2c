/*
 * Supplies the wheel's item count and one view per index, where the wheel's single shown view may
 * be passed in for reuse.
 */
package com.syvolin.enjoyshopping.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 转轮的各项：项数和第 index 项的视图（cachedView 是可以复用的旧视图）
 */
public abstract class AbstractWheelAdapter {

    public abstract int getItemCount();

    public abstract View getItemView(int index, View cachedView, ViewGroup parent);
}
