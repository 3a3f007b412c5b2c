/*
 * Checks what SplashActivity does at start. With isFirst unset it shows the guide. A newer version
 * row on the server brings up an update dialog, whose download fills a progress bar from
 * server.uploads. A stored login name and password sign in without the login screen. setUp only
 * takes the server from Host.server(), and each test saves its own preferences and version rows
 * before launching.
 */
package com.syvolin.enjoyshopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.view.NumberProgressBar;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

/** Program A's start: first-start guide, version check and update, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    private StubServer server;
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageReturnsToSplash() throws Exception {
        host.launch(SplashActivity.class);
        NavigationActivity guide = (NavigationActivity) host.until(() -> host.top() instanceof NavigationActivity);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View end = guide.findViewById(R.id.iv_end_navigation);
        pager.setCurrentItem(1);
        assertEquals(View.GONE, end.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        host.until(() -> host.top() instanceof SplashActivity);
        assertTrue(MySharePreference.getBoolean("isFirst"));
    }

    @Test
    public void newerVersionAsksAndCancelGoesOnToLogin() throws Exception {
        // The version 9.0 row makes the dialog show its description. Cancel skips the update, and
        // the start goes on to LoginActivity.
        addVersion("9.0", "修复若干问题");
        MySharePreference.save("isFirst", true);
        host.launch(SplashActivity.class);
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_desc_splash)).getText().toString());
        dialog.findViewById(R.id.tv_cancel_dialog).performClick();
        host.until(() -> host.top() instanceof LoginActivity);
    }

    @Test
    public void updateDownloadsWithProgressAndDropsAnApkNotSignedLikeThisApp() throws Exception {
        addVersion("9.0", "新版本");
        // 20000 zero bytes served under the name the version row's url points to. The bar's max
        // and progress both reach that byte count. The app then refuses the file, shows the
        // failure toast and leaves no new.apk in external storage.
        byte[] notAnApk = new byte[20000];
        server.uploads.put("apk/new.apk", notAnApk);
        // External storage is reported mounted, so the download is attempted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MySharePreference.save("isFirst", true);
        SplashActivity splash = host.launch(SplashActivity.class);
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_update_dialog).performClick();
        host.until(() -> host.top() instanceof LoginActivity);
        NumberProgressBar bar = splash.findViewById(R.id.numberProgressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(notAnApk.length, bar.getMax());
        assertEquals(notAnApk.length, bar.getProgress());
        assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "new.apk").exists());
    }

    @Test
    public void backDuringTheSplashDelayOpensNothingAfter() throws Exception {
        MySharePreference.save("isFirst", true);
        // Back during the splash delay finishes it, and after 5000 ms no activity has been
        // started.
        host.launch(SplashActivity.class).onBackPressed();
        host.run(5000);
        assertNull(host.top());
    }

    @Test
    public void storedLoginOpensHomeAndAWrongPasswordOpensLogin() throws Exception {
        MySharePreference.save("isFirst", true);
        MySharePreference.save("loginName", "13800000000");
        // Stored credentials sign in at start. MainActivity opens with no update dialog (a
        // ProgressDialog is allowed), and the local User is webuserId 8.
        MySharePreference.save("password", "e14fcd72fc01736928c70c08a0328de5");
        host.launch(SplashActivity.class);
        host.until(() -> host.top() instanceof MainActivity);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no update dialog", shown == null || shown instanceof ProgressDialog);
        assertEquals("8", FinalDb.create(RuntimeEnvironment.getApplication()).findAll(User.class).get(0).getWebuserId());

        // With a wrong stored password, a second Host starting the app lands on LoginActivity
        // instead.
        MySharePreference.save("password", "wrong");
        Host again = new Host();
        again.launch(SplashActivity.class);
        again.until(() -> again.top() instanceof LoginActivity);
    }

    private void addVersion(String version, String description) {
        // The server's versions table gets a row with version, description and url, in that order.
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("version", version);
        v.put("description", description);
        v.put("url", "http://203.0.113.10/UPLOAD/apk/new.apk");
        server.table("versions").add(v);
    }
}
