/*
 * Shows one prize's details, loads them from the server and runs a countdown to the prize's start
 * or end that also sets the join button's image and enabled state. onCreate hides the content and
 * time views, shows the loading view and requests the detail with a WelfareLoadCallback.
 * bindWelfare reads the JSON carried in a Message bundle into welfare, hasJoined and the three
 * timestamps, fills the views and then calls updateCountdown. While the prize has not ended,
 * updateCountdown posts message 1010 one second later, and onDestroy removes any pending one.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.views.MyCircleImageView;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.dialog.DialogUtils;

@ContentView(R.layout.activity_treasure)
public class TreasureActivity extends BaseActivity {
    @ViewInject(R.id.welfare_img)
    private RelativeLayout welfareImgLayout;
    @ViewInject(R.id.welfare_title)
    private TextView welfareTitle;
    @ViewInject(R.id.text1)
    private TextView text1Label;
    @ViewInject(R.id.welfare_price)
    private TextView welfarePrice;
    @ViewInject(R.id.text2)
    private TextView text2Label;
    @ViewInject(R.id.welfare_surplus)
    private TextView welfareSurplus;
    @ViewInject(R.id.welfare_partake)
    private TextView welfarePartake;
    @ViewInject(R.id.text3_1)
    private TextView introTab;
    @ViewInject(R.id.welfare_jieshao)
    private TextView welfareIntroView;
    @ViewInject(R.id.text4_1)
    private TextView rulesTab;
    @ViewInject(R.id.welfare_guize)
    private TextView welfareRules;
    @ViewInject(R.id.text5_1)
    private TextView receiveTab;
    @ViewInject(R.id.welfare_lingqu)
    private TextView welfareReceive;
    @ViewInject(R.id.welfare_detailed)
    private RelativeLayout welfareDetailed;
    @ViewInject(R.id.welfare_img2)
    private MyCircleImageView merchantHead;
    @ViewInject(R.id.welfare_title2)
    private TextView merchantName;
    @ViewInject(R.id.welfare_companylocal)
    private TextView merchantLocal;
    @ViewInject(R.id.welfare_zhongjiang)
    private RelativeLayout winningLayout;
    @ViewInject(R.id.text7)
    private TextView countdownLabel;
    @ViewInject(R.id.bellow_rela_time)
    private ImageView belowRelaTime;
    @ViewInject(R.id.relative_time)
    private RelativeLayout relativeTime;
    @ViewInject(R.id.hour)
    private TextView hourText;
    @ViewInject(R.id.minute)
    private TextView minuteText;
    @ViewInject(R.id.second)
    private TextView secondText;
    @ViewInject(R.id.welfare_time)
    private TextView welfareTime;
    @ViewInject(R.id.raffle)
    Button raffleButton;
    /**
     * Null until bindWelfare runs; the merchant-detail and winners click cases read it.
     */
    private WelfareModel welfare;

    /**
     * Boxed so it can hold the JSON "result" value; updateCountdown unboxes it only inside the
     * running branch.
     */
    Boolean hasJoined;

    /**
     * Server time in milliseconds, as the countdown divides differences by 1000; bindWelfare sets
     * it together with beginTime and endTime.
     */
    long currentTime;
    private long beginTime;
    private long endTime;
    @ViewInject(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * The callback receives this activity, and updateCountdown posts message 1010 to this handler.
     */
    Handler handler = new Handler(new TreasureHandlerCallback(this));

    /**
     * Parses the bundle's "data" string as a JSON object: "result" gives hasJoined, "count" the
     * participant count, and the nested "data" string becomes the WelfareModel. The separate
     * "currenttime" value is copied into the model.
     */
    void bindWelfare(Message msg) {
        JSONObject info=JSON.parseObject(msg.getData().getString("data"));
        hasJoined=info.getBoolean("result");
        String currentTime = info.getString("currenttime");
        welfare = JSON.parseObject(info.getString("data"),WelfareModel.class);
        // Must come before the currentTime step below, which reads it back from the model.
        welfare.setCurrenttime(currentTime);
        ImageCache.display(welfareImgLayout, "http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(welfare.getPrizePic()));
        welfareTitle.setText(welfare.getPrizeName());
        setTitle(welfare.getPrizeName());
        welfarePrice.setText("¥"+welfare.getPrizeValue());
        welfareSurplus.setText(welfare.getPrizeNumber());
        welfarePartake.setText(info.getString("count")+"人已参与");
        ImageCache.display(merchantHead, "http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(welfare.getMerchantlistPic()));
        merchantName.setText(welfare.getMerchantName());
        merchantLocal.setText(welfare.getMerchantIntroduction());
        welfareIntroView.setText(welfare.getPrizeIntroduction());
        welfareRules.setText(welfare.getPrizeReceiveExplain());
        welfareReceive.setText(welfare.getCodeName());
        // Long.parseLong throws NumberFormatException if either date string is not a plain decimal
        // number.
        beginTime=Long.parseLong(welfare.getPrizeBegindate());
        endTime=Long.parseLong(welfare.getPrizeEnddate());
        this.currentTime = Long.parseLong(AppUtils.toTimestamp(welfare.getCurrenttime()));
        // Runs last because it needs hasJoined and all three timestamps set.
        updateCountdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // INVISIBLE keeps this layout's space, while the two time views below use GONE and take
        // none.
        linearLayout.setVisibility(View.INVISIBLE);
        relativeTime.setVisibility(View.GONE);
        belowRelaTime.setVisibility(View.GONE);
        setMenuImageBackground(R.mipmap.treasure_share_pink);
        showMenuImage();
        showLoadingView();
        loadTreasureDetail();
    }

    @Override
    public void onMenuImageClick() {
        super.onMenuImageClick();
        showShareDialog(1, "3");
    }

    /**
     * Picks a branch by comparing currentTime with the two bounds. If currentTime equals beginTime
     * or endTime exactly, no branch matches, so no view changes and no message is posted.
     */
    final void updateCountdown(){
        if (beginTime<currentTime&&currentTime<endTime){
            // Hours are not reduced modulo 24. For example, 3,725,000 ms left gives 1 h, 62 % 60 =
            // 2 min and 3725 % 60 = 5 s, shown as "01", "02", "05". 90,000,000 ms gives "25"
            // hours.
            hourText.setText(padTwoDigits( (endTime - currentTime) / (1000 * 60*60) + ""));
            minuteText.setText(padTwoDigits( ((endTime - currentTime) / (1000 * 60)) % 60 + ""));
            secondText.setText(padTwoDigits( ((endTime - currentTime) / 1000) % 60 + ""));
            countdownLabel.setText("距离结束时间还有：");
            if (hasJoined){
                raffleButton.setBackgroundResource(R.mipmap.treasure_yicanjia);
                raffleButton.setEnabled(false);
            }else {
                raffleButton.setBackgroundResource(R.mipmap.treasure_canyu);
                raffleButton.setEnabled(true);
            }
            // Re-posted on each call, so only one pending 1010 message is expected at a time.
            handler.sendEmptyMessageDelayed(1010, 1000);
        } else if (beginTime>currentTime){
            hourText.setText(padTwoDigits( (beginTime - currentTime) / (1000 * 60*60) + ""));
            minuteText.setText(padTwoDigits( ((beginTime - currentTime) / (1000 * 60)) % 60 + ""));
            secondText.setText(padTwoDigits( ((beginTime - currentTime) / 1000) % 60 + ""));
            raffleButton.setBackgroundResource(R.mipmap.treasure_start);
            raffleButton.setEnabled(false);
            countdownLabel.setText("距离开始时间还有：");
            handler.sendEmptyMessageDelayed(1010, 1000);
        }else if (endTime<currentTime){
            hourText.setText("00");
            minuteText.setText("00");
            secondText.setText("00");
            raffleButton.setBackgroundResource(R.mipmap.treasure_end);
            raffleButton.setEnabled(false);
        }
    }

    /**
     * Pads only single-character strings: "7" becomes "07", "12" and "123" stay as they are, and
     * null is returned unchanged.
     */
    private String padTwoDigits(String s) {
        if (s == null || s.length() != 1) return s;
        return "0" + s;
    }

    /**
     * 请求奖品详情
     */
    private void loadTreasureDetail() {
        // Both stored values default to an empty string when absent.
        ApiClient.requestTreasureDetail((String) SpUtils.get(this,"webuserId",""),
                (String) SpUtils.get(this, "webuserCode", ""), new WelfareLoadCallback(this));
    }

    /**
     * 界面点击事件
     * @param view
     */
    @OnClick({R.id.welfare_detailed,R.id.raffle,R.id.text3_1,R.id.text4_1,R.id.text5_1,R.id.welfare_zhongjiang})
    public void onclick(View view){
        // Rapid repeat taps are dropped before any branch runs.
        if (AppUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.text3_1:
                toggleExpand(welfareIntroView, introTab);
                break;
            case R.id.text4_1:
                toggleExpand(welfareRules, rulesTab);
                break;
            case R.id.text5_1:
                toggleExpand(welfareReceive, receiveTab);
                break;
            case R.id.welfare_detailed:
                Intent merchantIntent = new Intent(this,CompanyDetailActivity.class);
                merchantIntent.putExtra("merchantId",welfare.getMerchantId());
                startActivity(merchantIntent);
                break;
            case R.id.welfare_zhongjiang:
                Intent winnersIntent = new Intent(this,WinningListActivity.class).putExtra("treasure", "treasure");
                winnersIntent.putExtra("prizeId",welfare.getPrizeId());
                winnersIntent.putExtra("shopName", welfare.getMerchantName());
                winnersIntent.putExtra("prizeNmae", welfare.getPrizeName());
                startActivity(winnersIntent);
                break;
            case R.id.raffle:
                // The stored flag defaults to false, so a user who never logged in is sent to
                // LoginActivity.
                if ((Boolean) SpUtils.get(this,"isLogin",false)) {
                    raffle();
                } else {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    final void showPartakeSuccessDialog(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_partakesuccess, null);
        final Dialog dialog = DialogUtils.createDialog(this, view);
        TextView partakeText = (TextView) view.findViewById(R.id.partake_prompt);
        // The prompt is built from two string resources with the fixed text "19:00" between them.
        partakeText.setText(getResources().getString(R.string.partske_success1) + "19:00" + getResources().getString(R.string.partske_success2));
        // Both listeners receive the dialog along with this activity.
        view.findViewById(R.id.partake_sure).setOnClickListener(new PartakeSureListener(this,dialog));
        view.findViewById(R.id.partake_finish).setOnClickListener(new PartakeFinishListener(this,dialog));
        dialog.show();
    }


    /**
     * 抽奖
     */
    private void raffle() {
        // The loading dialog is kept only by the RaffleCallback, which receives it with this
        // activity.
        Dialog loadingDialog = DialogUtils.createLoadingDialog(this);
        loadingDialog.show();
        ApiClient.requestJoinTreasure((String) SpUtils.get(this, "webuserId", ""),
                (String) SpUtils.get(this, "webuserCode", ""), new RaffleCallback(this,loadingDialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown message so the handler gets no 1010 message after the
        // activity is destroyed.
        handler.removeMessages(1010);
    }
}
