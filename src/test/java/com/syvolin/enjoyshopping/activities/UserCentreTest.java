/*
 * Drives the logged-in user centre end to end under Robolectric, checking both the screens and the
 * rows the StubServer holds. Each test calls Host.server() first, then seeds the user into SpUtils
 * preferences. It starts at WelcomeActivity, reaches MainActivity and opens UserCenterActivity
 * before walking into one sub-screen. The helpers centre, open and detail chain through
 * host.until, which returns the activity on top once its condition holds, so each step needs the
 * previous screen still on the stack. Toasts and dialogs are read through Robolectric shadows, and
 * ShadowAlertDialog is reset wherever the test must show that no dialog appeared.
 */
package com.syvolin.enjoyshopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.fragment.MapMarkFragment;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.widget.WiperSwitch;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.StubServer;

/** B's user centre, from the home screen of a logged-in user: its screens, addresses, password, logout and about. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * JUnit builds a new test class instance for each test method, so every test gets its own
     * Host.
     */
    private final Host host = new Host();
    private final Context app = RuntimeEnvironment.getApplication();

    /** The user logged in as B's login screens store it, then the user centre opened from home. */
    private UserCenterActivity centre(boolean hasPassword) throws Exception {
        // The preferences are written before WelcomeActivity launches, so home already sees a
        // logged-in user and shows action_menu_image, which is GONE when logged out.
        SpUtils.put(app, "isLogin", true);
        SpUtils.put(app, "webuserId", "8");
        SpUtils.put(app, "webuserCode", "U1");
        SpUtils.put(app, "webuserName", "小享");
        SpUtils.put(app, "webuserPhone", "13800000000");
        // This flag decides whether the password screen opens in set mode or change mode, and
        // whether logout first demands a password.
        SpUtils.put(app, "IfhasPassWord", hasPassword);
        host.launch(WelcomeActivity.class);
        host.until(() -> host.top() instanceof MainActivity).findViewById(R.id.action_menu_image).performClick();
        return (UserCenterActivity) host.until(() -> host.top() instanceof UserCenterActivity);
    }

    /**
     * Taps a row on the given screen and waits for an activity of the requested type to be on top;
     * the wait guarantees the cast succeeds.
     */
    private <T extends Activity> T open(Activity screen, int row, Class<T> type) throws Exception {
        Host.tap(screen.findViewById(row));
        return type.cast(host.until(() -> type.isInstance(host.top())));
    }

    /**
     * Works for Buttons and EditTexts too, since both extend TextView; any other view type throws
     * ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheUserAndOpensItsScreens() throws Exception {
        Host.server();
        UserCenterActivity centre = centre(true);
        assertEquals("小享", text(centre.findViewById(R.id.tv_name_center)));
        // The gold count arrives asynchronously from the server, so it is polled; the name in the
        // line above comes from preferences and is asserted at once.
        host.until(() -> "500".equals(text(centre.findViewById(R.id.tv_gold_center))));
        int[] rows = {R.id.rl_center_info, R.id.rl_center_address, R.id.rl_center_welfare, R.id.rl_center_setting,
                R.id.rl_center_about, R.id.rl_center_invite};
        Class<?>[] screens = {UserInfoActivity.class, AddressActivity.class, MyWelfareActivity.class,
                SettingActivity.class, AboutEnjoyActivity.class, InviteActivity.class};
        // Pairs each row with the screen it must open. Every screen but the last is finished to
        // return to the centre, and InviteActivity is left on top so its invite text can be read
        // next.
        for (int i = 0; i < rows.length; i++) {
            Host.tap(centre.findViewById(rows[i]));
            assertEquals(screens[i], host.run(100).getClass());
            if (i < rows.length - 1) {
                host.top().finish();
                host.run(100);
            }
        }
        // The invite text must end with the server's share page URL.
        assertTrue(text(host.top().findViewById(R.id.tv_invite)).endsWith("http://203.0.113.10:8090/share.html"));
        host.top().finish();
        // The clear-cache row needs no server and only raises a toast.
        Host.tap(centre.findViewById(R.id.rl_center_clear));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsTheUsersHeadPictureAndRegion() throws Exception {
        Host.server();
        UserInfoActivity info = open(centre(true), R.id.rl_center_info, UserInfoActivity.class);
        // The region loads asynchronously. headPic is expected to be the upload base URL joined
        // with the user's stored head path.
        host.until(() -> "上海".equals(text(info.regionView)));
        assertEquals("http://203.0.113.10:8090/UPLOAD/upload/formal/head/1.png", info.headPic);
    }

    @Test
    public void addressesAreListedSelectedAddedAndEdited() throws Exception {
        StubServer server = Host.server();
        // selectedIds is static and outlives a test, so a selection left by another test would
        // change the mark shown on row 0.
        AddressActivity.selectedIds.clear();
        AddressActivity list = open(centre(true), R.id.rl_center_address, AddressActivity.class);
        ListView listView = list.findViewById(R.id.lv_my_address);
        // The wait covers both the adapter and the city names, so row 0's detail text already
        // includes its city.
        host.until(() -> listView.getAdapter() != null && list.addresses.get(0).getCityName() != null);
        // Row 0 is the single seeded address, which is the default and carries the default prefix.
        assertEquals("[默认]上海浦东新区世纪大道1号", text(listView.getAdapter().getView(0, null, listView).findViewById(R.id.tv_item_addr_detail)));
        // Clicking an address selects it and changes its mark.
        listView.performItemClick(null, 0, 0);
        assertEquals("已选择", text(listView.getAdapter().getView(0, null, listView).findViewById(R.id.tv_item_addr_mark)));

        // Position 1 is the row after the single seeded address, and tapping it opens the add
        // screen.
        listView.getAdapter().getView(1, null, listView).performClick();
        AddressAddActivity add = (AddressAddActivity) host.until(() -> host.top() instanceof AddressAddActivity);
        // Validation runs in order: name, then phone, then region. Each save below fixes one field
        // and gets the next toast.
        add.onMenuClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_addr_name)).setText("小福");
        ((EditText) add.findViewById(R.id.et_addr_phone)).setText("1371234");
        // Seven digits fail the phone check.
        add.onMenuClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_addr_phone)).setText("1|123456789");
        // A non-digit character fails the phone check even at eleven characters.
        add.onMenuClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_addr_phone)).setText("19912345678");
        // A 199 prefix passes the phone check, so the next failure is the missing region.
        add.onMenuClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_addr_phone)).setText("13712345678");
        add.onMenuClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The add screen reuses the region list used by the profile. The list is waited on until
        // it holds its six regions.
        RegionListActivity regions = open(add, R.id.rl_login_region, RegionListActivity.class);
        host.until(() -> regions.regions.size() == 6);
        ListView regionList = regions.findViewById(R.id.lv_region_list);
        // Picking position 4 opens InviteLessAcitivity, which is closed to return to the add
        // screen. The city id stored is the position plus one, so 4 gives cityId 5.
        regionList.performItemClick(null, 4, 4);
        host.until(() -> host.top() instanceof InviteLessAcitivity).finish();
        host.until(() -> host.top() == add);
        assertEquals("杭州", text(add.findViewById(R.id.et_addr_region)));
        ((EditText) add.findViewById(R.id.et_addr_addr)).setText("文三路2号");
        ((WiperSwitch) add.findViewById(R.id.switch_addr_default)).setChecked(true);
        // Saving a new default clears the flag on the earlier address, so the server ends with row
        // 0 not default and row 1 default in city 5.
        add.onMenuClick();
        // The list count of 3 is two addresses plus the add row.
        host.until(() -> host.top() == list && listView.getAdapter().getCount() == 3);
        List<Map<String, Object>> rows = server.findAll("addresses", "webuserId", "8");
        assertEquals(false, rows.get(0).get("isDefault"));
        assertEquals(5L, rows.get(1).get("cityId"));
        assertEquals(true, rows.get(1).get("isDefault"));

        // The action menu toggles between its edit and done labels, and edit mode shows
        // lv_edit_address.
        assertEquals("编辑", text(list.findViewById(R.id.action_menu)));
        list.findViewById(R.id.action_menu).performClick();
        ListView editList = list.findViewById(R.id.lv_edit_address);
        assertEquals(View.VISIBLE, editList.getVisibility());
        assertEquals("完成", text(list.findViewById(R.id.action_menu)));
        // Editing item 1 opens the add screen in edit mode, with its title changed and the region
        // prefilled.
        editList.performItemClick(null, 1, 1);
        AddressAddActivity edit = (AddressAddActivity) host.until(() -> host.top() instanceof AddressAddActivity);
        assertEquals("修改地址", edit.getTitle().toString());
        assertEquals("杭州", text(edit.findViewById(R.id.et_addr_region)));
        ((EditText) edit.findViewById(R.id.et_addr_addr)).setText("文三路3号");
        edit.onMenuClick();
        // After the save, the normal list is visible again and the server row holds the new
        // street.
        host.until(() -> host.top() == list && listView.getVisibility() == View.VISIBLE);
        assertEquals("文三路3号", server.findAll("addresses", "webuserId", "8").get(1).get("detailaddress"));
    }

    @Test
    public void passwordIsSetWithItsRulesThenLogoutGoesHome() throws Exception {
        StubServer server = Host.server();
        // centre(false) stores no password, so the screen below opens in set mode.
        SettingActivity setting = open(centre(false), R.id.rl_center_setting, SettingActivity.class);
        assertEquals("U1", text(setting.findViewById(R.id.tv_setting_account2)));
        assertEquals("13800000000", text(setting.findViewById(R.id.tv_setting_phone_2)));
        // The phone row opens ResetPhoneActivity, which is closed at once.
        open(setting, R.id.rl_setting_phone, ResetPhoneActivity.class).finish();
        host.run(100);

        PasswordActivity pwd = open(setting, R.id.rl_setting_pwd, PasswordActivity.class);
        assertEquals("设置密码", pwd.getTitle().toString());
        // Each try gets its toast: 5 characters is too short, 11 is too long, and equal lengths
        // with different text do not match, so 6 to 10 matching characters pass.
        String[][] tries = {{"12345", "12345", "密码不能少于6位"}, {"12345678901", "12345678901", "密码不能多于10位"},
                {"abcdef", "abcdeg", "两次输入的密码不一致"}};
        for (String[] t : tries) {
            pwd.pwdInput.setText(t[0]);
            pwd.pwdRepeatInput.setText(t[1]);
            Host.tap(pwd.findViewById(R.id.btn_setpwd_ok));
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        // pwdInput still holds the first field of the last try, so only the repeat needs changing
        // to make both fields match.
        pwd.pwdRepeatInput.setText("abcdef");
        Host.tap(pwd.findViewById(R.id.btn_setpwd_ok));
        host.until(pwd::isDestroyed);
        // The stored password is the MD5 hex of the plain text.
        assertEquals(DigestUtils.md5Hex("abcdef"), server.find("users", "webuserId", "8").get("webuserPassword"));
        // Once a password exists, the same row opens the screen in change mode.
        assertEquals("修改密码", open(setting, R.id.rl_setting_pwd, PasswordActivity.class).getTitle().toString());
        host.top().finish();
        host.run(100);

        // With a password set, logout goes straight home, clears isLogin and shows the login
        // button again.
        Host.tap(setting.findViewById(R.id.btn_logout));
        MainActivity home = (MainActivity) host.until(() -> host.top() instanceof MainActivity && setting.isDestroyed());
        assertFalse((Boolean) SpUtils.get(app, "isLogin", true));
        assertEquals("立即登录", text(home.findViewById(R.id.action_menu)));
    }

    @Test
    public void logoutWithoutPasswordSetsOneFirst() throws Exception {
        StubServer server = Host.server();
        SettingActivity setting = open(centre(false), R.id.rl_center_setting, SettingActivity.class);
        // Without a password, logout opens PasswordActivity instead and leaves the login untouched
        // until a password is saved.
        PasswordActivity pwd = open(setting, R.id.btn_logout, PasswordActivity.class);
        assertTrue((Boolean) SpUtils.get(app, "isLogin", false));
        pwd.pwdInput.setText("654321");
        pwd.pwdRepeatInput.setText("654321");
        Host.tap(pwd.findViewById(R.id.btn_setpwd_ok));
        host.until(() -> host.top() instanceof MainActivity && setting.isDestroyed());
        assertFalse((Boolean) SpUtils.get(app, "isLogin", true));
        // Logging out also clears the stored user id.
        assertEquals("", SpUtils.get(app, "webuserId", "?"));
        assertEquals(DigestUtils.md5Hex("654321"), server.find("users", "webuserId", "8").get("webuserPassword"));
    }

    @Test
    public void aboutPagesByItsTabsAndDialsTheNumber() throws Exception {
        Host.server();
        AboutEnjoyActivity about = open(centre(true), R.id.rl_center_about, AboutEnjoyActivity.class);
        // Each tab switches the ViewPager. run(500) lets the page change settle before the current
        // item and colours are read.
        about.findViewById(R.id.id_tab_contact_ly).performClick();
        host.run(500);
        assertEquals(1, about.viewPager.getCurrentItem());
        // The active tab is coloured welfare_title_bg and the other black.
        assertEquals(about.getResources().getColor(R.color.welfare_title_bg), about.contactTextView.getCurrentTextColor());
        assertEquals(about.getResources().getColor(R.color.black), about.aboutTextView.getCurrentTextColor());
        // The phone number opens the dialer with ACTION_DIAL, which places no call by itself.
        about.findViewById(R.id.id_tel).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
        about.findViewById(R.id.id_tab_about_ly).performClick();
        host.run(500);
        assertEquals(0, about.viewPager.getCurrentItem());
    }

    /** The i-th prize of the user's welfare list, opened. */
    private MyWFDetailActivity detail(MyWelfareActivity list, int i) throws Exception {
        // List positions are one ahead of adapter positions, so prize i is clicked at i + 1. The
        // wait on shop makes sure the merchant has loaded.
        list.welfareListView.performItemClick(null, i + 1, i + 1);
        MyWFDetailActivity detail = (MyWFDetailActivity) host.until(() -> host.top() instanceof MyWFDetailActivity);
        host.until(() -> detail.shop != null);
        return detail;
    }

    @Test
    public void myWelfareDetailsMapAndCallDoNothingWithoutTheMerchant() throws Exception {
        StubServer server = Host.server();
        MyWelfareActivity list = open(centre(true), R.id.rl_center_welfare, MyWelfareActivity.class);
        host.until(() -> list.adapter != null);
        // The merchant is removed after the list has loaded, so the detail's shop lookup finds
        // nothing.
        server.table("merchants").remove(server.find("merchants", "merchantId", "1"));
        // detail() is not used here because shop never loads, and a fixed run replaces its wait.
        list.welfareListView.performItemClick(null, 1, 1);
        MyWFDetailActivity detail = (MyWFDetailActivity) host.until(() -> host.top() instanceof MyWFDetailActivity);
        host.run(500);
        Host.tap(detail.findViewById(R.id.btn_wfdt_map));
        Host.tap(detail.findViewById(R.id.btn_wfdt_call));
        // With no merchant, the map tap adds no fragment and the call tap starts nothing, so the
        // detail stays on top.
        assertEquals(null, detail.getFragmentManager().findFragmentById(R.id.fragment_map_wfdt));
        assertEquals(detail, host.run(100));
    }

    @Test
    public void myWelfareListsPrizesAndRedeemsOnlyUsableOnes() throws Exception {
        StubServer server = Host.server();
        // An invalid short phone is set so that the call button on the refused prizes shows the
        // format toast.
        server.find("merchants", "merchantId", "2").put("merchantPhone", "12345");
        MyWelfareActivity list = open(centre(true), R.id.rl_center_welfare, MyWelfareActivity.class);
        host.until(() -> list.adapter != null);
        // The adapter orders prizes by these four states, and only the first can be redeemed.
        String[] states = {"未使用", "已使用", "已冻结", "已过期"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], text(list.adapter.getView(i, null, list.welfareListView).findViewById(R.id.tv_item_wf_state)));
        }
        for (int i = 1; i < states.length; i++) {
            // Without the reset, a dialog from an earlier iteration could make the null check
            // fail.
            ShadowAlertDialog.reset();
            MyWFDetailActivity refused = detail(list, i);
            Host.tap(refused.exchangeButton);
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
            Host.tap(refused.findViewById(R.id.btn_wfdt_call));
            assertEquals("号码格式不正确", ShadowToast.getTextOfLatestToast());
            refused.finish();
            host.until(() -> host.top() == list);
        }

        // Prize 0 is unused, so it shows its code and address and offers the exchange.
        MyWFDetailActivity detail = detail(list, 0);
        assertEquals("兑换码：L0001", text(detail.codeView));
        assertEquals("上海市黄浦区南京东路1号", text(detail.addressView));
        // Exchanging asks for confirmation first. The positive button opens ExchangeActivity,
        // which is waited on until the merchant name appears.
        Host.tap(detail.exchangeButton);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定现在兑换吗？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExchangeActivity exchange = (ExchangeActivity) host.until(() -> host.top() instanceof ExchangeActivity
                && text(host.top().findViewById(R.id.tv_exchange_merchant)).endsWith("享逛影城"));
        exchange.finish();
        // The detail row opens CommodityActivity with the prize id, and the address row opens
        // CompanyDetailActivity with the merchant id.
        assertEquals(CommodityActivity.class, open(detail, R.id.rl_mywfdt_detail, CommodityActivity.class).getClass());
        assertEquals("1", host.top().getIntent().getStringExtra("prizeId"));
        host.top().finish();
        assertEquals("1", open(detail, R.id.rl_mywfdt_addr, CompanyDetailActivity.class).getIntent().getStringExtra("merchantId"));
        host.top().finish();
        host.until(() -> host.top() == detail);

        // The map button adds MapMarkFragment, whose arguments carry the merchant's coordinates. A
        // back press then removes the fragment instead of finishing the detail.
        Host.tap(detail.findViewById(R.id.btn_wfdt_map));
        host.run(100);
        MapMarkFragment map = (MapMarkFragment) detail.getFragmentManager().findFragmentById(R.id.fragment_map_wfdt);
        assertEquals(31.2397, map.getArguments().getDouble("lat"), 0);
        assertEquals(121.4998, map.getArguments().getDouble("lng"), 0);
        detail.onBackPressed();
        host.run(100);
        assertEquals(null, detail.getFragmentManager().findFragmentById(R.id.fragment_map_wfdt));

        // The call button shows a popup of numbers. Choosing phone02 asks for confirmation, and
        // the positive button starts ACTION_CALL.
        Host.tap(detail.findViewById(R.id.btn_wfdt_call));
        assertTrue(detail.phonePopup.isShowing());
        detail.phonePopup.getContentView().findViewById(R.id.phone02).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话：13800000001", shadowOf(call).getTitle().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted call before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getData().toString());
    }
}
