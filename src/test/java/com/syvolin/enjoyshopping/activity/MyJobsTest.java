/*
 * Logs in as 13800000000 through SplashActivity in setUp and switches MainActivity to its My tab.
 * The tests then walk the screens reached from that tab: profile center, head picture, address,
 * assets and coupons, feedback and safety settings. Each test taps views on whatever activity is
 * on top and waits with host.until for the screen or server state it expects. It then checks both
 * the StubServer's row for webuserId 8 and the User row the app keeps in FinalDb. Typing reuses
 * AccountJobsTest.type. Repeat taps on one screen go through clickAgain. mediaStore must run
 * before CenterActivity opens for the picture tests.
 */
package com.syvolin.enjoyshopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.MySharePreference;

import net.tsz.afinal.FinalDb;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** Program A's My tab and the screens it opens, from SplashActivity through login. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    private StubServer server;
    private final Host host = new Host();
    /**
     * The home activity reached in setUp. Tests compare host.top() with it to know that a screen
     * has closed back to home.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        MySharePreference.save("isFirst", true);
        host.launch(SplashActivity.class);
        Activity login = host.until(() -> host.top() instanceof LoginActivity);
        AccountJobsTest.type(login, R.id.et_username_login, "13800000000");
        AccountJobsTest.type(login, R.id.et_password_login, "123456");
        click(R.id.btn_submit_login);
        main = (MainActivity) host.until(() -> host.top() instanceof MainActivity);
        // Selects the My tab, so every test begins with it shown.
        click(R.id.rb_my_main);
    }

    private void click(int id) throws Exception {
        host.top().findViewById(id).performClick();
        host.run(100);
    }

    /** A tap on the screen that took a tap within the last second, a second on: the screens drop closer taps. */
    private void clickAgain(int id) throws Exception {
        Thread.sleep(1000);
        click(id);
    }

    /** Opens a screen by its entry on the screen shown. */
    private Activity open(int id, Class<? extends Activity> type) throws Exception {
        // Returns the activity once an instance of type is on top. Callers may finish it to get
        // back to the screen before.
        click(id);
        return host.until(() -> type.isInstance(host.top()));
    }

    private void type(int id, String text) {
        AccountJobsTest.type(host.top(), id, text);
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private void toast(String expected) throws Exception {
        host.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int rows(int list) throws Exception {
        // The screens fill their lists after the server replies, so this waits for an adapter
        // before reading its item count.
        host.until(() -> ((AbsListView) host.top().findViewById(list)).getAdapter() != null);
        return ((AbsListView) host.top().findViewById(list)).getAdapter().getCount();
    }

    private Map<String, Object> user() {
        // The server row of the account logged in by setUp, 13800000000.
        return server.find("users", "webuserId", "8");
    }

    /** ModifyPhoneActivity: a new phone, the code the server's SMS stand-in sent, and back. */
    private void newPhone(String phone) throws Exception {
        host.until(() -> host.top() instanceof ModifyPhoneActivity);
        // The phone goes into et_verification_code, and the tap on tv_verification_code asks the
        // server for a code. After btn_next_modify_phone, the code the server recorded for that
        // phone goes into et_verification_code_modify_phone. The taps that follow use clickAgain,
        // as each follows one on the same screen.
        type(R.id.et_verification_code, phone);
        click(R.id.tv_verification_code);
        host.until(() -> server.find("phoneCodes", "phone", phone) != null);
        host.run(1000);
        clickAgain(R.id.btn_next_modify_phone);
        type(R.id.et_verification_code_modify_phone, (String) server.find("phoneCodes", "phone", phone).get("code"));
        clickAgain(R.id.btn_submit_modify_phone);
    }

    @Test
    public void myTabShowsTheUserOpensItsEntriesAndSharesForIntegral() throws Exception {
        assertEquals("ID:U1", text(R.id.tv_id_fragment_my));
        assertFalse(host.top().findViewById(R.id.iv_new_apply_tips_fragment_my).isShown());
        // The tip follows GlobalParams.hasNewApply as read when the tab is shown again. Set before
        // switching away and back, the tip appears, and clearing the flag afterwards does not hide
        // it. It is hidden only once a friends entry has been tapped.
        GlobalParams.hasNewApply = true;
        click(R.id.rb_shopping_main);
        click(R.id.rb_my_main);
        GlobalParams.hasNewApply = false;
        assertTrue(host.top().findViewById(R.id.iv_new_apply_tips_fragment_my).isShown());

        Object[][] entries = {{R.id.tv_assets_fragment_my, AssetActivity.class}, {R.id.tv_center_fragment_my, CenterActivity.class},
                {R.id.tv_safe_fragment_my, SafeSettingActivity.class}, {R.id.tv_feedback_fragment_my, FeedbackActivity.class}};
        // Each entry's screen is finished at once, so the next entry is tapped on main again.
        for (Object[] e : entries) {
            open((Integer) e[0], (Class<? extends Activity>) e[1]).finish();
            host.until(() -> host.top() == main);
        }
        // the friends' screens (FriendJobsTest follows them): what the entries start
        Object[][] friends = {{R.id.iv_unread_fragment_my, "MyAreaCommentActivity"}, {R.id.tv_friends_fragment_my, "MyFriendActivity"}};
        for (Object[] e : friends) {
            // Tapped on main directly. Only the class named in the next started intent is checked,
            // not whether that screen comes on top.
            main.findViewById((Integer) e[0]).performClick();
            assertEquals("com.syvolin.enjoyshopping.activity." + e[1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            host.run(100);
        }
        assertFalse(main.findViewById(R.id.iv_new_apply_tips_fragment_my).isShown());

        // WeChat Moments completes through the callback; QQ counts when its button is pressed
        for (int platform : new int[] {1, 2}) {
            click(R.id.tv_share_fragment_my);
            // Items 1 and 2 of the share dialog are the two platforms. After both, the score rises
            // from the 500 AssetActivity shows to 520, and the shares table holds two rows.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(platform);
            host.run(500);
        }
        host.until(() -> "520".equals(user().get("webuserScore")));
        // The wait and second read confirm that the score stays at 520 rather than rising again.
        host.run(500);
        assertEquals("520", user().get("webuserScore"));
        assertEquals(2, server.table("shares").size());
    }

    @Test
    public void centerShowsAndEditsTheProfileAndPhone() throws Exception {
        open(R.id.tv_center_fragment_my, CenterActivity.class);
        // The fields show the server's user: the name, the birthday 1990-01-01 split over three
        // fields, the sign that date falls in, and the woman icon selected.
        assertEquals("小享", text(R.id.tv_name_center));
        assertEquals("1990-01-01", text(R.id.et_year_center) + "-" + text(R.id.et_month_center) + "-" + text(R.id.et_day_center));
        assertEquals("摩羯座", text(R.id.tv_constellation_center));
        assertTrue(host.top().findViewById(R.id.iv_woman_center).isSelected());

        click(R.id.tv_modify_phone_center);
        newPhone("13700000000");
        host.until(() -> host.top() instanceof CenterActivity && "13700000000".equals(text(R.id.tv_phone_center)));
        // After the phone change, man is selected, the birthday set to 1992-8-8 and city index 1
        // chosen. The server then holds sex 0 and the birthday as the millisecond time
        // SimpleDateFormat gives for 1992-08-08 in the default zone, written as a string. It holds
        // the city as "1", and the local User holds city 1.
        clickAgain(R.id.iv_man_center);
        type(R.id.et_year_center, "1992");
        type(R.id.et_month_center, "8");
        type(R.id.et_day_center, "8");
        ((Spinner) host.top().findViewById(R.id.spinner_city_center)).setSelection(1);
        clickAgain(R.id.btn_submit_center);
        toast("修改成功");
        assertEquals("13700000000", user().get("webuserPhone"));
        assertEquals(0L, user().get("webuserSex"));
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse("1992-08-08").getTime()), user().get("webuserBirthday"));
        assertEquals("1", user().get("webuserCity"));
        assertEquals(1, FinalDb.create(main).findAll(User.class).get(0).getWebuserCity());
    }

    @Test
    public void centerTakesAHeadPictureFromTheAlbumCroppedAndUploaded() throws Exception {
        // A real 200x200 PNG, so the album and crop screens have an image to decode.
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the device's media store, holding that picture as its own thumbnail
        mediaStore(photo.getPath());
        Activity center = open(R.id.tv_center_fragment_my, CenterActivity.class);
        // The head view's dialog leads to AlbumActivity, which lists the one picture. In
        // AlbumItemActivity, the action bar's third child confirms the crop, and the upload
        // returns to CenterActivity.
        click(R.id.mciv_head_center);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_user_pic_album).performClick();
        host.until(() -> host.top() instanceof AlbumActivity);
        assertEquals(1, rows(R.id.gv_album));
        AbsListView album = host.top().findViewById(R.id.gv_album);
        album.performItemClick(album.getChildAt(0), 0, 0);
        host.until(() -> host.top() instanceof AlbumItemActivity);
        host.run(500);
        ((ViewGroup) host.top().findViewById(R.id.common_actionbar)).getChildAt(2).performClick();
        host.until(() -> host.top() == center);
        toast("头像上传成功");
        // The server stores the head under head/, and the local User's head path is the key under
        // upload/formal/ in the server's uploads map.
        assertTrue(((String) user().get("webuserHead")).startsWith("head/"));
        // what the screens show of it is served back
        assertTrue(server.uploads.containsKey("upload/formal/" + FinalDb.create(center).findAll(User.class).get(0).getWebuserHead()));
    }

    @Test
    public void centerTakesACameraPictureTheMediaStoreHasNoRowForWithoutCrashing() throws Exception {
        // No rows, so the image URI in the camera result matches nothing in the media store.
        mediaStore();
        Activity center = open(R.id.tv_center_fragment_my, CenterActivity.class);
        click(R.id.mciv_head_center);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_user_pic_camera).performClick();
        // Request code 100 hands CenterActivity the camera result directly. With no media row, the
        // upload fails with the retry toast, and CenterActivity stays on top.
        shadowOf(center).callOnActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9"))
                .putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        toast("头像上传失败，请稍后重试");
        assertEquals(center, host.top());
    }

    @Test
    public void aLocalHeadPictureSinceDeletedLeavesTheMyTabShowingTheUser() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a picture that isn't there decodes to null, as on a device
        FinalDb db = FinalDb.create(main);
        User user = db.findAll(User.class).get(0);
        // Points the stored User at a file that does not exist. When CenterActivity closes and the
        // tab shows again, it must still show the user's id.
        user.setLocalHeadPath(new File(main.getCacheDir(), "deleted.png").getPath());
        db.update(user);
        open(R.id.tv_center_fragment_my, CenterActivity.class).finish();
        host.until(() -> host.top() == main);
        assertEquals("ID:U1", text(R.id.tv_id_fragment_my));
    }

    /** The device's media store, holding these pictures, each its own thumbnail. */
    private static void mediaStore(String... paths) {
        // Registered under the media authority, so the app's media queries resolve here. Every
        // query gets the same rows whatever its uri or selection: with one path the only row is
        // (1, path, 1).
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "image_id"});
                for (int i = 0; i < paths.length; i++) {
                    cursor.addRow(new Object[] {i + 1, paths[i], i + 1});
                }
                return cursor;
            }

            // The rest of the provider does nothing, as the tests only query.
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    @Test
    public void addressIsShownSavedAndNotEmpty() throws Exception {
        open(R.id.tv_center_fragment_my, CenterActivity.class);
        open(R.id.tv_address_center, AddressActivity.class);
        // The saved address is filled in first. An empty one is refused, and a new one returns to
        // CenterActivity and is saved on the server and in the local User.
        assertEquals("上海市浦东新区", text(R.id.et_address_accept));
        type(R.id.et_address_accept, "");
        click(R.id.btn_submit_accept);
        toast("送货地址不能为空");
        type(R.id.et_address_accept, "北京市海淀区");
        clickAgain(R.id.btn_submit_accept);
        host.until(() -> host.top() instanceof CenterActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市海淀区", user().get("webuserAddress"));
        assertEquals("北京市海淀区", FinalDb.create(main).findAll(User.class).get(0).getWebuserAddress());
    }

    @Test
    public void assetsShowIntegralAndCouponsAndPageThroughThem() throws Exception {
        open(R.id.tv_assets_fragment_my, AssetActivity.class);
        // 500 is the current integral, and the accumulated 1900 arrives later, hence the wait. The
        // asset screen lists 5 integral rows and 3 coupons, while the more screens list 12 and 7.
        assertEquals("500", text(R.id.tv_my_internal));
        host.until(() -> "1900".equals(text(R.id.tv_accumulate_internal)));
        assertEquals(5, rows(R.id.listview_internal));
        assertEquals(3, rows(R.id.gv_coupons_internal));
        open(R.id.tv_more_integral, MoreIntegralActivity.class);
        assertEquals(12, rows(R.id.listview_internal_more));
        host.top().finish();
        host.until(() -> host.top() instanceof AssetActivity);
        clickAgain(R.id.tv_more_coupon);
        host.until(() -> host.top() instanceof MoreCouponActivity);
        assertEquals(7, rows(R.id.gv_coupons_more));
    }

    /** The text a row of a list shows when the row made for one position is reused for another. */
    private String recycled(int list, int from, int to, int id) {
        // getView with a null row builds one for from. Passing that row back for to makes the
        // adapter reuse it, so the field must be cleared for a row without the value.
        AbsListView view = host.top().findViewById(list);
        View row = view.getAdapter().getView(from, null, view);
        return ((TextView) view.getAdapter().getView(to, row, view).findViewById(id)).getText().toString();
    }

    @Test
    public void assetsOpenFourCouponsAndShowNoDateForUndatedRows() throws Exception {
        // 小享 keeps four coupons, the first without an end date; her registration has no time
        server.table("exchanges").removeIf(e -> List.of("c5", "c6", "c7").contains(e.get("goodsId")));
        // Dropping the c5 to c7 exchanges leaves four coupons, and the integral history falls from
        // 12 rows to 9. AssetActivity still shows 3 coupons, and MoreCouponActivity shows all 4.
        server.find("coupons", "couponId", "c1").remove("couponOuttime");
        server.find("integralActions", "scoreSourcetypeName", "注册").remove("intime");
        open(R.id.tv_assets_fragment_my, AssetActivity.class);
        assertEquals(3, rows(R.id.gv_coupons_internal));
        open(R.id.tv_more_integral, MoreIntegralActivity.class);
        assertEquals(9, rows(R.id.listview_internal_more));
        // Row 0 is built first, then reused for row 8, whose date is absent.
        assertEquals("", recycled(R.id.listview_internal_more, 0, 8, R.id.tv_date_assets_fragment_my));
        host.top().finish();
        host.until(() -> host.top() instanceof AssetActivity);
        clickAgain(R.id.tv_more_coupon);
        host.until(() -> host.top() instanceof MoreCouponActivity);
        assertEquals(4, rows(R.id.gv_coupons_more));
        // Row 1, which has an end date, is reused for row 0, the coupon c1 without one.
        assertEquals("", recycled(R.id.gv_coupons_more, 1, 0, R.id.tv_end_time_coupon_my));
    }

    @Test
    public void feedbackIsSentAndNotEmpty() throws Exception {
        open(R.id.tv_feedback_fragment_my, FeedbackActivity.class);
        // The checks run in field order: an empty name is refused first. Once name, QQ and title
        // are filled, empty content is refused. Success returns to main with a thanks toast and
        // stores the content in the feedbacks table.
        click(R.id.btn_send_feedback);
        toast("用户名不能为空");
        type(R.id.et_name_feedback, "小享");
        type(R.id.et_qq_feedback, "10001");
        type(R.id.et_title_feedback, "建议");
        clickAgain(R.id.btn_send_feedback);
        toast("请输入您的建议");
        type(R.id.et_content_feedback, "多上新品");
        clickAgain(R.id.btn_send_feedback);
        host.until(() -> host.top() == main);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("多上新品", server.table("feedbacks").get(0).get("content"));
    }

    @Test
    public void safeSettingChangesThePasswordAndThePhone() throws Exception {
        Activity safe = open(R.id.tv_safe_fragment_my, SafeSettingActivity.class);
        // The password change returns to SafeSettingActivity with the new MD5 on the server. The
        // phone change then waits for the server row to hold the new number, and run(500) gives
        // the app time to write it to its local User too.
        open(R.id.tv_password_safe, ResetPasswordActivity.class);
        type(R.id.et_old_pwd_reset, "123456");
        type(R.id.et_new_pwd_reset, "654321");
        type(R.id.et_new_pwd2_reset, "654321");
        click(R.id.btn_submit_reset);
        host.until(() -> host.top() == safe);
        assertEquals(DigestUtils.md5Hex("654321"), user().get("webuserPassword"));

        click(R.id.tv_phone_safe);
        newPhone("13700000000");
        host.until(() -> host.top() == safe && "13700000000".equals(user().get("webuserPhone")));
        host.run(500);
        assertEquals("13700000000", FinalDb.create(safe).findAll(User.class).get(0).getWebuserPhone());
    }
}
