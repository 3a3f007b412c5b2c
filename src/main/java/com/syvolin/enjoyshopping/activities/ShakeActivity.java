/*
 * Shows a paged list of welfare items that the user can pull to refresh or to load more. onCreate
 * sets up the list and asks for page 1. loadWelfare sends the current page to ApiClient, and its
 * callback fills welfareList and totalCount, then posts message 1 or 2 to handler, which gives the
 * list to the adapter or shows the error view. onRefresh and onLoadMore set page before they call
 * loadWelfare, and onLoadMore compares the size of welfareList with totalCount to decide whether
 * pages remain. finishRefresh ends both pull states after a success, after a failure, and when no
 * page remains.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.adapter.WelfareAdapter2;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiCallbacks;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.views.LoadingFooter;
import com.syvolin.enjoyshopping.views.RefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ViewUtils.inject in onCreate applies the ContentView layout and fills the ViewInject fields, so
 * those fields are null until that call.
 */
@ContentView(R.layout.activity_shake)
public class ShakeActivity extends BaseActivity implements RefreshListView.OnRefreshListener {
    @ViewInject(R.id.refresh)
    private RefreshListView refreshListView;

    @ViewInject(R.id.shake_layout)
    FrameLayout shakeLayout;

    @ViewInject(R.id.shake_now)
    View shakeNow;

    WelfareAdapter2 adapter;

    List<WelfareModel> welfareList;
    /**
     * Item count the server reports across all pages, read from the top-level totalRecordCount
     * field; onLoadMore stops asking for pages once welfareList holds exactly this many.
     */
    int totalCount;
    /**
     * One-based page index sent to the server; onRefresh resets it to 1, onLoadMore increments it
     * and a failed load of a later page takes it back.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any injected view is touched, which is why shakeLayout and initListView
        // come after it.
        ViewUtils.inject(this);
        shakeLayout.setVisibility(View.INVISIBLE);

        initListView();
        setTitle("享逛福利");
        setMenuImageBackground(R.mipmap.shake_fuli);
        showMenuImage();
        // The loading view stays up until handler gets message 1 or 2 from the first load.
        showLoadingView();

        // The list is created before the first request so that the callback can clear it and add
        // to it.
        welfareList = new ArrayList<WelfareModel>();
        loadWelfare();
    }

    @Override
    public void onMenuImageClick() {
        super.onMenuImageClick();
        startActivity(new Intent(this,MyWelfareActivity.class));
    }

    /**
     * Requests the current page and appends the items it returns to welfareList; the first page
     * replaces the items already loaded, so a refresh does not append them again.
     */
    public void loadWelfare() {

        ApiClient.getWelfareList(page,new ApiCallbacks.ResultCallback<JSONObject>() {
            @Override
            public void onError(String errorMsg) {
                Log.d("ShakeActivity","getWelfeLs onError");
                ToastUtils.showNetworkErrorTip();
                // A page that failed to load is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
                // Message 2 replaces the whole list with the error view, also when a later page
                // fails while earlier pages are on screen.
                finishRefresh(RefreshListView.PULL_LOAD_MORE);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onSuccess(JSONObject result) {
                Log.d("ShakeActivity", "onLoadMore onSuccess result=" + result.toString());
                JSONObject data = new JSONObject();
                JSONArray list = new JSONArray();
                // The total comes from the top level of the reply, while the items sit under
                // data.list.
                totalCount = result.getInteger("totalRecordCount");
                Log.d("ShakeActivity","getWelfeLs totalCount="+totalCount +" page="+page);
                data = result.getJSONObject("data");
                if(data != null){
                    list = data.getJSONArray("list");
                }

                if (page == 1) {
                    welfareList.clear();
                }
                // An empty or missing list adds nothing to welfareList but still reaches the
                // finish and refresh steps below, so the loading state always ends.
                if(list !=null && list.size() > 0){
                    // The list is turned back into a JSON string so that fastjson can map each
                    // element to a WelfareModel.
                    List<WelfareModel> pageWelfares = JSONArray.parseArray(list.toJSONString(), WelfareModel.class);
                    if(pageWelfares != null && pageWelfares.size() > 0){

                        welfareList.addAll(pageWelfares);
                    }

                }
                finishRefresh(RefreshListView.PULL_LOAD_MORE);
                // handler was created with the activity, so the adapter update runs on that
                // thread's looper.
                handler.sendEmptyMessage(1);
            }
        });

    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    adapter.setWelfareList(welfareList);
                    adapter.notifyDataSetChanged();
                    showContentView();
                    break;
                case 2:
                    showErrorView();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Configures the list: a header that cannot be selected, both pull
     * directions, this activity as the listener, the adapter, and a scroll listener that toggles
     * the shakeNow view.
     */
    private void initListView() {

        shakeNow.setVisibility(View.GONE);
        View view = getLayoutInflater().inflate(R.layout.header2,null);
        // The header is added as not selectable, so tapping it gives no item click.
        refreshListView.addHeaderView(view,null,false);
        refreshListView.setPullRefreshEnable(true);
        refreshListView.setPullLoadEnable(true);
        refreshListView.setRefreshListener(this);
        refreshListView.setRefreshTime(formatRefreshTime());
        adapter = new WelfareAdapter2(this);
        refreshListView.setAdapter(adapter);

        // count[1] holds the last first-visible position seen; while that position has not gone
        // back and the user is not dragging, the listener only records positions and leaves
        // shakeNow alone.
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener(){
            int count[] = new int[2];
            int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int first = view.getFirstVisiblePosition();

                if (first >= count[1] && this.scrollState != SCROLL_STATE_TOUCH_SCROLL) {
                    count[0] = count[1];
                    count[1] = first;
                    return;
                }

                // shakeNow shows once the first visible child's top is more than 90 pixels above
                // the list's top; e.g. a Y of -120 shows it and -40 hides it.
                if((int) view.getChildAt(0).getY() < -90){
                    shakeNow.setVisibility(View.VISIBLE);
                }else{
                    shakeNow.setVisibility(View.GONE);
                }

                // count[0] always takes the first child's Y here, and only a Y from 0 to 14 goes
                // on to reset both counters to 0.
                if (System.currentTimeMillis() != 0
                        && (count[0] = (int) view.getChildAt(0).getY()) > -1 && count[0] < 15
                        && (count[1] = (int) view.getChildAt(0).getY()) > -1 && count[1] < 15) {
                    count[0] = count[1] = 0;
                }
            }
        });
    }

    private String formatRefreshTime() {
        // Formats the current time as month-day and 24-hour time with no year, for the list's
        // last-refresh label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onWindowFocusChanged(boolean isForeground) {
        super.onWindowFocusChanged(isForeground);
    }

    @Override
    public void onRefresh() {
        // With page back at 1, the callback clears welfareList before it adds the new items, so
        // refreshed items are not doubled.
        page = 1;
        loadWelfare();
    }

    @Override
    public void onLoadMore() {
        if(welfareList == null) {
            loadWelfare();
        }
        else if(welfareList.size() != totalCount){
            page++;
            loadWelfare();
        }else {
            finishRefresh(LoadingFooter.STATE_END);

        }

    }

    private void finishRefresh(int state){
        // Either the pull-down or the load-more gesture may have started the load, so both
        // indicators are stopped and the time label is renewed.
        refreshListView.stopRefresh();
        refreshListView.stopLoadMore(state);
        refreshListView.setRefreshTime(formatRefreshTime());
    }
}
