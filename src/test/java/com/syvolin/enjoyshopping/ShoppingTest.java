/*
 * Each test resets the server's data, logs in from the splash screen and waits until the Shopping
 * tab has loaded. It then drives screens by clicks and waits on conditions through the Host's
 * stepped clock. Views are looked up in the visible page of the home container first, so a hidden
 * page's view with the same id is not picked. Integral is checked in the server's users table, the
 * local FinalDb row and the on-screen text.
 */
package com.syvolin.enjoyshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.enjoyshopping.activity.AccompanyMeActivity;
import com.syvolin.enjoyshopping.activity.AdvertiseActivity;
import com.syvolin.enjoyshopping.activity.ExchangeActivity;
import com.syvolin.enjoyshopping.activity.GoodCommentActivity;
import com.syvolin.enjoyshopping.activity.GoodsDetailActivity;
import com.syvolin.enjoyshopping.activity.LoginActivity;
import com.syvolin.enjoyshopping.activity.MainActivity;
import com.syvolin.enjoyshopping.activity.SplashActivity;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.MySharePreference;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Program A's home and Shopping tab, from SplashActivity through login, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    private final Host host = new Host();
    private StubServer server;

    /** Splash, login as the given phone, and on to the home screen once the Shopping tab has loaded. */
    private MainActivity home(String phone) throws Exception {
        // Resets the server's users, goods and shares to their seeded data, so each test starts at
        // the same integral.
        server = Host.server();
        MySharePreference.save("isFirst", true);
        host.launch(SplashActivity.class);
        host.until(() -> host.top() instanceof LoginActivity);
        ((EditText) v(R.id.et_username_login)).setText(phone);
        ((EditText) v(R.id.et_password_login)).setText("123456");
        v(R.id.btn_submit_login).performClick();
        // Waits until both the coupon and the integral-activity sections are shown, which happens
        // only after the tab's data has arrived.
        host.until(() -> host.top() instanceof MainActivity && v(R.id.in_new_coupons_shopping) != null
                && v(R.id.in_new_coupons_shopping).isShown() && v(R.id.in_integral_activity_shopping).isShown());
        return (MainActivity) host.top();
    }

    /** The page shown in the home screen's container. */
    private View page() {
        // Null when the activity on top has no such container; then v falls back to a lookup in
        // the whole activity.
        ViewGroup pages = (ViewGroup) host.top().findViewById(R.id.fl_content_main);
        for (int i = 0; pages != null && i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }

    /** A view of the screen on top, on the home screen of the page shown. */
    private View v(int id) {
        View page = page();
        // Searches the visible page before the whole activity, because the first match in the
        // whole tree could sit on a hidden page.
        return page != null && page.findViewById(id) != null ? page.findViewById(id) : host.top().findViewById(id);
    }

    /** Whether the home screen shows a page holding both views. */
    private boolean shows(int a, int b) {
        // Used to tell which page is showing, by two views only that page holds.
        return page() != null && page().findViewById(a) != null && page().findViewById(b) != null;
    }

    /** A tap on the screen that took a tap within the last second, a second on: the screens drop closer taps. */
    private void tapAgain(int id) throws Exception {
        // Sleeps real time, not clock time, because the tap filter reads the wall clock.
        Thread.sleep(1000);
        v(id).performClick();
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private int items(int grid) {
        // Counts the adapter's items, not the rows laid out, so rows off screen count too.
        return ((GridView) v(grid)).getAdapter().getCount();
    }

    private String score(String userId) {
        return (String) server.find("users", "webuserId", userId).get("webuserScore");
    }

    @Test
    public void homeShowsShoppingTabAndStartsServices() throws Exception {
        home("13800000000");
        // The logged-in user starts with 500 integral; the three grids hold 2, 2 and 3 items.
        assertTrue(v(R.id.rb_accompany_main).isShown() && v(R.id.rb_my_main).isShown());
        assertEquals("小享", text(R.id.tv_title_shopping));
        assertEquals("500", text(R.id.tv_integral_shopping));
        assertEquals(2, items(R.id.gv_more_new_release_shopping));
        assertEquals(2, items(R.id.gv_more_integral_activity_shopping));
        assertEquals(3, items(R.id.gv_more_new_coupons_shopping));
        // getNextStartedService takes each request off the queue, so this also checks the order:
        // MyService first, then LockService.
        for (String service : new String[] {"MyService", "LockService"}) {
            assertEquals("com.syvolin.enjoyshopping.service." + service,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        }
        // the advert pager pages itself
        ViewPager pager = (ViewPager) v(R.id.autoscrollviewpager);
        // Only passes if the pager has moved on by itself to its third page.
        host.until(() -> pager.getAdapter() != null && pager.getCurrentItem() == 2);
    }

    @Test
    public void moreListsLoadTheirPagesAndGoBack() throws Exception {
        home("13800000000");
        // Each row: the more button, its grid, the item count of the first page, and the count
        // after the list's more button loads another page, e.g. 6 then 7.
        Object[][] sections = {
                {R.id.iv_more_new_release_shopping, R.id.gv_more_new_release_shopping, 6, 7},
                {R.id.iv_more_integral_activity_shopping, R.id.gv_more_integral_activity_shopping, 6, 7},
                {R.id.iv_more_coupons_shopping, R.id.gv_more_new_coupons_shopping, 9, 10}};
        for (Object[] s : sections) {
            v((Integer) s[0]).performClick();
            host.until(() -> shows(R.id.btn_more_accompany, (Integer) s[1]) && v(R.id.btn_more_accompany).isShown());
            assertEquals(s[2], items((Integer) s[1]));
            v(R.id.btn_more_accompany).performClick();
            // Waits for the added page, then goes back and waits for the Shopping tab to show
            // again before the next section.
            host.until(() -> items((Integer) s[1]) == (Integer) s[3]);
            v(R.id.iv_back_shopping).performClick();
            host.until(() -> shows(R.id.in_new_coupons_shopping, R.id.autoscrollviewpager));
        }
        // the integral activities list holds activity goods only (good 1 is new, not an activity)
        v(R.id.iv_more_integral_activity_shopping).performClick();
        host.until(() -> shows(R.id.btn_more_accompany, R.id.gv_more_integral_activity_shopping));
        // Checks the first item of the activity list; the good of the first new-release slot is
        // not an activity and so must not appear.
        assertEquals("运动鞋", ((TextView) ((GridView) v(R.id.gv_more_integral_activity_shopping)).getChildAt(0)
                .findViewById(R.id.tv_name_integral_activity_item)).getText().toString());
    }

    @Test
    public void goodsCountdownsStopRefreshingWhenTheHomeScreenCloses() throws Exception {
        MainActivity main = home("13800000000");
        // An array so the anonymous observer can change the count; the same observer is registered
        // with both the tab's grid and the full list's grid.
        int[] refreshes = {0};
        DataSetObserver counter = new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        };
        // the new releases of the Shopping tab and of their full list count down every second
        ((GridView) v(R.id.gv_more_new_release_shopping)).getAdapter().registerDataSetObserver(counter);
        v(R.id.iv_more_new_release_shopping).performClick();
        host.until(() -> shows(R.id.btn_more_accompany, R.id.gv_more_new_release_shopping) && v(R.id.btn_more_accompany).isShown());
        ((GridView) v(R.id.gv_more_new_release_shopping)).getAdapter().registerDataSetObserver(counter);
        host.run(2000);
        // Over two seconds, the two grids ticking once a second must give at least three
        // notifications between them.
        assertTrue(refreshes[0] >= 3);
        main.finish();
        // Lets the Host destroy the finished home screen before the counter is reset; the next
        // three seconds must bring no notification.
        host.run(100);
        refreshes[0] = 0;
        host.run(3000);
        assertEquals(0, refreshes[0]);
    }

    @Test
    public void couponExchangeLowersIntegral() throws Exception {
        home("13800000000");
        ((GridView) v(R.id.gv_more_new_coupons_shopping)).getChildAt(0).findViewById(R.id.tv_get_coupon_shopping).performClick();
        // Confirms the dialog; the first coupon costs 50, so the integral goes from 500 to 450 on
        // screen and on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_dialog).performClick();
        host.until(() -> "450".equals(text(R.id.tv_integral_shopping)));
        assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("450", score("8"));
        // and from the full coupon list
        v(R.id.iv_more_coupons_shopping).performClick();
        host.until(() -> shows(R.id.btn_more_accompany, R.id.gv_more_new_coupons_shopping) && v(R.id.btn_more_accompany).isShown());
        ((GridView) v(R.id.gv_more_new_coupons_shopping)).getChildAt(1).findViewById(R.id.tv_get_coupon_shopping).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_dialog).performClick();
        // The full list's second coupon costs 100: 450 becomes 350.
        host.until(() -> "350".equals(score("8")));
        assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangesAreRefused() throws Exception {
        // Logs in as user 2, who has 20 integral, which is too little for the first good and for
        // the first coupon.
        MainActivity main = home("13900000000");
        ((GridView) v(R.id.gv_more_new_release_shopping)).getChildAt(0).performClick();
        host.until(() -> host.top() instanceof GoodsDetailActivity && v(R.id.iv_submit_change).isShown());
        v(R.id.iv_submit_change).performClick();
        assertEquals("对不起，您的积分不够换购该商品", ShadowToast.getTextOfLatestToast());
        // Finishes the detail screen and waits until the Host has popped it and the home screen is
        // on top again.
        host.top().finish();
        host.until(() -> host.top() == main);
        ((GridView) v(R.id.gv_more_new_release_shopping)).getChildAt(1).performClick();
        host.until(() -> host.top() instanceof GoodsDetailActivity && v(R.id.iv_submit_change).isShown());
        v(R.id.iv_submit_change).performClick();
        // The second new-release good's activity has ended, so it is refused whatever the user's
        // integral.
        assertEquals("活动已结束，不能换购", ShadowToast.getTextOfLatestToast());
        host.top().finish();
        host.until(() -> host.top() == main);
        ((GridView) v(R.id.gv_more_new_coupons_shopping)).getChildAt(0).findViewById(R.id.tv_get_coupon_shopping).performClick();
        assertEquals("对不起，您的积分不够领取优惠券所需积分", ShadowToast.getTextOfLatestToast());
        // Every refusal leaves user 2's integral at 20.
        assertEquals("20", score("2"));
    }

    @Test
    public void goodsDetailExchangesCommentsAccompaniesAndShares() throws Exception {
        home("13800000000");
        ((GridView) v(R.id.gv_more_new_release_shopping)).getChildAt(0).performClick();
        Activity detail = host.until(() -> host.top() instanceof GoodsDetailActivity && v(R.id.iv_submit_change).isShown());
        assertEquals("100", text(R.id.tv_integral_good_detail));
        // The good's parameters load separately; the table holds 2 rows once they arrive.
        host.until(() -> ((TableLayout) v(R.id.tl_good_params)).getChildCount() == 2);

        v(R.id.iv_submit_change).performClick();
        host.until(() -> host.top() instanceof ExchangeActivity);
        // The exchange screen comes prefilled with the user's stored address; the action bar's
        // third child submits it.
        assertEquals("上海市浦东新区", text(R.id.et_address_consignee));
        ((ViewGroup) v(R.id.common_actionbar)).getChildAt(2).performClick();
        host.until(() -> host.top() == detail);
        assertEquals("换购成功,我们会尽快发货", ShadowToast.getTextOfLatestToast());
        // Exchanging the 100-integral good takes 500 to 400, on the server and in the local User
        // row.
        assertEquals("400", score("8"));
        assertEquals("400", FinalDb.create(detail).findAll(User.class).get(0).getWebuserScore());

        tapAgain(R.id.tv_comment_good_detail);
        // Two comments load; the second is a reply whose text starts with a reply prefix.
        host.until(() -> host.top() instanceof GoodCommentActivity && ((ListView) v(R.id.listview_good_comment)).getChildCount() == 2);
        Spanned reply = (Spanned) ((TextView) ((ListView) v(R.id.listview_good_comment)).getChildAt(1)
                .findViewById(R.id.tv_item_comment)).getText();
        assertEquals("回复小购:我也换了一件", reply.toString());
        // The first colour span of the reply must cover exactly the name being replied to.
        Object red = reply.getSpans(0, reply.length(), ForegroundColorSpan.class)[0];
        assertEquals("小购", reply.subSequence(reply.getSpanStart(red), reply.getSpanEnd(red)).toString());
        host.top().finish();
        host.until(() -> host.top() == detail);

        tapAgain(R.id.iv_acommpany_goods_detail);
        host.until(() -> host.top() instanceof AccompanyMeActivity);
        // The accompany screen receives the good's id as a string extra.
        assertEquals("1", host.top().getIntent().getStringExtra("goodId"));
        host.top().finish();
        host.until(() -> host.top() == detail);

        ((ViewGroup) v(R.id.common_actionbar)).getChildAt(2).performClick();
        tapAgain(R.id.iv_weixin_goods_detail);
        // Sharing sends one record to the server's shares table, tagged with the logged-in user's
        // id.
        host.until(() -> server.table("shares").size() == 1);
        assertEquals("8", server.table("shares").get(0).get("webuserId"));
    }

    @Test
    public void goodsDetailOpenedWithTheGoodItselfLoadsItsParameters() throws Exception {
        home("13800000000");
        // the screens of the first commit pass the good's id: it is started as a caller passing the good would
        Good good = new Gson().fromJson(new Gson().toJson(server.find("goods", "goodsId", "1")), Good.class);
        // Launched directly, outside the app's own navigation; the good is built above by copying
        // the server's goods row through Gson.
        host.launch(GoodsDetailActivity.class, new Intent(host.top(), GoodsDetailActivity.class).putExtra("good", good));
        // The parameters must still load, and the accompany button must still pass id 1.
        host.until(() -> ((TableLayout) v(R.id.tl_good_params)).getChildCount() == 2);
        v(R.id.iv_acommpany_goods_detail).performClick();
        host.until(() -> host.top() instanceof AccompanyMeActivity);
        assertEquals("1", host.top().getIntent().getStringExtra("goodId"));
    }

    @Test
    public void advertOpensItsLink() throws Exception {
        home("13800000000");
        ViewPager pager = (ViewPager) v(R.id.autoscrollviewpager);
        // Waits for the pager to hold page views, since the adverts load from the server.
        host.until(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        host.until(() -> host.top() instanceof AdvertiseActivity);
        // The advert screen's WebView must have loaded one of the three advert links.
        assertTrue(shadowOf((WebView) v(R.id.webview_advertise)).getLastLoadedUrl().matches("http://sale\\.shop\\.example/[123]\\.html"));
    }
}
