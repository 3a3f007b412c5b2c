/*
 * Runs a three-wheel slot-machine screen above a paged list of prizes. onCreate adds a header that
 * holds the slots and a loading footer, then asks for page 1 through requestRewards;
 * rewardsCallback fills rewards, stores the turn count and integral in SpUtils and, when rewards
 * is not empty, calls setupSlots, which builds the wheels once and wires the start button. A tap
 * starts the swing animation, and requestPlay then either calls playTiger or shows the no-turns
 * dialog. spinCallback passes the reply to handleResult, which sets resultCode and scrolls the
 * wheels. When the third wheel stops, handler either reloads the list or calls showSpinResult,
 * whose dialogs send their buttons to clickListener, and clickListener acts by resultCode.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.adapter.TigerRewardAdapter;
import com.syvolin.enjoyshopping.adapter.holder.SlotHolder;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiCallbacks;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.GlobalUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.views.LoadingFooter;
import com.syvolin.enjoyshopping.widget.OnWheelChangedListener;
import com.syvolin.enjoyshopping.widget.OnWheelScrollListener;
import com.syvolin.enjoyshopping.widget.WheelView;
import com.syvolin.enjoyshopping.widget.adapters.AbstractWheelAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_tiger)
public class TigerActivity extends BaseActivity {

    private AnimationDrawable idleAnimation;

    @ViewInject(R.id.lv_tiger_reward)
    ListView rewardList;
    /**
     * Created on the first load that brings items, then reused for later pages.
     */
    TigerRewardAdapter rewardAdapter;

    /**
     * headerView holds the slot area; footerView sits inside footerContainer so that it gets the
     * centred, full-size layout params.
     */
    View headerView;
    LoadingFooter footerView;
    private LinearLayout footerContainer;

    /**
     * Rebuilt each time a not-won dialog is shown; clickListener always dismisses the latest one.
     */
    Dialog notWinDialog;
    Dialog secondDialog;
    /**
     * Set by a list tap or by a winning spin reply, and handed to LotteryActivity as the data
     * extra.
     */
    WelfareModel prize;
    public int lotteryState;
    public int playCount;
    /**
     * Holds the header views shared by the spin methods and read by SlotAdapter for its sizes;
     * replaced on every successful load that has rewards.
     */
    SlotHolder slotHolder;

    private ImageView bulbView1, bulbView2, bulbView3;

    /**
     * Taken from the swing view's background when start is tapped; handleResult, message 4 and
     * showSpinResult stop it, so they need a tap to have set it first.
     */
    AnimationDrawable spinAnimation;
    private AnimationDrawable flashAnimation;

    List<WelfareModel> rewards = new ArrayList<WelfareModel>();
    private int scrollOffset = 0;
    private int lastOffset = 0;
    /**
     * Chooses which dialog or action follows a spin: -1 means no result yet, 0 opens the prize
     * page, 1 and 2 show the not-won dialog, and 3 and 4 are set by requestPlay and
     * handleResult.
     */
    int resultCode = -1;
    /**
     * Gold from the last spin reply; showSpinResult shows the gold tip instead of the plain
     * not-won tip when it is above 0.
     */
    int goldWon = 0;
    /**
     * Read from SpUtils only when no turns are left; 5 or more offers another go with resultCode
     * 3.
     */
    private int integral = 0;


    /**
     * One-based page sent to getTigerRewards; onCreate and message 1 reset it to 1, and the scroll
     * listener raises it.
     */
    int currentPage = 1;
    /**
     * Whether another page may be asked for: not while one is on its way, nor once a page came
     * back empty.
     */
    boolean ready = true;

    /**
     * Messages 1 and 2 reload the reward list, with 2 also showing the loading view first; 3 and 5
     * show the outcome of a spin through showSpinResult; 4 stops the spin animation.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // With the page back at 1, rewardsCallback replaces rewards instead of
                    // appending to them.
                    currentPage = 1;
                    requestRewards(currentPage);
                    break;
                case 2:
                    showLoadingView();
                    // Keeps currentPage, so the same page is asked for again.
                    requestRewards(currentPage);
                    break;
                case 3:
                    showSpinResult();
                    break;
                case 4:
                    spinAnimation.stop();
                    break;
                case 5:
                    showSpinResult();
                    break;
            }
            return false;
        }
    });

    /**
     * Stores the lottery state it is given; errors are ignored, so lotteryState keeps its last
     * value.
     */
    ApiCallbacks.ResultCallback<Integer> stateCallback = new ApiCallbacks.ResultCallback<Integer>() {
        @Override
        public void onError(String msg) {

        }

        @Override
        public void onSuccess(Integer i) {
            lotteryState = i;
            Log.e("TigerActivity", "lotteryState=" + lotteryState);
        }
    };

    public void requestRewards(int currentPage) {
        // Cleared before each request; only a reply with code 0 that carries items sets it true
        // again, so after an error no more pages are asked for by scrolling.
        ready = false;
        ApiClient.getTigerRewards(currentPage, rewardsCallback);
    }

    ApiCallbacks.ResultCallback<JSONObject> rewardsCallback = new ApiCallbacks.ResultCallback<JSONObject>() {
        @Override
        public void onError(String errorMsg) {
            Log.d("TigerActivity", "requestSpin onError");
            rewardList.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.tiger_content).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.iv_tiger_top).setVisibility(View.VISIBLE);
            showErrorView();
        }

        @Override
        public void onSuccess(JSONObject result) {

            Log.i("TigerActivity", "myPlay onSuccess result=" + result);
            rewardList.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.tiger_content).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.iv_tiger_top).setVisibility(View.VISIBLE);
            showContentView();
            JSONArray objs = new JSONArray();
            if (result == null) {
                rewardList.setVisibility(View.GONE);
                headerView.findViewById(R.id.tiger_content).setVisibility(View.GONE);
                headerView.findViewById(R.id.iv_tiger_top).setVisibility(View.GONE);
                showErrorView();
                return;
            }
            // Code 0 carries the page in data. Code 1000 goes on with an empty array, so it stores
            // the counts and keeps the rewards already shown. Any other code hides the slot area
            // and shows the error view.
            if (result.getInteger("code") == 0) {
                objs = result.getJSONArray("data");
            } else if (result.getIntValue("code") != 1000) {
                rewardList.setVisibility(View.GONE);
                headerView.findViewById(R.id.tiger_content).setVisibility(View.GONE);
                headerView.findViewById(R.id.iv_tiger_top).setVisibility(View.GONE);
                showErrorView();
                return;
            }
            ready = objs != null && objs.size() > 0;
            // The turn count and integral are stored even for an empty page; requestPlay and
            // handleResult read them back from SpUtils.
            SpUtils.put(TigerActivity.this, "tigerTimes", result.getIntValue("tigerTimes"));
            SpUtils.put(TigerActivity.this, "webuserIntegral", result.getIntValue("webuserIntegral"));

            if (objs != null && objs.size() > 0) {
                // The array is parsed through a JSON string so that fastjson maps each element to
                // a WelfareModel.
                List<WelfareModel> pageRewards = JSONArray.parseArray(result.getJSONArray("data").toJSONString(),
                        WelfareModel.class);
                if (pageRewards != null && pageRewards.size() > 0) {
                    // A further page is appended to the rewards shown; the first page replaces
                    // them.
                    if (currentPage > 1) {
                        // The old items go in at index 0; e.g. with 10 held and 10 new, the result
                        // is the old 10 followed by the new 10, and rewards then refers to this
                        // list.
                        pageRewards.addAll(0, rewards);
                    }
                    rewards = pageRewards;
                } else {
                    rewards.clear();
                }
            }
            // Tests the whole list rather than the page, so an empty later page keeps the list and
            // the slots on screen.
            if (rewards.size() > 0) {//老虎机区域
                Log.i("TigerActivity","rewards.size()>0");
                rewardList.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.tiger_content).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.iv_tiger_top).setVisibility(View.VISIBLE);
                if (rewardAdapter == null) {
                    rewardAdapter = new TigerRewardAdapter(TigerActivity.this, 3);
                    rewardList.setAdapter(rewardAdapter);
                }
                rewardAdapter.setRewardList(rewards);
                rewardAdapter.notifyDataSetChanged();
                // The slots are refreshed after every successful load because setupSlots needs the
                // header views and the "msg" text; the wheels are set up on the first load only.
                setupSlots(headerView, result.getString("msg"));
                showContentView();
            } else {
               Log.i("TigerActivity","rewards.size()=0");
                headerView.findViewById(R.id.tiger_content).setVisibility(View.GONE);
                headerView.findViewById(R.id.iv_tiger_top).setVisibility(View.GONE);

                showContentView();

            }
        }
    };


    ApiCallbacks.ResultCallback<JSONObject> spinCallback = new ApiCallbacks.ResultCallback<JSONObject>() {

        @Override
        public void onError(String errorMsg) {
            showErrorView();

        }

        @Override
        public void onSuccess(JSONObject result) {
            // handleResult handles every outcome of a spin.
            handleResult(result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_tiger));
        // Sets the layout and fills rewardList, so the header and footer steps below must come
        // after it.
        ViewUtils.inject(this);
        hideMenuButton();

        /**
         * 设置ListView的HeaderView
         */
        headerView = getLayoutInflater().inflate(R.layout.item_tiger_header, rewardList, false);
        // The header is added before rewardsCallback calls setAdapter, so it stays at list
        // position 0 and items start at position 1.
        rewardList.addHeaderView(headerView);

        /**
         * 加载更多
         */
        footerView = new LoadingFooter(this);
        footerContainer = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        footerContainer.addView(footerView, lp);
        rewardList.addFooterView(footerContainer);
        // The footer starts in its normal state; nothing in this class changes it later.
        footerView.setState(LoadingFooter.STATE_NORMAL);

        rewardList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        // Position 0 is the header, so adapter item n sits at list position n + 1;
                        // e.g. tapping position 3 opens item 2.
                        if (position >= 1) {
                            prize = rewardAdapter.getItem(position - 1);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", prize);
                            Intent intent = new Intent(TigerActivity.this, LotteryActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                }
        );

        rewardList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires whenever the last item is on screen, including on layout passes; ready
                // keeps it to one request at a time and stops it once a page comes back empty.
                if (ready && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (rewards == null) {
                        //获取更多奖品
                        currentPage++;
                        requestRewards(currentPage);
                    } else if (rewards.size() >= 20) {
                        return;
                    } else {
                        currentPage++;
                        requestRewards(currentPage);
                    }

                }
            }
        });

        // rewardsCallback later replaces the loading view with the content view or the error view.
        showLoadingView();
        currentPage = 1;
        requestRewards(currentPage);
    }

    /**
     * Builds a SlotHolder for the header, starts the looping flash animations and, on the first
     * load, sets up the three wheels. slotHolder must be assigned before setupWheel, because
     * SlotAdapter reads its prizeImage when it is created.
     */
    private void setupSlots(View view, String prizeText) {
        // Read before slotHolder is replaced, because a holder that is already there means the
        // wheels were built on an earlier load.
        boolean wheelsSet = slotHolder != null;
        slotHolder = new SlotHolder(view);

        slotHolder.titleText.setText(getString(R.string.tiger_wholeprize) + prizeText);

        AnimationDrawable flashAnimation1 = (AnimationDrawable) slotHolder.frameView1.getBackground();
        // Not one-shot, so the two frame animations loop; since setupSlots runs on each load that
        // has rewards, they are started again each time.
        flashAnimation1.setOneShot(false);
        flashAnimation1.start();
        AnimationDrawable flashAnimation2 = (AnimationDrawable) slotHolder.frameView2.getBackground();
        flashAnimation2.setOneShot(false);
        flashAnimation2.start();

        if (!wheelsSet) {
            setupWheel(R.id.slot_1);
            setupWheel(R.id.slot_2);
            setupWheel(R.id.slot_3);
        }

        slotHolder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request so that a second tap cannot start
                // another spin; requestPlay enables it again when no turns are left.
                slotHolder.startButton.setClickable(false);
                // The swing animation is looked up on every tap and kept so that handleResult,
                // message 4 and showSpinResult can stop it.
                spinAnimation = (AnimationDrawable) slotHolder.yaobai.getBackground();

                spinAnimation.setOneShot(false);
                spinAnimation.start();
                requestPlay();

            }
        });
    }

    /**
     * Reads the stored turns. With turns left it sends playTiger with the stored user id and code.
     * With none it builds the not-won dialog and sets resultCode 3 or 4 from the stored integral,
     * which decides what the dialog's buttons do.
     */
    final void requestPlay() {
        int times = (Integer) SpUtils.get(TigerActivity.this, "tigerTimes", 0);
        String webuserId = (String) SpUtils.get(TigerActivity.this, "webuserId", "");
        String webuserCode = (String) SpUtils.get(TigerActivity.this, "webuserCode", "");

        if (times > 0) {
            slotHolder.startButton.setClickable(false);
            ApiClient.playTiger(webuserId, webuserCode,
                    spinCallback);
            return;
        } else {
            // With no turns no spin request goes out, so the button is made clickable again at
            // once.
            slotHolder.startButton.setClickable(true);
            integral = (Integer) SpUtils.get(TigerActivity.this, "webuserIntegral", 0);
            /*Here's used to print the no prize alertdialog.*/
            notWinDialog = new Dialog(TigerActivity.this, R.style.TigerNoDialog);
            notWinDialog.setContentView(R.layout.dialog_notwin);
            View dialogContent = notWinDialog.getLayoutInflater().inflate(R.layout.dialog_notwin, null);
            TextView title = (TextView) notWinDialog.findViewById(R.id.welfare_title);
            title.setVisibility(View.GONE);
            TextView tipView = (TextView) notWinDialog.findViewById(R.id.tv_notwin_tip);
            Button shareButton = (Button) notWinDialog.findViewById(R.id.welfare_share);
            shareButton.setOnClickListener(clickListener);
            Button lookOtherButton = (Button) notWinDialog.findViewById(R.id.welfare_lookOther);
            lookOtherButton.setOnClickListener(clickListener);
            // e.g. integral 5 gives resultCode 3, with the try-again and share buttons; integral 4
            // gives resultCode 4, with the share and tomorrow buttons.
            if (integral >= 5) {//有金币的话
                resultCode = 3;
                tipView.setText(String.format(getResources().getString(R.string.tiger_notwin_tip2), integral));
                shareButton.setBackgroundResource(R.drawable.btn_tiger_again);
                shareButton.setText(R.string.tiger_again);
                lookOtherButton.setBackgroundResource(R.drawable.btn_tiger_share);
                lookOtherButton.setText(R.string.notwin_share);
            } else {
                resultCode = 4;
                tipView.setText(getString(R.string.tiger_nogold_tip));
                shareButton.setBackgroundResource(R.drawable.btn_tiger_share);
                shareButton.setText(R.string.notwin_share);
                lookOtherButton.setBackgroundResource(R.drawable.btn_tiger_tomo);
                lookOtherButton.setText(R.string.tiger_tomorrow);
            }
            RelativeLayout dialogclosBtn = (RelativeLayout) notWinDialog.findViewById(R.id.btn_notwin_closs);
            dialogclosBtn.setOnClickListener(clickListener);
            notWinDialog.show();
            return;
        }

    }

    /**
     * Maps the server's "msg" to a wheel animation. Targets are random positions from 40 to 47, and
     * the wheels stop one after another at 3, 5 and 7 seconds.
     */
    private void handleResult(JSONObject result) {
        int times = (Integer) SpUtils.get(TigerActivity.this, "tigerTimes", 0);
        // The reply's turn count and integral replace the stored ones before any outcome is
        // chosen, so the next requestPlay sees the new count.
        SpUtils.put(TigerActivity.this, "tigerTimes", result.getIntValue("tigerTimes"));
        SpUtils.put(TigerActivity.this, "webuserIntegral", result.getIntValue("webuserIntegral"));
        goldWon = result.getIntValue("gold");

        // target positions on the three wheels
        int o1 = (int) (Math.random() * 8 + 40);
        // Math.random() * 8 + 40 lies in [40, 48), so the cast gives 40 to 47; e.g. 0.3 gives 42.4
        // and then 42.
        int o2 = (int) (Math.random() * 8 + 40);
        int o3 = (int) (Math.random() * 8 + 40);
        int s = 3000;
        int m = 5000;
        int h = 7000;
        // msg is compared with string resources, so it must match one exactly; a msg that matches
        // none of the six leaves resultCode and the wheels as they were.
        if (result.getString("msg").equals(getString(R.string.tiger_state_1))) {
            resultCode = 0;
            prize = result.getObject("data", WelfareModel.class);
            // A win sends all three wheels to the same target o1, so they line up.
            spinSlot(R.id.slot_1, o1, s);
            spinSlot(R.id.slot_2, o1, m);
            spinSlot(R.id.slot_3, o1, h);
        } else if (result.getString("msg").equals(getString(R.string.tiger_state_2))) {
            // This outcome stops the swing and shows a toast without moving any wheel.
            spinAnimation.stop();
            slotHolder.startButton.setClickable(true);
            ToastUtils.show(getString(R.string.tiger_no_prize));
        } else if (result.getString("msg").equals(getString(R.string.tiger_state_3))) {
            resultCode = 2;
            spinSlot(R.id.slot_1, o1, s);
            spinSlot(R.id.slot_2, o2, m);
            // If the third target equals the first, it moves on by two, e.g. 43 becomes 45, so the
            // three targets are never all equal.
            if (o3 == o1) {
                spinSlot(R.id.slot_3, o3 + 2, h);
            } else {
                spinSlot(R.id.slot_3, o3, h);
            }

        } else if (result.getString("msg").equals(getString(R.string.tiger_state_4))) {
            resultCode = 2;
            spinSlot(R.id.slot_1, o1, s);
            spinSlot(R.id.slot_2, o2, m);
            if (o3 == o1) {
                spinSlot(R.id.slot_3, o3 + 2, h);
            } else {
                spinSlot(R.id.slot_3, o3, h);
            }
        } else if (result.getString("msg").equals(getString(R.string.tiger_state_5))) {
            resultCode = 1;
            spinSlot(R.id.slot_1, o1, s);
            spinSlot(R.id.slot_2, o2, m);
            if (o3 == o1) {
                spinSlot(R.id.slot_3, o3 + 2, h);
            } else {
                spinSlot(R.id.slot_3, o3, h);
            }
        } else if (result.getString("msg").equals(getString(R.string.tiger_state_6))) {
            // This outcome ends the spin here without scrolling any wheel.
            spinAnimation.stop();
            slotHolder.startButton.setClickable(true);
            resultCode = 4;
        }
    }

    /**
     * Reached through message 3 or 5 after the third wheel stops. Code 0 opens LotteryActivity
     * with prize, and codes 1 and 2 build a not-won dialog with a try-again button whose second
     * button is tomorrow for 1 and share for 2. Any other code only stops the swing.
     */
    final void showSpinResult() {
        spinAnimation.stop();
        switch (resultCode) {
            case 0://跳转到中奖页
                slotHolder.startButton.setClickable(true);
                Bundle bd = new Bundle();
                bd.putSerializable("data", prize);
                Intent intent = new Intent(TigerActivity.this, LotteryActivity.class);
                intent.putExtras(bd);
                startActivity(intent);
                break;
            case 1:
                notWinDialog = new Dialog(TigerActivity.this, R.style.TigerNoDialog);
                notWinDialog.setContentView(R.layout.dialog_notwin);
                View dialogContent = notWinDialog.getLayoutInflater().inflate(R.layout.dialog_notwin, null);
                TextView title2 = (TextView) notWinDialog.findViewById(R.id.welfare_title);
                title2.setVisibility(View.VISIBLE);

                TextView tipView = (TextView) notWinDialog.findViewById(R.id.tv_notwin_tip);
                // A reply with gold above 0, e.g. 2, gets the gold tip; 0 gets the plain not-won
                // tip.
                if (goldWon > 0) {
                    tipView.setText(getString(R.string.tiger_gold_tip));
                } else {
                    tipView.setText(getString(R.string.tiger_notwin_tip1));
                }

                Button shareButton = (Button) notWinDialog.findViewById(R.id.welfare_share);
                shareButton.setBackgroundResource(R.drawable.btn_tiger_again);
                shareButton.setText(R.string.tiger_again);
                shareButton.setOnClickListener(clickListener);
                Button lookOtherButton = (Button) notWinDialog.findViewById(R.id.welfare_lookOther);
                lookOtherButton.setBackgroundResource(R.drawable.btn_tiger_tomo);
                lookOtherButton.setText(R.string.tiger_tomorrow);
                lookOtherButton.setOnClickListener(clickListener);
                RelativeLayout dialogclosBtn = (RelativeLayout) notWinDialog.findViewById(R.id.btn_notwin_closs);
                dialogclosBtn.setOnClickListener(clickListener);
                notWinDialog.show();
                break;
            case 2:
                notWinDialog = new Dialog(TigerActivity.this, R.style.TigerNoDialog);
                notWinDialog.setContentView(R.layout.dialog_notwin);
                TextView title = (TextView) notWinDialog.findViewById(R.id.welfare_title);
                title.setVisibility(View.VISIBLE);
                View dialogContent2 = notWinDialog.getLayoutInflater().inflate(R.layout.dialog_notwin, null);
                TextView tipView2 = (TextView) notWinDialog.findViewById(R.id.tv_notwin_tip);
                if (goldWon > 0) {
                    tipView2.setText(getString(R.string.tiger_gold_tip));
                } else {
                    tipView2.setText(getString(R.string.tiger_notwin_tip1));
                }
                Button shareButton2 = (Button) notWinDialog.findViewById(R.id.welfare_share);
                shareButton2.setBackgroundResource(R.drawable.btn_tiger_again);
                shareButton2.setText(R.string.tiger_again);
                shareButton2.setOnClickListener(clickListener);
                Button lookOtherButton2 = (Button) notWinDialog.findViewById(R.id.welfare_lookOther);
                lookOtherButton2.setBackgroundResource(R.drawable.btn_tiger_share);
                lookOtherButton2.setText(R.string.notwin_share);
                lookOtherButton2.setOnClickListener(clickListener);
                RelativeLayout dialogclosBtn2 = (RelativeLayout) notWinDialog.findViewById(R.id.btn_notwin_closs);
                dialogclosBtn2.setOnClickListener(clickListener);
                notWinDialog.show();
                break;
        }
    }

    /**
     * Each wheel gets its own SlotAdapter, which loads its own eight scaled bitmaps. Cyclic mode
     * lets a scroll to targets of 40 and more run past the eight items.
     */
    private void setupWheel(int id) {
        final WheelView wheel = findWheel(id);
        wheel.setViewAdapter(new SlotAdapter(this));
        wheel.setCurrentItem(0);
        wheel.addChangingListener(wheelChangedListener);
        wheel.addScrollingListener(wheelScrollListener);
        wheel.setCyclic(true);
        wheel.setEnabled(false);
    }

    OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
            TigerActivity.this.isSpinning = true;

        }

        // Runs once for each wheel that stops; the third wheel stops last and ends the spin.
        // Message 1 reloads the list and message 5 shows the outcome.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            TigerActivity.this.isSpinning = false;

            if (wheel == findWheel(R.id.slot_3)) {
                if (resultCode == -1) {
                    handler.sendEmptyMessage(1);

                } else {
                    handler.sendEmptyMessage(5);
                }
            }
        }
    };
    /**
     * Looks the wheel up in the activity's view tree on each call; no reference is kept.
     */
    final WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * True when wheels 2 and 3 show the same item as wheel 1.
     */
    private boolean allSlotsMatch(View v) {
        int slot1 = findWheel(R.id.slot_1).getCurrentItem();
        return isSlotAt(R.id.slot_2, slot1)
                && isSlotAt(R.id.slot_3, slot1);
    }

    private boolean isSlotAt(int id, int item) {
        return findWheel(id).getCurrentItem() == item;
    }

    /**
     * Scrolls by the distance from the current item to pos over duration milliseconds; e.g. from
     * item 3 to target 44 the first wheel moves 41 items in 3000 ms.
     */
    private void spinSlot(int id, int pos, int duration) {
        findWheel(id).scroll(pos - findWheel(id).getCurrentItem(), duration);
    }
    private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    };

    private class SlotAdapter extends AbstractWheelAdapter {


        int width = slotHolder.prizeImage.getDrawable().getBounds().width();
        int w = slotHolder.prizeImage.getDrawable().getIntrinsicWidth();
        int h = slotHolder.prizeImage.getDrawable().getIntrinsicHeight();

        /**
         * A cell is a third of the prize image's intrinsic width less 45 px, by ten elevenths of
         * its height; e.g. a 600 x 220 image gives cells of 155 x 200.
         */
        final int slotWidth = w / 3 - 45;
        final int slotHeight = h * 10 / 11;

        private final int pictures[] = new int[]{
                R.mipmap.tiger_pic1,
                R.mipmap.tiger_pic2,
                R.mipmap.tiger_pic3,
                R.mipmap.tiger_pic4,
                R.mipmap.tiger_pic5,
                R.mipmap.tiger_pic6,
                R.mipmap.tiger_pic7,
                R.mipmap.tiger_pic8
        };

        /**
         * 老虎机bitmap
         */
        private List<SoftReference<Bitmap>> bitmaps;

        /**
         * A single LayoutParams instance is shared by every item view.
         */
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                slotWidth, slotHeight);

        private Context context;

        public SlotAdapter(Context context) {
            this.context = context;
            // One soft reference for each picture, in the same order, so bitmaps index i matches
            // pictures[i].
            this.bitmaps = new ArrayList<SoftReference<Bitmap>>(pictures.length);
            for (int pic : pictures) {
                this.bitmaps.add(new SoftReference<Bitmap>(loadBitmap(pic)));
            }
        }

        /**
         * Decodes the resource at full size, scales it to the cell size and then recycles the
         * decoded original.
         */
        private Bitmap loadBitmap(int pic) {
            Bitmap originalBmp = BitmapFactory.decodeResource(context.getResources(), pic);
            Bitmap result = Bitmap.createScaledBitmap(originalBmp, slotWidth, slotHeight, true);
            originalBmp.recycle();
            return result;
        }

        @Override
        public int getItemCount() {
            return pictures.length;
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            ImageView img;
            // A view passed back by the wheel is reused; only ImageViews are ever created here, so
            // the cast matches.
            if (cachedView != null) {
                img = (ImageView) cachedView;
            } else {
                img = new ImageView(context);
            }

            img.setLayoutParams(layoutParams);

            Bitmap bitmapRef = this.bitmaps.get(index).get();
            if (bitmapRef == null) {
                //ref is dead, reload bitmap again
                bitmapRef = loadBitmap(this.pictures[index]);
                this.bitmaps.set(index, new SoftReference<Bitmap>(bitmapRef));
            }
            img.setImageBitmap(bitmapRef);
            return img;
        }
    }


    /**
     * Set by wheelScrollListener while wheels scroll; it turns false as soon as any one wheel
     * stops, even while others still turn.
     */
    boolean isSpinning = false;

    /**
     * Shared by the buttons of every not-won dialog; each button acts by the resultCode in effect
     * at the time of the tap.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.welfare_share:
                    // For resultCodes 1 and 2 this button dismisses the dialog so that the user can
                    // spin again.
                    if ((resultCode == 1) || (resultCode == 2)) {
                        slotHolder.startButton.setClickable(true);
                        notWinDialog.dismiss();
                    } else if (resultCode == 3) {
                        slotHolder.startButton.setClickable(true);

                        notWinDialog.dismiss();
                    } else if (resultCode == 4) {
                        notWinDialog.dismiss();
                        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
                        service.setShareContent(GlobalUtils.WxTitle + " " + GlobalUtils.WxContent + " " + GlobalUtils.WxUrl);
                        service.postShare(TigerActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                    }
                    break;
                case R.id.welfare_lookOther:
                    // Every code except 0 enables start and dismisses the dialog; codes 2 and 3
                    // also share, because in those dialogs this is the share button, while for 1
                    // and 4 it is the tomorrow button.
                    if (resultCode != 0) {
                        slotHolder.startButton.setClickable(true);
                        notWinDialog.dismiss();
                    }
                    if (resultCode == 2 || resultCode == 3) {
                        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
                        service.setShareContent(GlobalUtils.WxTitle + " " + GlobalUtils.WxContent + " " + GlobalUtils.WxUrl);
                        service.postShare(TigerActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                    }
                    break;
                case R.id.btn_notwin_closs:
                    slotHolder.startButton.setClickable(true);
                    notWinDialog.dismiss();
                    break;
            }

        }
    };
    /**
     * Passed to each share post; both of its callbacks are empty, so share results are not acted
     * on.
     */
    SocializeListeners.SnsPostListener shareListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {

        }
    };

}
