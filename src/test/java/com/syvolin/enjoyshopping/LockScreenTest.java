/*
 * Each test resets the server's data and logs in through the splash and login screens. It then
 * creates the LockService that the home screen started and sends a screen-off broadcast until the
 * lock screen is up and laid out. Targets are reached by dragging the FxView handle from its
 * centre. Results are read from the server's users table, the local FinalDb user row, preferences
 * and the activity on top, with the Host's stepped clock carrying activity starts and finishes in
 * between.
 */
package com.syvolin.enjoyshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvolin.enjoyshopping.activity.InstallActivity;
import com.syvolin.enjoyshopping.activity.LockScreenActivity;
import com.syvolin.enjoyshopping.activity.LoginActivity;
import com.syvolin.enjoyshopping.activity.MainActivity;
import com.syvolin.enjoyshopping.activity.SplashActivity;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.receiver.BootReceiver;
import com.syvolin.enjoyshopping.receiver.InstallReceiver;
import com.syvolin.enjoyshopping.service.LockService;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.MySharePreference;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Program A's lock screen: opened by LockService when the screen goes off, its targets and integral. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * A new Host for each test, so its activity stack starts empty; the server behind Host.server
     * is shared and reset instead.
     */
    private final Host host = new Host();
    private StubServer server;

    /** Logged in on the home screen, which starts LockService, then the screen goes off. */
    private LockScreenActivity lock() throws Exception {
        server = Host.server();
        MySharePreference.save("isFirst", true);
        host.launch(SplashActivity.class);
        host.until(() -> host.top() instanceof LoginActivity);
        ((EditText) host.top().findViewById(R.id.et_username_login)).setText("13800000000");
        ((EditText) host.top().findViewById(R.id.et_password_login)).setText("123456");
        host.top().findViewById(R.id.btn_submit_login).performClick();
        host.until(() -> host.top() instanceof MainActivity);
        // Creates and starts the service the home screen asked for; without it the screen-off
        // broadcast below opens nothing.
        host.service(LockService.class);
        return screenOff();
    }

    private LockScreenActivity screenOff() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Waits for a non-zero width too, because slide measures the handle's view to place its
        // touches.
        return (LockScreenActivity) host.until(() -> host.top() instanceof LockScreenActivity
                && host.top().findViewById(R.id.FxView).getWidth() > 0);
    }

    /** Drags the lock's handle from its centre to the target that way (1 right, -1 up) and lets go. */
    private void slide(int dx, int dy) throws Exception {
        View v = host.top().findViewById(R.id.FxView);
        // Example: a 400 by 600 view gives centre (200, 300) and d = 400 * 3 / 8 = 150, so a right
        // slide ends at (350, 300).
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, d = Math.min(v.getWidth(), v.getHeight()) * 3 / 8f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx * d, y + dy * d, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx * d, y + dy * d, 0));
        // Lets the lock screen act on the release before the caller checks anything.
        host.run(100);
    }

    private String score() {
        // User 8 is the account the login above signs in with.
        return (String) server.find("users", "webuserId", "8").get("webuserScore");
    }

    private String localScore() {
        // The first stored User row, which the app updates when integral changes.
        return FinalDb.create(RuntimeEnvironment.getApplication()).findAll(User.class).get(0).getWebuserScore();
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    @Test
    public void screenOffShowsClockAndRightSlidesEarnIntegralTenAPeriod() throws Exception {
        lock();
        assertTrue(text(R.id.tv_current_time).matches("\\d\\d:\\d\\d"));
        assertTrue(text(R.id.tv_current_date).matches("\\d\\d月\\d\\d日"));
        slide(1, 0);
        // The first right slide counts once and, per the asserts below, adds 0.2 integral: 500
        // becomes 500.2.
        host.until(() -> host.top() instanceof MainActivity && MySharePreference.getInteger("unlockCount") == 1);
        assertEquals("500.2", score());
        assertEquals("500.2", localScore());
        // the tenth of a period was the last
        MySharePreference.save("unlockCount", 10);
        // With the count already at 10, this slide earns nothing; the second of run time below
        // gives a request room to arrive if one were sent.
        screenOff();
        slide(1, 0);
        host.run(1000);
        assertEquals("500.2", score());
        // a new period starts the count again
        MySharePreference.save("lastLoginTime", System.currentTimeMillis() - 25 * 3600 * 1000L);
        screenOff();
        slide(1, 0);
        host.until(() -> "500.4".equals(localScore()));
        assertEquals(1, MySharePreference.getInteger("unlockCount"));
    }

    @Test
    public void homeTargetEarnsFiveAndOpensHome() throws Exception {
        LockScreenActivity lock = lock();
        // Slides down to the home target, which adds 5: 500 becomes 505, both on the server and
        // locally.
        slide(0, 1);
        // Waits for the lock screen to be destroyed too, so the integral request has been sent.
        host.until(() -> host.top() instanceof MainActivity && lock.isDestroyed());
        assertEquals("505", score());
        assertEquals("505", localScore());
    }

    @Test
    public void advertTargetOpensTheAdvertOnShow() throws Exception {
        LockScreenActivity lock = lock();
        ViewPager adverts = lock.findViewById(R.id.viewpager);
        assertEquals(3, adverts.getAdapter().getCount());
        // Picks the second of the three adverts; the 500 ms lets the pager settle before the up
        // slide opens that advert's install screen.
        adverts.setCurrentItem(1);
        host.run(500);
        slide(0, -1);
        host.until(() -> host.top() instanceof InstallActivity);
        assertEquals("天气早知道", text(R.id.app_name));
        assertEquals("6M", text(R.id.app_size));
        assertEquals("每天的天气和穿衣提示", text(R.id.app_desc));
        assertEquals("com.example.weather", GlobalParams.PACKAGENAME);
        // Opening an advert leaves the integral untouched.
        assertEquals("500", score());
    }

    @Test
    public void unlockTargetJustUnlocksAndKeysAreSwallowed() throws Exception {
        LockScreenActivity lock = lock();
        // Back and both volume keys must report handled, and the lock screen must still be open
        // afterwards.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
            assertTrue(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        host.run(200);
        assertFalse(lock.isFinishing());
        // The left target unlocks; the extra 500 ms gives any integral request time to show up,
        // and none does.
        slide(-1, 0);
        host.until(() -> host.top() instanceof MainActivity && lock.isDestroyed());
        host.run(500);
        assertEquals("500", score());
    }

    @Test
    public void receiversAreDeclared() {
        Application app = RuntimeEnvironment.getApplication();
        // Checks the manifest: boot-completed and package-added intents resolve to the app's own
        // receivers, comparing the first match only.
        assertEquals(BootReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), 0).get(0).activityInfo.name);
        assertEquals(InstallReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.link")).setPackage(app.getPackageName()), 0)
                .get(0).activityInfo.name);
    }
}
