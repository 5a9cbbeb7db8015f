/*
 * Walks the account-closing flow from the settings screen: an SMS code step, a terms page whose
 * confirm button is ready only after some idle time, and a reason step that ends on the code-login
 * screen. At the end the user is gone from the store and the saved login uuid is empty. The saved
 * login name is seeded first, and a made-up code is tried before the real one is read from the
 * store.
 */
package com.bradalio.jkt.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MySetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** U11 close the account: code, terms, reason. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest extends AppTest {

    @Test
    public void closeAccount() {
        loggedIn("u-trainee", "[]", "普通用户");
        // The code screen builds its prompt from this saved login name, as the prompt assertion
        // below shows.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_LOGIN_NAME", "13800000001");
        MySetActivity set = start(MySetActivity.class);
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_cancellation).getVisibility());
        click(set, R.id.ll_cancellation);
        // The tv_data button of the dialog that the cancellation row opens leads on to the code
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_data).performClick();
        CancelAccountActivity code = next(set, CancelAccountActivity.class);
        assertEquals("请输入 13800000001 收到的验证码", text(code, R.id.tv_phone));
        click(code, R.id.tv_get_code);
        waitUntil("sms code", () -> server.store.find("smsCodes", "phone", "13800000001") != null);
        // This code is not the one the store holds, so the submit must be refused with the retry
        // prompt before the real code is typed.
        type(code, R.id.et_code, "000000");
        click(code, R.id.tv_submit);
        waitUntil("refusal", () -> promptText().startsWith("验证码错误，请重新输入。"));
        type(code, R.id.et_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        click(code, R.id.tv_submit);
        LoginCodeActivityTest.awaitStart(code);
        CancelAccountDocActivity doc = next(code, CancelAccountDocActivity.class);
        // The doc screen's submit button only reads 确认 after this much idle time.
        idleFor(6000);
        assertEquals("确认", text(doc, R.id.tv_submit));
        click(doc, R.id.tv_submit);
        CancelAccountCheckActivity check = next(doc, CancelAccountCheckActivity.class);
        // Pressing yes with an empty reason gives the prompt and does not move on.
        click(check, R.id.tv_yes);
        assertEquals("请输入注销原因", promptText());
        type(check, R.id.et_reason, "不再使用");
        click(check, R.id.tv_yes);
        LoginCodeActivityTest.awaitStart(check);
        next(check, LoginCodeActivity.class);
        assertNull(server.store.find("users", "uuid", "u-trainee"));
        // Closing the account also clears the saved login uuid, as well as deleting the user
        // record.
        assertEquals("", SPUtils.get(check, "SP_LOGIN_UUID", ""));
    }
}
