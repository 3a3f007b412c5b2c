/*
 * Drives the account screens end to end under Robolectric. Each test starts at SplashActivity and
 * waits for the login screen, then types into fields and taps buttons. It then checks the toasts,
 * which screen ends up on top, the User row the app keeps in FinalDb, the preferences it saved and
 * the rows the StubServer holds. setUp takes the server from Host.server() and saves isFirst, so
 * the start passes the guide and reaches LoginActivity. Typed passwords are compared with the
 * DigestUtils.md5Hex of the text the app stored or sent.
 */
package com.syvolin.enjoyshopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.CodeUtil;
import com.syvolin.enjoyshopping.util.MySharePreference;

import net.tsz.afinal.FinalDb;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.StubServer;

/** Program A's account screens, each reached from SplashActivity as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set in setUp from Host.server(). Tests read its users table to see what the app saved, and
     * its phoneCodes table to learn the codes it sent.
     */
    private StubServer server;
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // Without this, SplashActivity opens the first-start guide, as SplashJobsTest shows, and
        // never reaches LoginActivity here.
        MySharePreference.save("isFirst", true);
    }

    /**
     * Starts the app the way a user does and returns the login screen once it is on top. Every
     * flow below begins from it.
     */
    private LoginActivity login() throws Exception {
        host.launch(SplashActivity.class);
        return (LoginActivity) host.until(() -> host.top() instanceof LoginActivity);
    }

    /**
     * Static so MyJobsTest can log in with it. The view gets focus, recorded on the activity's
     * shadow, before its text is set, so the field takes the text as if the user had tapped into
     * it.
     */
    static void type(Activity a, int id, String text) {
        TextView view = a.findViewById(id);
        view.requestFocus();
        shadowOf(a).setCurrentFocus(view);
        view.setText(text);
    }

    /**
     * Taps the view on whatever activity is currently on top, so callers first wait with
     * host.until for the right screen. run(100) lets the work the tap starts go on before the next
     * step.
     */
    private void click(int id) throws Exception {
        host.top().findViewById(id).performClick();
        host.run(100);
    }

    /** A tap on the screen that took a tap within the last second, a second on: the screens drop closer taps. */
    private void clickAgain(int id) throws Exception {
        Thread.sleep(1000);
        click(id);
    }

    private void toast(String expected) throws Exception {
        // until's AssertionError is rethrown with the latest toast's text, so a failing test
        // reports what the app actually showed.
        try {
            host.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** The code the server's SMS stand-in sent, once the app has had its answer. */
    private String codeSentTo(String phone) throws Exception {
        // Waits until the server holds a row for this phone, then returns that row's code column.
        host.until(() -> server.find("phoneCodes", "phone", phone) != null);
        host.run(1000);
        return (String) server.find("phoneCodes", "phone", phone).get("code");
    }

    /** The login button of the dialog a finished register or password change shows. */
    private View loginDialog() throws Exception {
        // Both the dialog and its login view must exist, because the latest alert dialog may be an
        // earlier one without that view.
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_login_dialog) != null);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_login_dialog);
    }

    private List<User> storedUsers() {
        // Reads every User row the app stored. Tests take element 0 as the signed-in user.
        return FinalDb.create(RuntimeEnvironment.getApplication()).findAll(User.class);
    }

    @Test
    public void loginRefusesEmptyOrMalformedAccountAndEmptyPassword() throws Exception {
        LoginActivity a = login();
        // The refusals come in field order: empty account, then 12345, which is neither a phone
        // nor an email, then an empty password, and last a wrong password the server rejects. Each
        // retry uses clickAgain because it follows the previous tap within a second.
        click(R.id.btn_submit_login);
        toast("账号不能为空");
        type(a, R.id.et_username_login, "12345");
        clickAgain(R.id.btn_submit_login);
        toast("请输入合法的手机号或邮箱");
        type(a, R.id.et_username_login, "13800000000");
        clickAgain(R.id.btn_submit_login);
        toast("密码不能为空");
        type(a, R.id.et_password_login, "wrong");
        clickAgain(R.id.btn_submit_login);
        toast("您的用户名或密码有误");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void goodLoginStoresTheUserAndOpensHome() throws Exception {
        LoginActivity a = login();
        type(a, R.id.et_username_login, "demo@example.com");
        type(a, R.id.et_password_login, "123456");
        click(R.id.btn_submit_login);
        host.until(() -> host.top() instanceof MainActivity);
        // The stored name comes from the server's user row. The preferences keep the login name as
        // typed and the password as its MD5 hex.
        assertEquals("小享", storedUsers().get(0).getWebuserName());
        assertEquals("demo@example.com", MySharePreference.getString("loginName"));
        assertEquals(DigestUtils.md5Hex("123456"), MySharePreference.getString("password"));
    }

    @Test
    public void guestLoginOpensHomeAsTheStranger() throws Exception {
        login();
        // iv_skip_login signs in as the guest, whose stored user id is 1.
        click(R.id.iv_skip_login);
        host.until(() -> host.top() instanceof MainActivity);
        assertEquals("1", MySharePreference.getString("userid"));
        assertEquals("游客", storedUsers().get(0).getWebuserName());
    }

    @Test
    public void registerChecksThePhoneSendsAndChecksTheCodeThenCreatesTheAccount() throws Exception {
        login();
        click(R.id.btn_submit_register);
        RegisterActivity r = (RegisterActivity) host.until(() -> host.top() instanceof RegisterActivity);
        type(r, R.id.et_username_register, "13800000000");
        // getCode() gives the captcha the register screen checks. 13800000000 is refused even with
        // the right captcha because the server already has it.
        type(r, R.id.et_code_register, CodeUtil.getInstance().getCode());
        click(R.id.btn_next_register);
        toast("手机号已经注册过");
        // An unregistered phone with a wrong captcha is refused next. Then the right captcha
        // passes and the confirm panel rl_send_code_register appears.
        type(r, R.id.et_username_register, "13700000000");
        type(r, R.id.et_code_register, "zzzz");
        clickAgain(R.id.btn_next_register);
        toast("验证码输入有误，请重新输入");
        type(r, R.id.et_code_register, CodeUtil.getInstance().getCode());
        clickAgain(R.id.btn_next_register);
        host.until(() -> r.findViewById(R.id.rl_send_code_register).isShown());
        clickAgain(R.id.btn_ok_register);
        EditVerifyCodeActivity v = (EditVerifyCodeActivity) host.until(() -> host.top() instanceof EditVerifyCodeActivity);
        // tv_verification_code asks the server to send the code. A wrong code is refused before
        // the one recorded in phoneCodes is typed.
        click(R.id.tv_verification_code);
        type(v, R.id.et_verification_code, "000000x");
        clickAgain(R.id.btn_next_register);
        toast("输入的注册码有误");
        type(v, R.id.et_verification_code, codeSentTo("13700000000"));
        clickAgain(R.id.btn_next_register);
        RegisterInfoActivity info = (RegisterInfoActivity) host.until(() -> host.top() instanceof RegisterInfoActivity);
        type(info, R.id.et_nickname_register_info, "新人");
        type(info, R.id.et_pwd_register_info, "abc123");
        type(info, R.id.et_pwd2_register_info, "abc123");
        click(R.id.btn_submit_register_info);
        // The finished register shows a dialog whose login view signs in and opens MainActivity.
        // The server row and the local User must both carry the nickname, and the server row must
        // carry the MD5 of the password.
        loginDialog().performClick();
        host.until(() -> host.top() instanceof MainActivity);
        Map<String, Object> created = server.find("users", "webuserPhone", "13700000000");
        assertEquals("新人", created.get("webuserName"));
        assertEquals(DigestUtils.md5Hex("abc123"), created.get("webuserPassword"));
        assertEquals("新人", storedUsers().get(0).getWebuserName());
    }

    @Test
    public void oneScreenRegisterSendsTheCodeAndCreatesTheAccount() throws Exception {
        // Launched directly rather than through SplashActivity. One screen takes the phone, code,
        // nickname and password.
        MyRegisterActivity r = host.launch(MyRegisterActivity.class);
        type(r, R.id.et_username_register, "13600000000");
        click(R.id.tv_verification_code);
        type(r, R.id.et_verification_code, codeSentTo("13600000000"));
        type(r, R.id.et_nickname_register, "一屏");
        type(r, R.id.et_password_register, "abcd1234");
        // clickAgain, since the code request came from a tap on this screen less than a second
        // earlier.
        clickAgain(R.id.btn_submit_register);
        toast("注册成功");
        assertEquals("一屏", server.find("users", "webuserPhone", "13600000000").get("webuserName"));
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() throws Exception {
        login();
        click(R.id.tv_forget_pwd_login);
        Activity f = host.until(() -> host.top() instanceof ForgetPasswordActivity);
        // 13700000001 has no server user and is refused. 13900000000 exists and goes on to the
        // verify screen.
        type(f, R.id.et_phone_forget_pwd, "13700000001");
        type(f, R.id.et_code_forget_pwd, CodeUtil.getInstance().getCode());
        click(R.id.btn_next_forget_pwd);
        toast("该手机号未注册过");
        type(f, R.id.et_phone_forget_pwd, "13900000000");
        clickAgain(R.id.btn_next_forget_pwd);
        Activity v = host.until(() -> host.top() instanceof ForgetPwdVerifyCodeActivity);
        type(v, R.id.et_sms_verify_code_forget_pwd, codeSentTo("13900000000"));
        click(R.id.btn_next_verify_code_forget_pwd);
        Activity m = host.until(() -> host.top() instanceof ModifyPasswordActivity);
        type(m, R.id.et_new_pwd_modify_pwd, "newpw1");
        type(m, R.id.et_new_pwd2_modify_pwd, "newpw1");
        click(R.id.btn_submit_modify_pwd);
        // The dialog's login view returns to LoginActivity, where the replaced password must now
        // sign in.
        loginDialog().performClick();
        LoginActivity again = (LoginActivity) host.until(() -> host.top() instanceof LoginActivity && host.top() != null);
        type(again, R.id.et_username_login, "13900000000");
        type(again, R.id.et_password_login, "newpw1");
        click(R.id.btn_submit_login);
        host.until(() -> host.top() instanceof MainActivity);
    }

    @Test
    public void resetPasswordChecksTheCurrentOneAndSavesTheNew() throws Exception {
        LoginActivity a = login();
        // 13800000000 is the server user with webuserId 8, whose row the later checks read.
        type(a, R.id.et_username_login, "13800000000");
        type(a, R.id.et_password_login, "123456");
        click(R.id.btn_submit_login);
        host.until(() -> host.top() instanceof MainActivity);
        ResetPasswordActivity r = host.launch(ResetPasswordActivity.class);
        // A wrong current password is refused before anything changes. The right one saves the new
        // password's MD5 both on the server and in the local User.
        type(r, R.id.et_old_pwd_reset, "nope");
        click(R.id.btn_submit_reset);
        toast("当前密码输入有误");
        type(r, R.id.et_old_pwd_reset, "123456");
        type(r, R.id.et_new_pwd_reset, "secret9");
        type(r, R.id.et_new_pwd2_reset, "secret9");
        clickAgain(R.id.btn_submit_reset);
        toast("修改成功");
        assertEquals(DigestUtils.md5Hex("secret9"), server.find("users", "webuserId", "8").get("webuserPassword"));
        assertEquals(DigestUtils.md5Hex("secret9"), storedUsers().get(0).getWebuserPassword());
        host.launch(EditPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditPasswordActivity.class));
        click(R.id.btn_submit_edit);
    }
}
