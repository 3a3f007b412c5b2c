/*
 * Checks program start and the home screen: WelcomeActivity hands over to MainActivity, which
 * differs for logged-out and logged-in users. It also covers exit on a second back press and the
 * update download with its progress dialog and cancel. home() launches WelcomeActivity and waits
 * for MainActivity, and every test calls Host.server() first.
 */
package com.syvolin.enjoyshopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.utils.GlobalUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import server.StubServer;

/** Program B's start and home screen, from WelcomeActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelfareHomeTest {
    /**
     * JUnit builds a new test class instance for each test method, so every test gets its own
     * Host.
     */
    private final Host host = new Host();

    private MainActivity home() throws Exception {
        host.launch(WelcomeActivity.class);
        return (MainActivity) host.until(() -> host.top() instanceof MainActivity);
    }

    @Test
    public void welcomeAnimationEndsAtHome() throws Exception {
        Host.server();
        WelcomeActivity welcome = host.launch(WelcomeActivity.class);
        host.until(() -> host.top() instanceof MainActivity);
        // The welcome screen finishes itself once home is shown.
        assertTrue(welcome.isDestroyed());
    }

    @Test
    public void loggedOutHomeOpensLoginGamesAndExitsOnSecondBack() throws Exception {
        Host.server();
        MainActivity home = home();
        // Logged out, home shows the login button and hides the user centre image.
        assertEquals("立即登录", ((android.widget.Button) home.findViewById(R.id.action_menu)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.action_menu_image).getVisibility());
        home.findViewById(R.id.action_menu).performClick();
        assertTrue(host.run(600) instanceof LoginActivity);
        host.top().finish();
        Class<?>[] games = {ShakeActivity.class, TreasureActivity.class, TigerActivity.class};
        int[] buttons = {R.id.yaoyao, R.id.baibao, R.id.laohu};
        // Each game button is paired with the screen it must open, and each screen is closed
        // again.
        for (int i = 0; i < 3; i++) {
            Host.tap(home.findViewById(buttons[i]));
            assertEquals(games[i], host.run(100).getClass());
            host.top().finish();
        }
        // The first back press only raises a toast and keeps home open.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        Thread.sleep(1000);
        // A second press, one second later, finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedInHomeShowsPrizeShareAndUserCentre() throws Exception {
        Host.server();
        SpUtils.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "webuserId", "8");
        // WxTitle is static, so it is reset to null to make sure the wait below sees a value set
        // by this launch.
        GlobalUtils.WxTitle = null;
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.action_menu).getVisibility());
        host.until(() -> ShadowDialog.getLatestDialog() != null && "享逛福利".equals(GlobalUtils.WxTitle));
        Dialog win = ShadowDialog.getLatestDialog();
        // Confirming the prize dialog closes it and opens the user centre.
        win.findViewById(R.id.partake_sure).performClick();
        assertFalse(win.isShowing());
        assertTrue(host.run(100) instanceof UserCenterActivity);
        host.top().finish();
        home.findViewById(R.id.action_menu_image).performClick();
        assertTrue(host.run(100) instanceof UserCenterActivity);
    }

    @Test
    public void updateDownloadsWithProgressDropsForeignApkAndCancels() throws Exception {
        StubServer server = Host.server();
        // One file is 200000 bytes and the other 20000000 bytes, so the second download is still
        // running when it is cancelled.
        server.uploads.put("apk/welfare-2.apk", new byte[200000]);
        server.uploads.put("apk/welfare-3.apk", new byte[20000000]);
        MainActivity home = home();
        // showUpdateDialog takes the message and the download URL.
        home.showUpdateDialog(Arrays.asList("新版本", "http://203.0.113.10:8090/UPLOAD/apk/welfare-2.apk"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
        File apk = new File(home.getExternalCacheDir(), "welfare-2.apk");
        // The progress dialog closes when the download ends, leaving progress at 100 and the file
        // at the full length.
        host.until(() -> !bar.isShowing());
        assertEquals(100, bar.getProgress());
        assertEquals(200000, apk.length());
        // The file is no apk signed like this app, so no installer is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        home.showUpdateDialog(Arrays.asList("新版本", "http://203.0.113.10:8090/UPLOAD/apk/welfare-3.apk"));
        Dialog update = ShadowDialog.getLatestDialog();
        // The server sends the apk only once the user has cancelled, so a fast machine can't finish first.
        synchronized (server) {
            ((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Looper tasks are run one at a time until the progress dialog replaces the update
            // dialog as the latest dialog.
            while (ShadowDialog.getLatestDialog() == update) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Cancelling happens while the lock is still held, before leaving the block lets the
            // server answer.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A cancelled download leaves no file in the cache directory.
        host.until(() -> !new File(home.getExternalCacheDir(), "welfare-3.apk").exists());
    }
}
