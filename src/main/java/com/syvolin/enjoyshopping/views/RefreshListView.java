/*
 * Pull-to-refresh grows a zero-height header row by half of each downward finger move while the
 * list is at the top. On release the header either settles at the 60dp threshold and onRefresh is
 * called, or it collapses; the refreshing flag then blocks further pulls until stopRefresh.
 * Load-more is gated by the footer's state: only the normal state starts a load, which switches it
 * to loading until stopLoadMore or onLoadFinished sets normal or end. The list keeps itself as its
 * own scroll listener and forwards events to the caller's listener.
 */
package com.syvolin.enjoyshopping.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.enjoyshopping.R;

/**
 * 下拉刷新、上拉加载更多的列表。头部随手指拉开，拉过一定高度松手就刷新，并显示上次刷新时间；
 * 底部是 LoadingFooter，点它或滑到底停下时加载更多。刷新和加载的结果由 OnRefreshListener 处理，
 * 处理完调用 stopRefresh、stopLoadMore 收起
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /** 底部可以加载更多 */
    public static final int PULL_LOAD_MORE = LoadingFooter.STATE_NORMAL;

    /**
     * Callbacks for the owner. After onRefresh, stopRefresh must be called before another pull
     * works. After onLoadMore, stopLoadMore or onLoadFinished must be called, or the footer stays
     * in loading and no further load starts.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Always in the list, hidden by a layout height of 0; its height is the pull distance and the
     * only record of it.
     */
    private final TextView header;
    private final LoadingFooter footer;
    /**
     * The release threshold and the height kept while refreshing: 60dp, e.g. 120 px at density 2.
     */
    private final int refreshHeight;
    private OnRefreshListener refreshListener;
    /**
     * The caller's listener, which receives every scroll event after this list has handled it.
     */
    private OnScrollListener scrollListener;
    private boolean pullRefreshEnable;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable = true;
    private boolean refreshing;
    private String refreshTime = "";
    /**
     * Screen Y of the previous touch event, used to get each move's delta.
     */
    private float lastY;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so tapping the header does not count as an item click.
        addHeaderView(header, null, false);
        footer = new LoadingFooter(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Goes through super because the override below only stores the caller's listener, so
        // callers can never unhook the auto-load check.
        super.setOnScrollListener(this);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * Adds or removes the footer only when the setting actually changes, so it is never added
     * twice or removed when absent.
     */
    public void setPullLoadEnable(boolean enable) {
        if (enable && !pullLoadEnable) {
            addFooterView(footer);
        } else if (!enable && pullLoadEnable) {
            removeFooterView(footer);
        }
        pullLoadEnable = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /** 收起加载状态，state 为 PULL_LOAD_MORE 时还能再加载，为 LoadingFooter.STATE_END 时已全部加载 */
    public void stopLoadMore(int state) {
        footer.setState(state);
    }

    /** 一次加载拿到 size 条：拿到了就还能再加载，一条没有就是全部加载完了 */
    public void onLoadFinished(int size) {
        // Example: a page of 10 rows leaves loading open; a page of 0 rows marks the footer as
        // ended, and later loads are then ignored.
        stopLoadMore(size > 0 ? PULL_LOAD_MORE : LoadingFooter.STATE_END);
    }

    /** 换了数据后回到初始状态 */
    public void notifyReset() {
        stopRefresh();
        stopLoadMore(PULL_LOAD_MORE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes header and footer rows: 10 items give 12, so a last visible position
        // of 11 means the footer is on screen. startLoadMore still checks that loading is enabled.
        if (scrollState == SCROLL_STATE_IDLE && autoLoadEnable && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Read before the switch; a move's text and the release decision both use the height from
        // before this event.
        int height = header.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulls only when the header row is the first visible one and either the header is
                // already open or the finger moves down, so upward moves with a closed header
                // scroll the list normally.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    // 头部拉开手指移动距离的一半
                    setHeaderHeight(height + (int) (dy / 2));
                    showHeader(height > refreshHeight ? R.string.refresh_release : R.string.refresh_pull);
                    // Consumed, so the list does not also scroll by this move.
                    return true;
                }
                break;
            default:
                // Covers up, cancel and any other action. The header is left alone while
                // refreshing, so it stays at refreshHeight until stopRefresh.
                if (!refreshing && height > refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    showHeader(R.string.refresh_loading);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        // Down and release events still reach ListView, so taps and flings keep working.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Only the normal state passes, so a footer click and an idle scroll together trigger a
        // single onLoadMore, and an ended footer triggers none.
        if (pullLoadEnable && footer.getState() == PULL_LOAD_MORE && refreshListener != null) {
            footer.setState(LoadingFooter.STATE_LOADING);
            refreshListener.onLoadMore();
        }
    }

    private void showHeader(int textId) {
        // Two lines: the pull or loading status, then the refresh-time label followed by the time
        // set by the owner.
        header.setText(getResources().getString(textId) + "\n" + getResources().getString(R.string.refresh_time) + refreshTime);
    }

    private void setHeaderHeight(int height) {
        // Clamps to 0: a header of 10 px and a 40 px upward move give -10, which becomes 0.
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
    }
}
