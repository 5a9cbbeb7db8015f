/*
 * Changes the logged-in trainee's phone number from the settings screen and checks that the app
 * then returns to code login with the new number filled in. An ID type must be chosen first.
 * Without one, the code button only toasts and no code is sent. The type is picked on
 * TypeListActivity and its result is handed back to the change screen by hand with receiveResult.
 */
package com.bradalio.jkt.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MySetActivity;
import com.bradalio.jkt.view.activity.common.TypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** U10 change the phone number from the settings, then log in again. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest extends AppTest {

    @Test
    public void changePhoneThenRelogin() {
        loggedIn("u-trainee", "[]", "普通用户");
        MySetActivity set = start(MySetActivity.class);
        click(set, R.id.ll_change_phone);
        ChangePhoneActivity change = next(set, ChangePhoneActivity.class);
        type(change, R.id.tv_old_phone, "13800000001");
        type(change, R.id.tv_name, "张小舞");
        type(change, R.id.tv_card_id, "110101199205161228");
        type(change, R.id.tv_new_phone, "13900000099");
        // 未选证件类型不发验证码
        click(change, R.id.tv_get_code);
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());

        click(change, R.id.ll_card_type);
        // The intent is peeked, not taken, so next can still consume it; it is kept to pair the
        // picker's result with its request.
        Intent pick = shadowOf(change).peekNextStartedActivity();
        TypeListActivity types = next(change, TypeListActivity.class);
        RecyclerView list = types.findViewById(R.id.rl_list);
        // The list fills after a load, so the first row's holder may not exist yet.
        waitUntil("id types", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text).performClick();
        // The picker's result code and intent are read from its shadow and delivered to the change
        // screen, which then shows the chosen type.
        shadowOf(change).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("身份证", text(change, R.id.tv_card_type));
        // The earlier refused click sent no code, so the store has no smsCodes record for the new
        // number yet.
        assertNull(server.store.find("smsCodes", "phone", "13900000099"));

        click(change, R.id.tv_get_code);
        waitUntil("sms code", () -> server.store.find("smsCodes", "phone", "13900000099") != null);
        type(change, R.id.tv_code, server.store.find("smsCodes", "phone", "13900000099").get("code").getAsString());
        click(change, R.id.tv_submit);
        LoginCodeActivityTest.awaitStart(change);
        LoginCodeActivity login = next(change, LoginCodeActivity.class);
        assertEquals("13900000099", text(login, R.id.et_phone));
        // The saved uuid is cleared, so the user has to log in again.
        assertEquals("", SPUtils.get(login, "SP_LOGIN_UUID", ""));
        // The user record in the store now holds the new number.
        assertEquals("13900000099", server.store.find("users", "uuid", "u-trainee").get("phone").getAsString());
    }
}
