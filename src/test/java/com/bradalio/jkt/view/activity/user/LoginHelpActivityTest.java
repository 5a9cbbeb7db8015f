/*
 * Resets a forgotten password from the login help screen: an SMS code for the number, then a new
 * password typed twice. The test then checks that the store holds the hash of the new password.
 * The screen finishes on success, so the test waits on isFinishing before reading the toast.
 */
package com.bradalio.jkt.view.activity.user;

import static org.junit.Assert.assertEquals;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** U5 login help, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpActivityTest extends AppTest {

    @Test
    public void forgotPasswordResetsIt() {
        LoginCodeActivity login = start(LoginCodeActivity.class);
        click(login, R.id.tv_help);
        LoginHelpActivity help = next(login, LoginHelpActivity.class);
        click(help, R.id.rl_change_pwd);
        RetrieveActivity retrieve = next(help, RetrieveActivity.class);
        type(retrieve, R.id.et_phone, "13800000001");
        click(retrieve, R.id.tv_get_code);
        waitUntil("sms code", () -> server.store.find("smsCodes", "phone", "13800000001") != null);
        type(retrieve, R.id.et_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        type(retrieve, R.id.et_pwd, "new123");
        type(retrieve, R.id.et_pwdcheck, "new123");
        click(retrieve, R.id.tv_submit);
        // The reset request is answered asynchronously, and finishing the screen marks that the
        // reply has arrived.
        waitUntil("reset", retrieve::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The store keeps the hashed form, so the expected value is computed with
        // EncryptUtils.encryptToSHA rather than written out.
        assertEquals(EncryptUtils.encryptToSHA("new123"), server.store.find("users", "uuid", "u-trainee").get("password").getAsString());
    }
}
