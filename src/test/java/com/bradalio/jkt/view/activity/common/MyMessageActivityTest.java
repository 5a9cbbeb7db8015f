/*
 * Opens the message list from the "me" tab for two roles and counts the rows each role's data
 * yields. It then checks that a session the server rejects ends on the code-login screen. messages
 * drives MainActivity through MainActivityTest.meTab, so it depends on that helper's tab lookup.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** U17 my messages from the "me" tab, per role's server; a server's code 99 logs out. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest extends AppTest {

    void messages(int count) {
        MainActivity main = start(MainActivity.class);
        MainActivityTest.meTab(main).getView().findViewById(R.id.ll_message).performClick();
        MyMessageActivity my = next(main, MyMessageActivity.class);
        RecyclerView list = my.findViewById(R.id.rl_message);
        // The list fills asynchronously; the wait holds until the row count equals the expected
        // value, 2 for the trainee and 1 for the examiner below.
        waitUntil("messages", () -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void myMessagesPerRole() {
        loggedIn("u-trainee", "[]", "普通用户");
        messages(2);
        loggedIn("u-exam", "[10]", "考官");
        messages(1);
    }

    @Test
    public void expiredLoginLogsOut() {
        loggedIn("u-gone", "[]", "普通用户");
        // The login name is stored first so the test can confirm that logout keeps it and prefills
        // the phone field with it.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_LOGIN_NAME", "13800000001");
        MyMessageActivity my = start(MyMessageActivity.class);
        waitUntil("code 99", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_note) != null);
        assertEquals("登录已失效，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_note)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_data).performClick();
        LoginCodeActivity login = next(my, LoginCodeActivity.class);
        // Logout clears the stored uuid to the empty default while the phone number survives.
        assertEquals("", SPUtils.get(login, "SP_LOGIN_UUID", ""));
        assertEquals("13800000001", text(login, R.id.et_phone));
    }
}
