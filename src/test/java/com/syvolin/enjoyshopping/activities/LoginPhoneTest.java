/*
 * Walks B's phone login from the home menu through LoginActivity to LoginPhoneActivity and
 * VerifyCodeActivity, against the StubServer from Host.server(). The tests then check three things
 * afterwards: which screens have been destroyed, which screen is on top, and what the server's
 * users table and SpUtils preferences hold. loginPhone(), verify() and enter() are chained in that
 * order. verify() is also reused from the reset screen's own LoginPhoneActivity.
 */
package com.syvolin.enjoyshopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Login by phone from B's home: a new phone registers, a known one logs in, and a reset binds a new phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneTest {
    private final Host host = new Host();
    private final Context app = RuntimeEnvironment.getApplication();

    private LoginPhoneActivity loginPhone() throws Exception {
        // The path is home, its menu button, then the login screen's phone button. Each step waits
        // for the next activity before tapping.
        host.launch(WelcomeActivity.class);
        host.until(() -> host.top() instanceof MainActivity).findViewById(R.id.action_menu).performClick();
        host.until(() -> host.top() instanceof LoginActivity).findViewById(R.id.btn_login_phone).performClick();
        return (LoginPhoneActivity) host.until(() -> host.top() instanceof LoginPhoneActivity);
    }

    /** Enters the phone and waits for the code screen to have its code. */
    private VerifyCodeActivity verify(LoginPhoneActivity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText(phone);
        // The wait also requires verifyCode to be set, since tests type that code back in.
        Host.tap(screen.findViewById(R.id.btn_login_next));
        return (VerifyCodeActivity) host.until(() -> host.top() instanceof VerifyCodeActivity
                && ((VerifyCodeActivity) host.top()).verifyCode != null);
    }

    private static void enter(VerifyCodeActivity screen, String code) throws Exception {
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText(code);
        // Only fills the field and taps. Callers read the result from the toast or the next
        // activity.
        Host.tap(screen.findViewById(R.id.btn_next_register));
    }

    @Test
    public void newPhoneRegistersWithItsNickname() throws Exception {
        StubServer server = Host.server();
        LoginPhoneActivity screen = loginPhone();
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText("1371234");
        Host.tap(screen.findViewById(R.id.btn_login_next));
        assertEquals("号码格式不正确", ShadowToast.getTextOfLatestToast());
        VerifyCodeActivity code = verify(screen, "13712345678");
        // A phone the server doesn't know shows the agreement checkbox row.
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_code_provision).getVisibility());
        // The checks come in this order: empty code, then wrong code, then the unticked agreement.
        // Each is reported by its own toast.
        enter(code, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        enter(code, code.verifyCode + "1");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        enter(code, code.verifyCode);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) code.findViewById(R.id.cb_provision)).setChecked(true);
        Host.tap(code.findViewById(R.id.btn_next_register));

        UserInfoActivity info = (UserInfoActivity) host.until(() -> host.top() instanceof UserInfoActivity);
        // Saving the profile with no nickname is refused by a toast.
        info.findViewById(R.id.action_menu).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        Host.tap(info.findViewById(R.id.rl_info_nickname));
        InfoTextActivity text = (InfoTextActivity) host.until(() -> host.top() instanceof InfoTextActivity);
        ((EditText) text.findViewById(R.id.et_info_text)).setText("小福");
        // Saving the text screen returns to the profile with the new nickname shown.
        text.findViewById(R.id.action_menu).performClick();
        host.until(() -> host.top() == info);
        assertEquals("小福", info.nicknameView.getText().toString());
        info.findViewById(R.id.action_menu).performClick();

        // The final save finishes the profile, code and phone screens together and lands on home.
        // The home menu image becomes visible, and the nickname is stored on the server and in the
        // preferences.
        MainActivity home = (MainActivity) host.until(() -> host.top() instanceof MainActivity && info.isDestroyed());
        assertTrue(code.isDestroyed() && screen.isDestroyed());
        assertEquals(View.VISIBLE, home.findViewById(R.id.action_menu_image).getVisibility());
        assertEquals("小福", server.find("users", "webuserPhone", "13712345678").get("webuserName"));
        assertTrue((Boolean) SpUtils.get(app, "isLogin", false));
        assertEquals("小福", SpUtils.get(app, "webuserName", ""));
    }

    @Test
    public void knownPhoneLogsInAfterTheCountdown() throws Exception {
        Host.server();
        VerifyCodeActivity code = verify(loginPhone(), "13900000000");
        // A phone the server already knows gets no agreement row.
        assertEquals(View.GONE, code.findViewById(R.id.ll_code_provision).getVisibility());
        TextView resend = code.findViewById(R.id.tv_verification_code);
        // Resend is disabled for 60 seconds. Running 61 s passes the end of the countdown.
        assertEquals("60秒后重新发送", resend.getText().toString());
        assertFalse(resend.isClickable());
        host.run(61000);
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isClickable());
        // A known phone logs in directly, with no profile screen, as user code U2.
        enter(code, code.verifyCode);
        host.until(() -> host.top() instanceof MainActivity && code.isDestroyed());
        assertTrue((Boolean) SpUtils.get(app, "isLogin", false));
        assertEquals("U2", SpUtils.get(app, "webuserCode", ""));
        assertEquals("13900000000", SpUtils.get(app, "webuserPhone", ""));
    }

    @Test
    public void resetBindsANewPhoneButNotATakenOne() throws Exception {
        StubServer server = Host.server();
        // ResetPhoneActivity reads the logged-in user's id and phone from these preferences.
        SpUtils.put(app, "isLogin", true);
        SpUtils.put(app, "webuserId", "2");
        SpUtils.put(app, "webuserPhone", "13900000000");
        // Its caller, SettingActivity, comes into the build with the user centre.
        ResetPhoneActivity reset = host.launch(ResetPhoneActivity.class);
        assertEquals("13900000000", ((TextView) reset.findViewById(R.id.tv_reset_phone)).getText().toString());
        Host.tap(reset.findViewById(R.id.btn_reset_phone));
        LoginPhoneActivity screen = (LoginPhoneActivity) host.until(() -> host.top() instanceof LoginPhoneActivity);
        // 13800000000 can't be bound, so the code step ends in a toast and the back button returns
        // to the same phone screen.
        VerifyCodeActivity taken = verify(screen, "13800000000");
        enter(taken, taken.verifyCode);
        host.until(() -> "该手机号不能绑定".equals(ShadowToast.getTextOfLatestToast()));
        taken.findViewById(R.id.action_back).performClick();
        host.until(() -> host.top() == screen);

        // A free phone binds. Both the reset and phone screens finish, and the new number replaces
        // the old one on the server and in the preferences.
        VerifyCodeActivity code = verify(screen, "13611112222");
        enter(code, code.verifyCode);
        host.until(() -> reset.isDestroyed());
        assertTrue(screen.isDestroyed());
        assertEquals("13611112222", server.find("users", "webuserId", "2").get("webuserPhone"));
        assertEquals("13611112222", SpUtils.get(app, "webuserPhone", ""));
    }
}
