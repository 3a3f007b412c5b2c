/*
 * Builds the shopping home screen. It shows a name and score from the first locally stored User,
 * an auto-scrolling advert banner, and grids of coupons, new-release goods and integral-activity
 * goods. onActivityCreated starts three POST requests, and the new-release callback chains a
 * fourth for integral activities. Each success callback parses JSON rows into a shared list and
 * posts a what code to the handler, which sets an adapter and reveals its section only when that
 * list is non-empty. The "more" icons forward to the hosting activity through
 * ShoppingFragmentListener, and handler code 5 updates the shown and stored score from a String in
 * msg.obj.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Advertise;
import com.syvolin.enjoyshopping.bean.Coupon;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.view.CircleIndicator;
import com.syvolin.enjoyshopping.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the activity, so the host activity must implement
     * ShoppingFragmentListener or attaching throws ClassCastException.
     */
    private ShoppingFragmentListener listener;

    /**
     * 新品发布,积分活动,优惠券View
     */
    @InjectView(R.id.in_new_release_shopping)
    RelativeLayout in_new_release_shopping;
    @InjectView(R.id.in_integral_activity_shopping)
    RelativeLayout in_integral_activity_shopping;
    @InjectView(R.id.in_new_coupons_shopping)
    RelativeLayout in_new_coupons_shopping;

    /**
     * 欢迎View
     */
    @InjectView(R.id.tv_title_shopping)
    TextView tv_title_shopping;

    /**
     * 积分View
     */
    @InjectView(R.id.tv_integral_shopping)
    TextView tv_integral_shopping;

    /**
     * 图标集合
     */
    @InjectView(R.id.iv_more_new_release_shopping)
    ImageView iv_more_new_release_shopping;
    @InjectView(R.id.iv_more_integral_activity_shopping)
    ImageView iv_more_integral_activity_shopping;
    @InjectView(R.id.iv_more_coupons_shopping)
    ImageView iv_more_coupons_shopping;


    /**
     * 新品发布,积分活动,优惠券的网格视图
     */
    @InjectView(R.id.gv_more_new_release_shopping)
    MyGridView gv_more_new_release_shopping;
    @InjectView(R.id.gv_more_integral_activity_shopping)
    MyGridView gv_more_integral_activity_shopping;
    @InjectView(R.id.gv_more_new_coupons_shopping)
    MyGridView gv_more_new_coupons_shopping;

    /**
     *数据源
     */
    private List<Good> newReleaseList = new ArrayList<Good>();
    private List<Good> integralActivityList = new ArrayList<Good>();
    private List<Coupon> couponList = new ArrayList<Coupon>();
    private List<Advertise> advertList = new ArrayList<Advertise>();

    /**
     * Always the first row of the User table; onResume re-reads it and handler code 5 writes score
     * changes back through finalDb.
     */
    private User user;
    private FinalDb finalDb;

    @InjectView(R.id.scrollView)
    ScrollView scrollView;

    private CouponsAdapter couponsAdapter;
    private NewReleaseAdapter newReleaseAdapter;
    private IntegralActivityAdapter activityAdapter;
    private AutoScrollViewPagerAdapter autoScrollViewPagerAdapter;

    @InjectView(R.id.autoscrollviewpager)
    AutoScrollViewPager defaultViewpager;

    @InjectView(R.id.indicator_default)
    CircleIndicator defaultIndicator;

    /**
     * The cast runs before super.onAttach, so a host without the interface fails before the base
     * class sees the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        listener = (ShoppingFragmentListener) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping,null);
        // Fills every @InjectView field and the click bindings; onActivityCreated and the handler
        // rely on these being non-null.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        finalDb = FinalDb.create(getActivity());
        // Requires at least one stored User, since get(0) on an empty result throws
        // IndexOutOfBoundsException before any request is sent.
        user = finalDb.findAll(User.class).get(0);
        tv_title_shopping.setText(user.getWebuserName());
        tv_integral_shopping.setText(user.getWebuserScore());
        iv_more_new_release_shopping.setVisibility(View.VISIBLE);
        iv_more_integral_activity_shopping.setVisibility(View.VISIBLE);
        iv_more_coupons_shopping.setVisibility(View.VISIBLE);
        // The coupon, advert and new-release requests run independently, so their handler codes
        // can arrive in any order. Each code touches only its own section, so the order does not
        // matter.
        loadCouponsData();
        loadAdvertData();
        loadNewReleaseData();
    }

    private void loadAdvertData() {
        RequestParams params = new RequestParams();
        // Unlike the goods and coupon endpoints, adverts come under the "data" key, not "rows".
        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findAdver", params, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("goods:" + response.toString());
                try {
                    JSONArray data = response.getJSONArray("data");
                    Gson gson = new Gson();
                    for (int i=0;i<data.length();i++){
                        Advertise advert = gson.fromJson(data.get(i).toString(), Advertise.class);
                        advertList.add(advert);
                        LogUtil.i("advert:"+advert.toString());
                    }
                    // Posted only after the whole array parses. On a JSONException, any adverts
                    // already added stay in advertList but code 4 is never sent, so the banner
                    // stays empty.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, response);
            }
        });
    }

    private void loadNewReleaseData() {
        // The progress dialog is dismissed only in the integral activity callback. If either
        // chained request fails, nothing here dismisses it.
        showProgressDialog();
        RequestParams params = new RequestParams();
        // Same endpoint and paging as loadIntegralActivityData (page 1, two items, picture type
        // 4); the only difference is ifnewStr here versus ifactivitiesStr there.
        params.put("ifnewStr", 1);
        params.put("pageNo", 1);
        params.put("countPage", 2);
        params.put("goodsPicType", 4);
        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView", params, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("goods:" + response.toString());
                try {
                    JSONArray rows = response.getJSONArray("rows");
                    Gson gson = new Gson();
                    for (int i = 0; i < rows.length(); i++) {
                        Good good = gson.fromJson(rows.get(i).toString(), Good.class);
                        newReleaseList.add(good);
                        LogUtil.i("good:" + good.toString());
                    }
                    // Started on both the success and the parse-error path, because only its
                    // callback dismisses the dialog shown above.
                    loadIntegralActivityData();
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadIntegralActivityData();
                }
                super.onSuccess(statusCode, headers, response);
            }
        });
    }

    private void loadIntegralActivityData() {
        RequestParams params = new RequestParams();
        params.put("ifactivitiesStr",1);
        params.put("pageNo", 1);
        params.put("countPage", 2);
        params.put("goodsPicType", 4);
        // Reached only from the new-release callback, so it never runs before that first response
        // has arrived.
        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView", params, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("integral activity:" + response.toString());
                try {
                    JSONArray rows = response.getJSONArray("rows");
                    Gson gson = new Gson();
                    for (int i = 0; i < rows.length(); i++) {
                        Good good = gson.fromJson(rows.get(i).toString(), Good.class);
                        integralActivityList.add(good);
                        LogUtil.i("good:" + good.toString());
                    }
                    dismissProgressDialog();
                    // Runs after dismissing the dialog. On a parse error the catch only dismisses it.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
                super.onSuccess(statusCode, headers, response);
            }
        });
    }

    private void loadCouponsData() {
        RequestParams params = new RequestParams();
        params.put("pageNo", 1);
        // Asks for three coupons on page 1, while the goods requests ask for two per list.
        params.put("countPage", 3);
        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/couponManageList", params, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("coupons:" + response.toString());
                try {
                    JSONArray rows = response.getJSONArray("rows");
                    Gson gson = new Gson();
                    for (int i = 0; i < rows.length(); i++) {
                        Coupon coupon = gson.fromJson(rows.get(i).toString(), Coupon.class);
                        couponList.add(coupon);
                        LogUtil.i("coupon:" + coupon.toString());
                    }
                    handler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, response);
            }
        });
    }

    /**
     * Created without a Looper on the thread that builds the fragment. Network callbacks send
     * codes here so the adapter and view changes happen on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // An empty list leaves the section's visibility unchanged and creates no
                    // adapter.
                    if(newReleaseList.size()>0){
                        newReleaseAdapter = new NewReleaseAdapter(getActivity(), newReleaseList,finalBitmap);
                        gv_more_new_release_shopping.setAdapter(newReleaseAdapter);
                        // Starts the one-second refresh loop only after newReleaseAdapter exists,
                        // because case 3 calls it without a null check.
                        handler.sendEmptyMessageDelayed(3,1000);
                        in_new_release_shopping.setVisibility(View.VISIBLE);
                        // Each revealed section grows the content, so every case scrolls back to
                        // the top to keep the banner in view.
                        scrollView.smoothScrollTo(0,0);
                    }
                    break;
                case 1:
                    if(integralActivityList.size()>0){
                        activityAdapter = new IntegralActivityAdapter(getActivity(),integralActivityList,finalBitmap);
                        gv_more_integral_activity_shopping.setAdapter(activityAdapter);
                        in_integral_activity_shopping.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0,0);
                    }
                    break;
                case 2:
                    if(couponList.size()>0){
                        // Besides the list, the coupon adapter also receives the user and this
                        // handler.
                        couponsAdapter = new CouponsAdapter(getActivity(),couponList,user,handler,finalBitmap);
                        gv_more_new_coupons_shopping.setAdapter(couponsAdapter);
                        in_new_coupons_shopping.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0,0);
                    }
                    break;
                case 3:
                    // Refreshes the new-release grid from its existing list; no new data is
                    // fetched here.
                    newReleaseAdapter.notifyDataSetChanged();
                    // Reschedules itself, so it repeats every second until onDestroyView removes
                    // it.
                    handler.sendEmptyMessageDelayed(3,1000);
                    break;
                case 4:
                    if(advertList.size()>0){
                        autoScrollViewPagerAdapter = new AutoScrollViewPagerAdapter(getActivity(),advertList,finalBitmap);
                        defaultViewpager.setAdapter(autoScrollViewPagerAdapter);
                        // The indicator shows one dot per advert, for example three dots for three
                        // adverts, and then follows the pager's page changes.
                        defaultIndicator.setCount(advertList.size());
                        defaultIndicator.setViewPager(defaultViewpager);
                        defaultViewpager.startAutoScroll();
                        // Sets the auto-scroll period to 2000 ms, right after scrolling has been
                        // started.
                        defaultViewpager.setInterval(2000);
                        scrollView.smoothScrollTo(0,0);
                    }
                    break;
                case 5:
                    // Code 5 is the only case that reads msg.obj, and it must be a String or the
                    // cast throws ClassCastException. The new score is written to the user, the
                    // label and the database, in that order.
                    showToast("优惠券领取成功");
                    String score = (String)msg.obj;
                    user.setWebuserScore(score);
                    tv_integral_shopping.setText(score);
                    finalDb.update(user);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * All three icons share this method; ids outside these three fall through to default and do
     * nothing.
     */
    @OnClick({R.id.iv_more_integral_activity_shopping,R.id.iv_more_coupons_shopping,R.id.iv_more_new_release_shopping})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_more_integral_activity_shopping:
                listener.changeIntegralActivityFragment();
                break;
            case R.id.iv_more_coupons_shopping:
                listener.changecouponsFragment();
                break;
            case R.id.iv_more_new_release_shopping:
                listener.changeNewReleaseFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity; each method is called on a tap of the matching "more"
     * icon.
     */
    public static interface ShoppingFragmentListener{
        void changeIntegralActivityFragment();
        void changecouponsFragment();
        void changeNewReleaseFragment();
    }

    @Override
    public void onDestroyView() {
        // Only code 3 is removed, which stops the repeating refresh before the views are released;
        // messages with other codes are left in the queue.
        handler.removeMessages(3);
        super.onDestroyView();
    }

    //Fragment恢复的时候重新设置一下积分
    @Override
    public void onResume() {
        // onResume runs after onActivityCreated, so finalDb is already set. Re-reading the first
        // User picks up a score saved elsewhere while this fragment was not in the foreground.
        user = finalDb.findAll(User.class).get(0);
        LogUtil.i("score:"+user.getWebuserScore());
        tv_integral_shopping.setText(user.getWebuserScore());
        super.onResume();
    }
}
