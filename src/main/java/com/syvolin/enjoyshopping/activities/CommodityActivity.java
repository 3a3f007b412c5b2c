/*
 * Shows the details of one prize, identified by the "prizeId" extra, and lets the user open the
 * merchant's page or expand three text sections. Each onStart hides the content, shows the loading
 * view and requests the prize detail through PrizeDetailCallback, which receives this activity.
 * showWelfare takes the WelfareModel from a Message bundle under "data", stores it in welfare and
 * fills the views. The merchant-row click reads welfare, so it relies on showWelfare having run
 * first.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

@ContentView(R.layout.activity_commodity)
public class CommodityActivity extends BaseActivity {

    @ViewInject(R.id.welfare_detailed)
    private RelativeLayout detailLayout;

    @ViewInject(R.id.linearLayout)
    LinearLayout contentLayout;

    @ViewInject(R.id.welfare_img)
    private RelativeLayout imageLayout;
    @ViewInject(R.id.welfare_title)
    private TextView titleText;
    @ViewInject(R.id.text1)
    private TextView firstLabel;
    @ViewInject(R.id.welfare_price)
    private TextView priceText;
    @ViewInject(R.id.text2)
    private TextView secondLabel;
    @ViewInject(R.id.welfare_surplus)
    private TextView surplusText;
    @ViewInject(R.id.welfare_img2)
    private MyCircleImageView merchantImage;
    @ViewInject(R.id.welfare_title2)
    private TextView merchantNameText;
    @ViewInject(R.id.welfare_companylocal)
    private TextView addressText;

    @ViewInject(R.id.welfare_time)
    private TextView timeText;
    @ViewInject(R.id.welfare_jieshao)
    private TextView introText;
    @ViewInject(R.id.text3_1)
    private TextView introToggle;
    @ViewInject(R.id.welfare_guize)
    private TextView ruleText;
    @ViewInject(R.id.text4_1)
    private TextView ruleToggle;
    @ViewInject(R.id.welfare_lingqu)
    private TextView receiveText;
    @ViewInject(R.id.text5_1)
    private TextView receiveToggle;
    @ViewInject(R.id.relative_time)
    private RelativeLayout timeLayout;
    @ViewInject(R.id.bellow_rela_time)
    private ImageView timeArrow;
    @ViewInject(R.id.welfare_zhongjiang)
    private RelativeLayout winLayout;

    /**
     * Null until showWelfare stores the loaded prize; the merchant-row click reads its merchant
     * id.
     */
    private WelfareModel welfare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        // The time row, its arrow and the win row are hidden here, and no code in this class makes
        // them visible again.
        timeLayout.setVisibility(View.GONE);
        timeArrow.setVisibility(View.GONE);
        winLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, so the detail is fetched again
        // on each return, not only once.
        String prizeId = getIntent().getStringExtra("prizeId");
        // INVISIBLE keeps the layout's space while the request is pending, unlike GONE.
        contentLayout.setVisibility(View.INVISIBLE);
        showLoadingView();
        loadWelfare(prizeId);
    }

    private void loadWelfare(String prizeId) {
        ApiClient.getPrizeDetail(prizeId, new PrizeDetailCallback(this));
    }

    /**
     * Created as a field on the main thread, so its messages are handled on the main looper, where
     * views may be updated; the callback receives this activity.
     */
    Handler handler = new Handler(new CommodityHandlerCallback(this));

    @OnClick({R.id.welfare_detailed, R.id.text3_1, R.id.text4_1, R.id.text5_1})
    public void onclick(View v) {
        // The tap is ignored while AppUtils.isFastClick() returns true.
        if (!AppUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.welfare_detailed:
                    Intent intent = new Intent(this, CompanyDetailActivity.class);
                    intent.putExtra("merchantId", welfare.getMerchantId());
                    startActivity(intent);
                    break;
                case R.id.text3_1:
                    // Each toggle label is paired with the text block it expands or collapses.
                    toggleExpand(introText, introToggle);
                    break;
                case R.id.text4_1:
                    toggleExpand(ruleText, ruleToggle);
                    break;
                case R.id.text5_1:
                    toggleExpand(receiveText, receiveToggle);
                    break;
            }

        }
    }


    void showWelfare(Message msg) {
        welfare = (WelfareModel) msg.getData().getSerializable("data");
        // The picture URL is a fixed image base path followed by the prize picture path as
        // formatted by AppUtils.formatPicPath; the merchant image below is built the same way.
        ImageCache.display(imageLayout,"http://203.0.113.10:8090/XGII_PIC/formal/"+AppUtils.formatPicPath(welfare.getPrizePic()));
        titleText.setText(welfare.getPrizeName());
        // The prize name is used both as the heading text and as the screen title.
        setTitle(welfare.getPrizeName());

        // The escape is the ¥ sign, placed before the raw prize value with no extra formatting.
        priceText.setText("\u00a5" + welfare.getPrizeValue());
        // The remaining count goes through AppUtils.formatNumber and is followed by a counting
        // unit.
        surplusText.setText(AppUtils.formatNumber(welfare.getNumber()) + "张");
        ImageCache.display(merchantImage, "http://203.0.113.10:8090/XGII_PIC/formal/"+AppUtils.formatPicPath(welfare.getMerchantlistPic()));
        merchantNameText.setText(welfare.getMerchantName());
        addressText.setText(welfare.getAddress());

        introText.setText(welfare.getPrizeIntroduction());
        ruleText.setText(welfare.getPrizeReceiveExplain());
        receiveText.setText(welfare.getPrizeReceiveType());
    }
}
