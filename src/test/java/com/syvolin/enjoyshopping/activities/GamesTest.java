/*
 * Drives B's game screens end to end in Robolectric. Every test first gets the StubServer from
 * Host.server() and edits its tables: odds, gift odds, daily times and user scores. All but the
 * commodity test then open a game from the home screen. After each step they wait with
 * host.until() for the expected activity, dialog or server row. The helpers game(), next(),
 * shake() and firstPrize() hold the login setup, the dialog chaining, a two-reading accelerometer
 * flick and the paging of the shake list. Assertions check both the screens and the server's
 * tables, so each check comes only after its wait.
 */
package com.syvolin.enjoyshopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.utils.GlobalUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import server.StubServer;

/** B's games from its home against the server stand-in: shake, treasure, slot machine, prizes and winners. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Not final because the treasure test swaps in a new Host halfway through, and game() then
     * launches through the new one.
     */
    private Host host = new Host();
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Only created here. firstPrize() registers it with the sensor manager before the shake game
     * opens.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** The game behind one of the home's buttons, with user 2 (20 integral) logged in or nobody. */
    private <T> T game(boolean login, int button, Class<T> type) throws Exception {
        // The three preference keys are written before WelcomeActivity starts, so the launch and
        // everything after it read the logged-in user. With login false nothing is written. The
        // method then waits for MainActivity, taps the given button and waits for an activity of
        // the requested type, cast to T.
        if (login) {
            SpUtils.put(app, "isLogin", true);
            SpUtils.put(app, "webuserId", "2");
            SpUtils.put(app, "webuserCode", "U2");
        }
        host.launch(WelcomeActivity.class);
        Host.tap(host.until(() -> host.top() instanceof MainActivity).findViewById(button));
        return type.cast(host.until(() -> type.isInstance(host.top())));
    }

    /**
     * Accepts either an Activity or a View, because the tests read dialogs through their decor
     * view and list rows through adapter.getView(). If the id is not a TextView, the cast throws.
     */
    private static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The next dialog shown after this one. */
    private Dialog next(Dialog before) throws Exception {
        // Waits until the latest dialog is a different object from the one given and is showing.
        // Passing null therefore accepts the first dialog shown at all.
        host.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A flick of the phone: a still reading, then a fast one. */
    private void shake() throws Exception {
        // Sends two readings 100 ms apart in wall-clock time: 0 on every axis, then 50 on every
        // axis. The second arrives as a sudden jump from a still phone.
        for (float v : new float[]{0, 50}) {
            Thread.sleep(100);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{v, v, v}).build());
        }
    }

    /** The shake list, paged to its end, and its first prize's screen once it can be shaken. */
    private WelfareActivity firstPrize() throws Exception {
        // Added before the game opens, so the shake screen's sensor manager has an accelerometer
        // to listen on.
        shadowOf(sensors).addSensor(accelerometer);
        ShakeActivity shake = game(true, R.id.yaoyao, ShakeActivity.class);
        // The first page holds 5 prizes. The footer is the adapter's last position, and one click
        // on it loads a 6th. A second click finds nothing more and changes the footer text.
        host.until(() -> shake.welfareList.size() == 5);
        ListView list = (ListView) shake.findViewById(R.id.refresh);
        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        host.until(() -> shake.welfareList.size() == 6);
        footer.performClick();
        assertEquals("没有更多了", footer.getText().toString());
        // Opens the row at adapter position 2, whose screen must show the 双人电影票 title.
        list.getAdapter().getView(2, null, list).performClick();
        WelfareActivity prize = (WelfareActivity) host.until(() -> host.top() instanceof WelfareActivity);
        // A non-null winShakeAnim is taken as the sign that the prize screen is ready to be
        // shaken.
        host.until(() -> prize.winShakeAnim != null);
        assertEquals("双人电影票", text(prize, R.id.welfare_title));
        return prize;
    }

    @Test
    public void shakeListPagesToAPrizeThatShakesLosesAndWins() throws Exception {
        StubServer server = Host.server();
        // Prize 1 can't be won and the gift always comes, so the first shake loses but pays a
        // gift.
        server.find("prizes", "prizeId", "1").put("odds", 0);
        server.table("gameRules").get(0).put("giftOdds", 1);
        WelfareActivity prize = firstPrize();
        assertEquals("还有3次摇奖机会", prize.shakeNumberText.getText().toString());
        shake();
        Dialog lost = next(null);
        assertEquals("送您2个金币，祝您下次好运", text(lost.getWindow().getDecorView(), R.id.tv_notwin_tip));
        // 17 is user 2's 20 coins, less the 5 a shake costs, plus the 2-coin gift shown in the
        // dialog.
        assertEquals("17", server.find("users", "webuserId", "2").get("webuserScore"));
        assertEquals("还有2次摇奖机会", prize.shakeNumberText.getText().toString());
        assertEquals("再摇一次", text(lost.getWindow().getDecorView(), R.id.welfare_share));

        // Raising the odds before tapping 再摇一次 makes the retry win.
        server.find("prizes", "prizeId", "1").put("odds", 1);
        Host.tap(lost.findViewById(R.id.welfare_share));
        Dialog won = next(lost);
        // The win dialog must end with the luck code the server stored for user 2.
        Object code = server.find("lucks", "webuserId", "2").get("luckCode");
        assertTrue(text(won.getWindow().getDecorView(), R.id.partake_prompt).endsWith("中奖码：" + code));
        assertEquals("9", server.find("prizes", "prizeId", "1").get("surplus").toString());
        // One row per shake: the loss and the win.
        assertEquals(2, server.table("shakes").size());
    }

    /** How many of the shake list's loads have ended this way, by its log. */
    private static long loads(String how) {
        // Counts log lines under the ShakeActivity tag that start with the given prefix. The
        // refresh test counts successful loads with "getWelfeLs totalCount" and failed ones with
        // "getWelfeLs onError".
        return ShadowLog.getLogsForTag("ShakeActivity").stream().filter(log -> log.msg.startsWith(how)).count();
    }

    @Test
    public void shakeListRefreshesWithoutRepeatsAndLoadsAFailedPageAgain() throws Exception {
        Host.server();
        ShakeActivity shake = game(true, R.id.yaoyao, ShakeActivity.class);
        host.until(() -> shake.welfareList.size() == 5);
        // The refresh is the second successful load. The list still holding 5 shows that a refresh
        // replaces the first page instead of appending to it.
        shake.onRefresh();
        host.until(() -> loads("getWelfeLs totalCount") == 2);
        assertEquals(5, shake.welfareList.size());

        ListView list = (ListView) shake.findViewById(R.id.refresh);
        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        // Keeps the current proxy port so it can be restored afterwards.
        String port = System.getProperty("http.proxyPort");
        // Binding to port 0 picks a free port. Closing the socket leaves nothing listening there,
        // so requests sent through that proxy port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            footer.performClick();
            host.until(() -> loads("getWelfeLs onError") == 1);
        } finally {
            // Restored in finally, so the later retry and any later test reach the server again
            // even if the wait fails.
            System.setProperty("http.proxyPort", port);
        }
        // The same footer retries the page that failed, and it brings the 6th prize.
        footer.performClick();
        host.until(() -> shake.welfareList.size() == 6);
    }

    @Test
    public void usedUpShakesComeBackOnceByShareAndNeedGold() throws Exception {
        StubServer server = Host.server();
        server.find("prizes", "prizeId", "1").put("odds", 0);
        // With one shake a day, no gift and no win, the first shake uses up the day and the loss
        // dialog has no tip to show.
        server.find("prizes", "prizeId", "1").put("shakeTimes", 1);
        server.table("gameRules").get(0).put("giftOdds", 0);
        WelfareActivity prize = firstPrize();
        shake();
        Dialog lost = next(null);
        assertEquals("今天的摇奖机会已用完", prize.shakeNumberText.getText().toString());
        assertEquals(View.GONE, lost.findViewById(R.id.tv_notwin_tip).getVisibility());
        // A shake with no chances left must not open another dialog within 1.5 s.
        shake();
        host.run(1500);
        assertEquals(lost, ShadowDialog.getLatestDialog());

        // The share button of the loss dialog opens the share dialog. Sharing to WeChat grants
        // exactly one more chance.
        Host.tap(lost.findViewById(R.id.welfare_share));
        next(lost).findViewById(R.id.share_wechat).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("还有1次摇奖机会", prize.shakeNumberText.getText().toString());
        // 4 coins is below the 5-coin minimum, so the next shake shows the not-enough-gold dialog.
        server.find("users", "webuserId", "2").put("webuserScore", "4");
        host.run(500);
        shake();
        // Passing the latest dialog, which is the share dialog, makes the wait pick up only the
        // dialog that follows it.
        Dialog poor = next(ShadowDialog.getLatestDialog());
        assertEquals("您的金币不足，至少有5个金币才能继续摇奖！", text(poor.getWindow().getDecorView(), R.id.tv_notwin_tip));
        // The gold dialog offers no retry; its other button takes the user back to the shake list.
        assertEquals(View.GONE, poor.findViewById(R.id.welfare_share).getVisibility());
        Host.tap(poor.findViewById(R.id.welfare_lookOther));
        assertTrue(host.run(100) instanceof ShakeActivity);
    }

    @Test
    public void prizeDetailsOpenAndCloseAndShowMerchantAndWinners() throws Exception {
        Host.server();
        WelfareActivity prize = firstPrize();
        // After the more button and 500 ms the details panel is closed. A shake in that state
        // raises no dialog, and 228 checks that none was ever shown in this test.
        prize.findViewById(R.id.welfare_more).performClick();
        host.run(500);
        assertFalse(prize.pullLayout.isOpen());
        shake();
        host.run(1500);
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Tapping the title opens the panel.
        prize.findViewById(R.id.action_title).performClick();
        host.run(600);
        assertTrue(prize.pullLayout.isOpen());

        Host.tap(prize.findViewById(R.id.welfare_detailed));
        CompanyDetailActivity merchant = (CompanyDetailActivity) host.until(() -> host.top() instanceof CompanyDetailActivity);
        // The merchant name loads asynchronously, so it is waited for rather than read at once.
        host.until(() -> text(merchant, R.id.company_name).equals("享逛影城"));
        // Finishing the merchant screen puts the prize back on top, so the winners button can be
        // tapped.
        merchant.finish();
        Host.tap(prize.findViewById(R.id.welfare_zhongjiang));
        WinningListActivity winners = (WinningListActivity) host.until(() -> host.top() instanceof WinningListActivity);
        host.until(() -> winners.adapter.getCount() == 1);
        assertEquals("获得由享逛影城提供的 双人电影票", text(winners, R.id.companyName));
        assertEquals("小享", text(winners.adapter.getView(0, null, null), R.id.tv_winner_name));
    }

    @Test
    public void treasureJoinsOnceLoggedInAndListsItsWinners() throws Exception {
        StubServer server = Host.server();
        TreasureActivity loggedOut = game(false, R.id.baibao, TreasureActivity.class);
        // hasJoined is a Boolean that stays null until the join state has loaded. Tapping before
        // then would test nothing.
        host.until(() -> loggedOut.hasJoined != null);
        Host.tap(loggedOut.raffleButton);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.run(100) instanceof LoginActivity);

        // The logged-out run ends on LoginActivity. The second run uses a separate Host and logs
        // in through game().
        host = new Host();
        server.find("prizes", "prizeId", "20").put("odds", 1);
        TreasureActivity treasure = game(true, R.id.baibao, TreasureActivity.class);
        host.until(() -> treasure.hasJoined != null);
        // The R.id.second text must change within one second, so the countdown is ticking.
        String second = text(treasure, R.id.second);
        host.run(1000);
        assertFalse(second.equals(text(treasure, R.id.second)));
        assertEquals("0人已参与", text(treasure, R.id.welfare_partake));
        Host.tap(treasure.raffleButton);
        host.until(() -> treasure.hasJoined);
        Dialog joined = next(null);
        assertEquals("参与成功！今天19:00开奖，请留意中奖通知", text(joined.getWindow().getDecorView(), R.id.partake_prompt));
        joined.findViewById(R.id.partake_sure).performClick();
        // After joining, the raffle button stays disabled, and the server holds exactly one join
        // row.
        assertFalse(treasure.raffleButton.isEnabled());
        assertEquals(1, server.table("treasureJoins").size());

        Host.tap(treasure.findViewById(R.id.welfare_zhongjiang));
        WinningListActivity winners = (WinningListActivity) host.until(() -> host.top() instanceof WinningListActivity);
        host.until(() -> winners.adapter.getCount() == 1);
        assertEquals("小购", text(winners.adapter.getView(0, null, null), R.id.tv_winner_name));
        winners.finish();
        Host.tap(treasure.findViewById(R.id.welfare_detailed));
        assertTrue(host.run(100) instanceof CompanyDetailActivity);
    }

    @Test
    public void tigerSpinsCostIntegralAndStopOnTheServersResult() throws Exception {
        StubServer server = Host.server();
        // Prize 30 can always be won, so the first spin wins. Each spin also lowers tigerTimes
        // from its starting 4.
        server.find("prizes", "prizeId", "30").put("odds", 1);
        TigerActivity tiger = game(true, R.id.laohu, TigerActivity.class);
        host.until(() -> tiger.slotHolder != null);
        assertEquals("全场奖品：咖啡券、电影票", tiger.slotHolder.titleText.getText().toString());
        assertEquals(4, SpUtils.get(app, "tigerTimes", 0));
        tiger.slotHolder.startButton.performClick();
        LotteryActivity lottery = (LotteryActivity) host.until(() -> host.top() instanceof LotteryActivity);
        assertEquals("恭喜您中奖了！奖品已放进我的福利\n中奖码：" + server.find("lucks", "webuserId", "2").get("luckCode"),
                text(lottery, R.id.lottery_code));
        // A spin costs 5 coins: 20 goes down to 15.
        assertEquals("15", server.find("users", "webuserId", "2").get("webuserScore"));
        lottery.finish();
        host.until(() -> host.top() == tiger);
        assertTrue(tiger.slotHolder.startButton.isClickable());

        // With every prize at zero odds and no gift, the spins that follow always lose.
        server.find("prizes", "prizeId", "30").put("odds", 0);
        server.find("prizes", "prizeId", "31").put("odds", 0);
        server.table("gameRules").get(0).put("giftOdds", 0);
        tiger.slotHolder.startButton.performClick();
        host.until(() -> tiger.notWinDialog != null && tiger.notWinDialog.isShowing());
        assertEquals("很遗憾，没有中奖，再来一次吧", text(tiger.notWinDialog.getWindow().getDecorView(), R.id.tv_notwin_tip));
        tiger.notWinDialog.findViewById(R.id.btn_notwin_closs).performClick();
        Dialog lost = tiger.notWinDialog;
        tiger.slotHolder.startButton.performClick();
        // Every losing spin builds a new dialog object, so the wait compares against the closed
        // one.
        host.until(() -> tiger.notWinDialog != lost && tiger.notWinDialog.isShowing());
        // 再来一次 closes the loss dialog and leaves the start button clickable again.
        tiger.notWinDialog.findViewById(R.id.welfare_share).performClick();
        assertFalse(tiger.notWinDialog.isShowing());
        assertTrue(tiger.slotHolder.startButton.isClickable());

        server.find("users", "webuserId", "2").put("webuserScore", "4");
        tiger.slotHolder.startButton.performClick();
        // This is the fourth spin, after one win and two losses, so tigerTimes goes from 4 to 0.
        // The wait also needs no loss dialog showing, and the spin animation must have stopped by
        // then.
        host.until(() -> !tiger.notWinDialog.isShowing() && (int) SpUtils.get(app, "tigerTimes", 1) == 0);
        assertFalse(tiger.spinAnimation.isRunning());
        // With no spins left and 4 coins, a press shows the come-back-tomorrow tip instead of
        // spinning.
        tiger.slotHolder.startButton.performClick();
        assertEquals("您的金币不足，明天再来吧", text(tiger.notWinDialog.getWindow().getDecorView(), R.id.tv_notwin_tip));

        // A reward list click at position 2 opens LotteryActivity for that reward. It shows the
        // name only, with no luck code.
        tiger.rewardList.performItemClick(null, 2, 0);
        LotteryActivity reward = (LotteryActivity) host.run(100);
        assertEquals("电影票", text(reward, R.id.lottery_name));
        assertEquals(View.GONE, reward.findViewById(R.id.lottery_code).getVisibility());
    }

    @Test
    public void tigerWithoutSpinsSharesTheWelfareShareContent() throws Exception {
        StubServer server = Host.server();
        // Zero daily spins means the very first press already shows the out-of-spins dialog, with
        // relabelled buttons.
        server.table("gameRules").get(0).put("tigerDailyTimes", 0);
        // WxTitle is static, so it is cleared first. That way the wait below sees the value loaded
        // by this launch and not one left over from an earlier test.
        GlobalUtils.WxTitle = null;
        TigerActivity tiger = game(true, R.id.laohu, TigerActivity.class);
        host.until(() -> tiger.slotHolder != null && GlobalUtils.WxTitle != null);
        tiger.slotHolder.startButton.performClick();
        View dialog = tiger.notWinDialog.getWindow().getDecorView();
        assertEquals("再来一次", text(dialog, R.id.welfare_share));
        assertEquals("分享", text(dialog, R.id.welfare_lookOther));
        Host.tap(dialog.findViewById(R.id.welfare_lookOther));
        // Only the first UMSocialService log line is checked. It records the platform followed by
        // the share content.
        assertEquals("WEIXIN_CIRCLE: 享逛福利 摇一摇、百宝箱、老虎机，天天有福利 http://203.0.113.10:8090/share.html",
                ShadowLog.getLogsForTag("UMSocialService").get(0).msg);
    }

    @Test
    public void commodityShowsAPrizeAndItsMerchant() throws Exception {
        Host.server();
        // Opened straight from an Intent whose prizeId extra is "1", without going through home.
        CommodityActivity commodity = host.launch(CommodityActivity.class,
                new android.content.Intent(app, CommodityActivity.class).putExtra("prizeId", "1"));
        host.until(() -> text(commodity, R.id.welfare_title).equals("双人电影票"));
        assertEquals("1张", text(commodity, R.id.welfare_surplus));
        Host.tap(commodity.findViewById(R.id.welfare_detailed));
        CompanyDetailActivity merchant = (CompanyDetailActivity) host.until(() -> host.top() instanceof CompanyDetailActivity);
        // The merchant's phone field shows two numbers joined by a comma.
        host.until(() -> text(merchant, R.id.company_phone).equals("021-12345678,13800000001"));
    }
}
