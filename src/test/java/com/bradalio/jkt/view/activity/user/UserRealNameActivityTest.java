/*
 * Runs real-name verification and the overseas profile from the "me" tab of a new user. realName
 * logs in as u-new, opens the profile row and returns the real-name screen. confirm accepts the
 * latest dialog, and picked feeds a result back to a screen that started a picker. The overseas
 * test fills each field through its picker or dialog, checks that a missing permit photo blocks
 * the submit, then uploads a photo and checks the user and file records in the store.
 */
package com.bradalio.jkt.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.MainActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** U12 real-name verification and U13 the HK/MO/TW profile with its permit photo, from the "me" tab of a new user. */
@RunWith(RobolectricTestRunner.class)
public class UserRealNameActivityTest extends AppTest {

    UserRealNameActivity realName() {
        // u-new is not yet verified, so the profile row opens the real-name screen instead of the
        // profile.
        loggedIn("u-new", "[]", "普通用户");
        MainActivity main = start(MainActivity.class);
        MainActivityTest.meTab(main).getView().findViewById(R.id.rl_data).performClick();
        return next(main, UserRealNameActivity.class);
    }

    static void confirm() {
        // tv_data is the dialog button that confirms the submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_data).performClick();
    }

    /** Hands the screen the picker's answer for the activity it just started. */
    static void picked(Activity a, int resultCode, Intent data) {
        // Both the plain and the for-result record of this start are taken off, so the next
        // click's picker is the one read next time.
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, resultCode, data);
    }

    @Test
    public void realNameVerified() {
        UserRealNameActivity real = realName();
        type(real, R.id.et_name, "王新");
        type(real, R.id.et_number, "110101199001011234");
        click(real, R.id.tv_submit);
        confirm();
        // The screen finishes only after the server accepts the verification.
        waitUntil("verified", () -> real.isFinishing());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // Both the local flag and the store's is_hasAuth become "1".
        assertEquals("1", SPUtils.get(real, "SP_IS_REAL_NAME", ""));
        assertEquals("1", server.store.find("users", "uuid", "u-new").get("is_hasAuth").getAsString());
    }

    @Test
    public void checksAndServerRefusalStopVerification() {
        UserRealNameActivity real = realName();
        click(real, R.id.tv_submit);
        assertEquals("请输入姓名", promptText());
        type(real, R.id.et_name, "王新");
        // A four-digit number still reaches the server after confirm; the format message is the
        // server's refusal, and the store's flag stays "0".
        type(real, R.id.et_number, "1101");
        click(real, R.id.tv_submit);
        confirm();
        waitUntil("refusal", () -> promptText().equals("身份证号码格式不正确"));
        assertEquals("0", server.store.find("users", "uuid", "u-new").get("is_hasAuth").getAsString());
    }

    @Test
    public void hongKongProfileWithPermitPhoto() throws Exception {
        UserRealNameActivity real = realName();
        click(real, R.id.tv_hk);
        UserDataAbroadActivity abroad = next(real, UserDataAbroadActivity.class);
        click(abroad, R.id.ll_name);
        // Each picker answers with result code 2 and a "text" extra; the country picker adds an
        // "id" too.
        picked(abroad, 2, new Intent().putExtra("text", "陈港生"));
        click(abroad, R.id.ll_country);
        picked(abroad, 2, new Intent().putExtra("text", "中国香港").putExtra("id", "2"));
        click(abroad, R.id.ll_cardId);
        picked(abroad, 2, new Intent().putExtra("text", "H1234567"));
        click(abroad, R.id.ll_gender);
        // tv_btnone is the first gender choice, which ends up as "0" in the user record.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnone).performClick();
        click(abroad, R.id.ll_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 4 is May and the record later reads
        // 1990-05-06.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle runs the work posted by the date dialog before the submit is tried.
        idleFor(10);
        // 未选通行证照片不能提交
        click(abroad, R.id.tv_submit);
        assertEquals("请上传港澳台居民来往大陆通行证照片", ShadowToast.getTextOfLatestToast());

        // Permissions are granted before the photo row is clicked, so the click goes straight to
        // the picker.
        grantPhotoPermissions();
        click(abroad, R.id.iv_passport);
        picked(abroad, photo("permit"));
        click(abroad, R.id.tv_submit);
        confirm();
        waitUntil("profile saved", () -> abroad.isFinishing());
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject u = server.store.find("users", "uuid", "u-new");
        assertEquals("中国香港", u.get("nationality").getAsString());
        assertEquals("港澳台居民来往大陆通行证", u.get("id_type").getAsString());
        assertEquals("1990-05-06", u.get("birthday").getAsString());
        assertEquals("0", u.get("gender").getAsString());
        // The passport field holds the path of the file record that the upload created for u-new.
        assertEquals(server.store.find("files", "uuid", "u-new").get("filePath").getAsString(), u.get("passport").getAsString());
    }
}
