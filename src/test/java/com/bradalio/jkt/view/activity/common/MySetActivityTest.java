/*
 * Drives the settings screen and the password screens it opens, then reads the fake server's users
 * store to confirm what was saved. password() fetches a user's stored password by uuid.
 * changePassword() walks from settings to the change screen and submits, leaving the outcome for
 * the caller to wait on. Stored passwords are compared against EncryptUtils.encryptToSHA of the
 * plain text, so the store holds the hashed value.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.EncryptUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.invigilator.InvigilatorActivity;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.bradalio.jkt.view.activity.user.SetPwdActivity;
import com.bradalio.jkt.view.activity.user.UpdatePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** U8 set a first password, U9 change it (both roles' servers), U16 log out and the settings toggles. */
@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest extends AppTest {

    final Context app = RuntimeEnvironment.getApplication();

    String password(String uuid) {
        return server.store.find("users", "uuid", uuid).get("password").getAsString();
    }

    /**
     * The old password is a parameter so one walk serves both the success case, with the fixture
     * password abc123, and the refusal case.
     */
    UpdatePwdActivity changePassword(String oldPwd) {
        MySetActivity set = start(MySetActivity.class);
        // This label shows for an account that already has a password; setFirstPassword sees the
        // other label after storing SP_MODIFY_PASS as 0.
        assertEquals("修改密码", text(set, R.id.tv_psw));
        click(set, R.id.ll_updatepwd);
        UpdatePwdActivity pwd = next(set, UpdatePwdActivity.class);
        type(pwd, R.id.et_prepwd, oldPwd);
        type(pwd, R.id.et_pwd, "new123");
        type(pwd, R.id.et_pwdcheck, "new123");
        click(pwd, R.id.tv_getpwd);
        return pwd;
    }

    @Test
    public void setFirstPassword() {
        loggedIn("u-new", "[]", "普通用户");
        SPUtils.put(app, "SP_MODIFY_PASS", "0");
        MySetActivity set = start(MySetActivity.class);
        assertEquals("设置密码", text(set, R.id.tv_psw));
        click(set, R.id.ll_updatepwd);
        SetPwdActivity pwd = next(set, SetPwdActivity.class);
        type(pwd, R.id.et_pwd, "new123");
        // A confirmation that differs by one character, new124, must produce the mismatch toast
        // while the screen stays open.
        type(pwd, R.id.et_pwdcheck, "new124");
        click(pwd, R.id.tv_getpwd);
        assertEquals("输入密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwdcheck, "new123");
        click(pwd, R.id.tv_getpwd);
        // Finishing the screen marks the save as done; the toast and the stored hash are only
        // checked after that.
        waitUntil("password set", pwd::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtils.encryptToSHA("new123"), password("u-new"));
    }

    @Test
    public void changePasswordOnBothServers() {
        loggedIn("u-trainee", "[]", "普通用户");
        UpdatePwdActivity pwd = changePassword("abc123");
        waitUntil("password changed", pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtils.encryptToSHA("new123"), password("u-trainee"));

        // The examiner's change goes to its role's server, yet the same users store is read, so
        // both roles start from abc123.
        loggedIn("u-exam", "[10]", "考官");
        UpdatePwdActivity exam = changePassword("abc123");
        waitUntil("password changed", exam::isFinishing);
        assertEquals(EncryptUtils.encryptToSHA("new123"), password("u-exam"));
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() {
        loggedIn("u-trainee", "[]", "普通用户");
        UpdatePwdActivity pwd = changePassword("abc999");
        // The refusal text comes from the server, and the stored hash must stay that of abc123.
        waitUntil("refusal", () -> promptText().equals("原密码错误"));
        assertEquals(EncryptUtils.encryptToSHA("abc123"), password("u-trainee"));
    }

    @Test
    public void togglesAndLogOut() {
        loggedIn("u-trainee", "[]", "普通用户");
        SPUtils.put(app, "SP_LOGIN_NAME", "13800000001");
        MySetActivity set = start(MySetActivity.class);
        // Notifications start off; one click turns them on and stores 1 under
        // SP_NOTIFICATION_STATE.
        assertEquals("已关闭", text(set, R.id.tv_notification));
        click(set, R.id.ll_notification);
        assertEquals("已开启", text(set, R.id.tv_notification));
        assertEquals("1", SPUtils.get(app, "SP_NOTIFICATION_STATE", ""));
        click(set, R.id.ll_clear);
        assertEquals("0M", text(set, R.id.tv_cache));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        click(set, R.id.tv_exit);
        LoginCodeActivity login = next(set, LoginCodeActivity.class);
        assertEquals("", SPUtils.get(app, "SP_LOGIN_UUID", ""));
        assertEquals("13800000001", text(login, R.id.et_phone));

        loggedIn("u-invig", "[2]", "监考");
        InvigilatorActivity invig = start(InvigilatorActivity.class);
        click(invig, R.id.tv_exit);
        next(invig, LoginCodeActivity.class);
        // The invigilator screen has its own exit button, and logging out there also clears the
        // stored role.
        assertEquals("", SPUtils.get(app, "SP_ROLE", ""));
    }
}
