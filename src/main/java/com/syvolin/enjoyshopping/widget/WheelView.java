/*
 * Once an adapter is set, the wheel holds one child: the adapter's view for the current item,
 * rebuilt on every item change. setCurrentItem wraps or clamps the index, redraws and tells the
 * change listeners. scroll drives setCurrentItem from an animator, so each frame is an ordinary
 * item change between the scroll listeners' start and finish calls. An adapter must be set before
 * items are set or scrolled.
 */
package com.syvolin.enjoyshopping.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.syvolin.enjoyshopping.widget.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转轮：一次显示一项；scroll 让它在给定时间里先快后慢地滚过若干项再停下，循环时最后一项之后接第一项
 */
public class WheelView extends FrameLayout {
    /**
     * Both listener lists skip duplicates when adding and are called in the order the listeners
     * were added.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private AbstractWheelAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        viewAdapter = adapter;
        // Clears the old adapter's view first, so showItem never offers it to the new adapter as a
        // view to reuse.
        removeAllViews();
        showItem();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter.getItemCount();
        // Cyclic with 5 items: 7 becomes 2 and -1 becomes 4; the extra + count handles Java's
        // negative remainder. Non-cyclic: 7 clamps to 4 and -1 to 0. A cyclic wheel with 0 items
        // throws ArithmeticException here.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        int old = currentItem;
        currentItem = index;
        // Redraws even when the index is unchanged; listeners hear only real changes.
        showItem();
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (!changingListeners.contains(listener)) {
            changingListeners.add(listener);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        if (!scrollingListeners.contains(listener)) {
            scrollingListeners.add(listener);
        }
    }

    /**
     * 用 time 毫秒滚过 itemsToScroll 项
     */
    public void scroll(int itemsToScroll, int time) {
        // The start is fixed when scroll is called, and each frame sets start plus the animated
        // count. Example: cyclic, 5 items, start 3 and 12 items end on 15 % 5 = 0. Frames can skip
        // values, so one onChanged may jump several items, and a non-cyclic wheel stops changing
        // once it clamps at the end.
        final int start = currentItem;
        ValueAnimator scroller = ValueAnimator.ofInt(0, itemsToScroll);
        scroller.setDuration(time);
        // Decelerates, so items pass quickly at first and slowly near the end.
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCurrentItem(start + (Integer) animation.getAnimatedValue());
            }
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        scroller.start();
    }

    private void showItem() {
        // The current child, handed to the adapter so it can reuse it instead of inflating a new
        // view.
        View cached = getChildCount() > 0 ? getChildAt(0) : null;
        View item = viewAdapter.getItemView(currentItem, cached, this);
        // Added anew each time, so that the item's layout params become this layout's.
        removeAllViews();
        addView(item);
    }
}
