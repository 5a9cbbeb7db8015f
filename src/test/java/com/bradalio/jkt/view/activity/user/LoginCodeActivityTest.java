/*
 * Covers login by SMS code and by password, from the code screen and from the separate password
 * screen. It also covers the input checks that stop a login before any request, and the server's
 * refusals. Each success waits until a next activity has been started, then checks which home
 * screen and saved preferences follow from the account's role. Other tests reuse awaitStart after
 * any action that opens a screen only once a server reply arrives.
 */
package com.bradalio.jkt.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.LoginUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.invigilator.InvigilatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** U3 SMS-code login, U4 password login (both screens), and the checks that stop a login. */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeActivityTest extends AppTest {

    /**
     * Reads a saved preference with an empty-string default; the cast relies on the value having
     * been saved as a string.
     */
    static String sp(Activity a, String key) {
        return (String) SPUtils.get(a, key, "");
    }

    public static void awaitStart(Activity a) {
        // The started intent is peeked rather than taken, so next can still consume it after the
        // wait.
        waitUntil("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    @Test
    public void smsCodeLoginOpensHome() {
        LoginCodeActivity login = start(LoginCodeActivity.class);
        type(login, R.id.et_phone, "13800000001");
        // iv_check ticks the agreement box; without it the login stops at the agreement prompt, as
        // inputChecksStopTheLogin shows.
        click(login, R.id.iv_check);
        click(login, R.id.tv_login);
        LoginInPutCodeActivity input = next(login, LoginInPutCodeActivity.class);
        waitUntil("sms code", () -> server.store.find("smsCodes", "phone", "13800000001") != null);
        type(input, R.id.et_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        click(input, R.id.tv_login);
        awaitStart(input);
        next(input, MainActivity.class);
        assertEquals("u-trainee", sp(input, "SP_LOGIN_UUID"));
        assertEquals("普通用户", sp(input, "SP_ROLE"));
    }

    @Test
    public void passwordLoginFromBothScreens() {
        LoginCodeActivity login = start(LoginCodeActivity.class);
        // rl_login_psw switches the same screen to password mode, so the password field is used
        // instead of sending a code.
        click(login, R.id.rl_login_psw);
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.iv_check);
        click(login, R.id.tv_login);
        awaitStart(login);
        next(login, MainActivity.class);
        // The account behind this number has the 金牌培训师 role, and the login name is saved alongside
        // it.
        assertEquals("金牌培训师", sp(login, "SP_ROLE"));
        assertEquals("13800000002", sp(login, "SP_LOGIN_NAME"));

        // 登录帮助 → 密码登录
        click(login, R.id.tv_help);
        LoginHelpActivity help = next(login, LoginHelpActivity.class);
        click(help, R.id.rl_pwd_login);
        LoginActivity pwdLogin = next(help, LoginActivity.class);
        type(pwdLogin, R.id.et_phone, "13800000010");
        type(pwdLogin, R.id.et_pwd, "abc123");
        click(pwdLogin, R.id.tv_login);
        awaitStart(pwdLogin);
        next(pwdLogin, MainActivity.class);
        assertEquals("考官", sp(pwdLogin, "SP_ROLE"));
        // A 考官 login also stores the uuid under its own exam-teacher key.
        assertEquals("u-exam", sp(pwdLogin, "SP_LOGIN_UUID_EXAM_TEACHER"));
    }

    @Test
    public void inputChecksStopTheLogin() {
        LoginCodeActivity login = start(LoginCodeActivity.class);
        click(login, R.id.tv_login);
        assertEquals("账号/手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits are not empty but are not a valid phone number, so the second check fires.
        type(login, R.id.et_phone, "2380000000");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_login);
        // With a valid number but an unticked agreement, the check shows a prompt rather than a
        // toast.
        assertEquals("请阅读并同意《用户协议》及《隐私协议》", promptText());
        click(login, R.id.rl_login_psw);
        click(login, R.id.iv_check);
        // An underscore breaks the letters-and-digits rule even though the length is six.
        type(login, R.id.et_pwd, "abc_12");
        click(login, R.id.tv_login);
        assertEquals("密码必须为6-18位字母、数字组成", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsServerMessageAndInvigilatorGetsOwnHome() {
        LoginCodeActivity login = start(LoginCodeActivity.class);
        // LoginUtils.login is called directly, bypassing the screen's own checks. With "2" and a
        // wrong password the server returns the wrong-password message, and with "1" and a wrong
        // code it returns the wrong-code message.
        LoginUtils.login(login, "2", "13800000001", "abc999");
        waitUntil("refusal", () -> promptText().equals("账号或密码错误"));
        LoginUtils.login(login, "1", "13800000001", "000000");
        waitUntil("refusal", () -> promptText().equals("验证码错误或已失效"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // 监考进监考页
        LoginUtils.login(login, "2", "13800000005", "abc123");
        awaitStart(login);
        // A 监考 account is sent to InvigilatorActivity instead of MainActivity.
        assertEquals(InvigilatorActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("监考", sp(login, "SP_ROLE"));
    }
}
