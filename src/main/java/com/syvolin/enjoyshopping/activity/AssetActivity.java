/*
 * Shows a user's assets: the current score from the locally stored user, a cumulative total from
 * the server, the first five point records and the first three coupons. The point and coupon
 * requests are chained. loadInternalData opens a progress dialog, its response triggers
 * loadCouponData, and the coupon response closes the dialog. Parsed rows fill internalList and
 * couponList, and the server totals fill totalIntegral and totalCoupon. The handler then attaches
 * the adapters, and onClick uses the totals to decide whether to open the "more" screens.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Integral;
import com.syvolin.enjoyshopping.bean.MyCoupon;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 我的资产
 */
public class AssetActivity extends BaseActivity {
    @InjectView(R.id.gv_coupons_internal)
    GridView gv_coupons_internal;
    @InjectView(R.id.tv_accumulate_internal)
    TextView tv_accumulate_internal;
    @InjectView(R.id.tv_my_internal)
    TextView tv_my_internal;
    @InjectView(R.id.tv_more_integral)
    TextView tv_more_integral;
    @InjectView(R.id.tv_more_coupon)
    TextView tv_more_coupon;
    @InjectView(R.id.listview_internal)
    ListView listview_internal;
    @InjectView(R.id.iv_back_fragment_my)
    ImageView iv_back_fragment_my;

    private FinalDb finalDb;
    private User user;
    /**
     * Starts at 1 and is only passed to loadInternalData. That method's parameter has the same
     * name and shadows this field.
     */
    private int currentPage = 1;
    private List<Integral> internalList = new ArrayList<Integral>();
    private List<MyCoupon> couponList = new ArrayList<MyCoupon>();
    private InternalAdapter internalAdapter;
    private CouponAdapter couponAdapter;
    /**
     * Both totals stay 0 until their responses parse. A "more" tap before then always shows the
     * toast.
     */
    private int totalIntegral;
    private int totalCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral_fragment_my);
        super.onCreate(savedInstanceState);
        finalDb = FinalDb.create(this);
        // Takes the first stored User. If the local database has no User row, get(0) throws
        // IndexOutOfBoundsException and the activity cannot start.
        user = finalDb.findAll(User.class).get(0);
        tv_my_internal.setText(user.getWebuserScore());
        loadAccumulateInternal();//累计积分
        loadInternalData(currentPage);//积分数据
    }

    /**
     * @describe  加载优惠券的数据
     */
    public void loadCouponData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("webuserId", user.getWebuserId());
        requestParams.put("pageNo", 1);
        requestParams.put("countPage", 3);
        MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/findNfwCouponListByWebUserId", requestParams, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("coupon msg:" + response.toString());
                try {
                    totalCoupon = response.getInt("total");
                    JSONArray jsonArray = response.getJSONArray("rows");
                    Gson gson = new Gson();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        MyCoupon myCoupon = gson.fromJson(jsonArray.get(i).toString(), MyCoupon.class);
                        couponList.add(myCoupon);
                        LogUtil.i("coupon:" + myCoupon.toString());
                    }
                    // Closes the dialog that loadInternalData opened, because the coupon request
                    // is the last step of the chain it starts.
                    dismissProgressDialog();
                    // Message 1 makes the handler bind couponList to the grid on the handler's
                    // thread.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
                super.onSuccess(statusCode, headers, response);
            }
        });
    }


    public void loadInternalData(final int currentPage) {
        showProgressDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("webuserId", user.getWebuserId());
        requestParams.put("pageNo", currentPage);
        // Requests five records per page. onClick treats a total under five as fitting entirely on
        // this first page.
        requestParams.put("countPage", 5);
        MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/findIntegalActionListByWebUserId", requestParams, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("integral msg:" + response.toString());
                try {
                    totalIntegral = response.getInt("total");
                    JSONArray jsonArray = response.getJSONArray("rows");
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Integral integral = gson.fromJson(jsonArray.get(i).toString(), Integral.class);
                        internalList.add(integral);
                    }
                    // Coupons are requested only after the point response arrives, even when its
                    // JSON fails to parse. This way a single progress dialog covers both requests.
                    loadCouponData();//优惠券
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadCouponData();
                }
                super.onSuccess(statusCode, headers, response);
            }
        });

    }

    // 0: 积分数据已返回, 1: 优惠券数据已返回
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // If the point list is empty, the list view gets no adapter. Coupons in case 1
                    // are bound even when the list is empty.
                    if (internalList.size() > 0) {
                        internalAdapter = new InternalAdapter(AssetActivity.this, internalList);
                        listview_internal.setAdapter(internalAdapter);
                    }
                    break;
                case 1:
                    couponAdapter = new CouponAdapter(AssetActivity.this, couponList, finalBitmap);
                    gv_coupons_internal.setAdapter(couponAdapter);
                    break;
            }
        }
    };

    /**
     * @describe 加载累计积分
     */
    private void loadAccumulateInternal() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("webuserId", user.getWebuserId());
        MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/findUserPageInit", requestParams, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("msg:" + response.toString());
                try {
                    // The total is read as a string and shown as is. A missing key is only logged,
                    // and the label keeps its layout text.
                    String accumulateInternal = response.getString("cumulativeIntegral");
                    tv_accumulate_internal.setText(accumulateInternal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, response);
            }


        });
    }

    @OnClick({R.id.iv_back_fragment_my, R.id.tv_more_coupon, R.id.tv_more_integral})
    public void onClick(View v) {
        long currentLoginClickTime = System.currentTimeMillis();
        // Taps within 1000 ms of the previous tap are dropped, but they still update
        // lastLoginClickTime, so steady tapping stays ignored. For taps at 0, 600 and 1500 ms,
        // only the first is handled: 600 is 600 ms after 0, and 1500 is 900 ms after 600.
        if ((currentLoginClickTime - lastLoginClickTime) < 1000) {
            lastLoginClickTime = currentLoginClickTime;
        } else {
            lastLoginClickTime = currentLoginClickTime;
            switch (v.getId()) {
                case R.id.iv_back_fragment_my:
                    finish();
                    break;
                case R.id.tv_more_integral: //跳转至更多积分
                    // With five records per page, a total of 4 fits on this screen and shows the
                    // toast. A total of 7 opens MoreIntegralActivity.
                    if (totalIntegral < 5) {
                        showToast("没有更多积分来源");
                    } else {
                        Intent intent = new Intent(AssetActivity.this, MoreIntegralActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_more_coupon:
                    // Checked against the three-coupon page with a threshold of 4. A total of 3
                    // shows the toast, and a total of 4 or more opens MoreCouponActivity.
                    if (totalCoupon < 4) {
                        showToast("没有更多优惠券");
                    } else {
                        Intent intent = new Intent(AssetActivity.this, MoreCouponActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

}
