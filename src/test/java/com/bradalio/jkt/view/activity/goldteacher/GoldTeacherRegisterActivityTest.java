/*
 * Walks the gold teacher registration. Accepting on the role screen leads to the form, which takes
 * name, ID number, levels, two photos, phone and the SMS code the server stored. The other-data
 * screen then takes gender and education and ends at MainActivity, with the teacher saved. The
 * second test submits the form after each correction, to show the order its checks run in and that
 * the server refuses an unsent code. register is the shared entry and grants photo permissions
 * before the form opens.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.EditTextActivity;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G23 注册金牌培训师：协议 → 基本资料与验证码 → 其他资料；及注册提交前的检查。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherRegisterActivityTest extends AppTest {

    private static GoldTeacherRegisterActivity register() {
        grantPhotoPermissions();
        GoldTeacherRegisterRoleActivity role = start(GoldTeacherRegisterRoleActivity.class);
        click(role, R.id.tv_accept);
        return next(role, GoldTeacherRegisterActivity.class);
    }

    @Test
    public void newGoldTeacherRegistersWithOtherData() throws Exception {
        GoldTeacherRegisterActivity reg = register();
        type(reg, R.id.et_name, "王芳");
        type(reg, R.id.et_number, "110101199003071526");
        click(reg, R.id.tv_level3);
        click(reg, R.id.tv_level4);
        // With levels 4 and 5 left selected after the next click, the stored danceType is checked
        // as 1,2 at the end.
        click(reg, R.id.tv_level5);
        // 取消一个级别，同一舞种的另一个级别仍选着
        click(reg, R.id.tv_level3);
        click(reg, R.id.iv_card);
        picked(reg, photo("idcard"));
        click(reg, R.id.iv_picture);
        picked(reg, photo("me"));
        type(reg, R.id.et_phone, "13800000007");
        click(reg, R.id.tv_getCode);
        // The code is read from the server's store once stored, and typed in as a user would.
        waitUntil("sms code", () -> server.store.find("smsCodes", "phone", "13800000007") != null);
        type(reg, R.id.et_code, server.store.find("smsCodes", "phone", "13800000007").get("code").getAsString());
        // Ticks the agreement box, which the second test shows is checked after the code.
        click(reg, R.id.iv_check);
        click(reg, R.id.tv_submit);
        // peek leaves the start in place so next can still build the screen.
        waitUntil("registered", () -> shadowOf(reg).peekNextStartedActivity() != null);
        GoldTeacherRegisterOtherDataActivity other = next(reg, GoldTeacherRegisterOtherDataActivity.class);
        // Gender shows 女 before any choice; after picking tv_btnone the stored gender is 0.
        assertEquals("女", text(other, R.id.tv_gender));
        // 改选性别
        click(other, R.id.tv_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnone).performClick();
        click(other, R.id.tv_education);
        // The request is taken first so its intent can be returned with the editor's result; next
        // then builds the editor from that start.
        ShadowActivity.IntentForResult edu = shadowOf(other).getNextStartedActivityForResult();
        EditTextActivity edit = next(other, EditTextActivity.class);
        type(edit, R.id.et_text, "硕士");
        click(edit, R.id.tv_complete);
        // Delivers EditTextActivity's result code and intent to the other-data screen, as the
        // system would when the editor closes.
        shadowOf(other).receiveResult(edu.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        click(other, R.id.tv_submit);
        waitUntil("other data", () -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        JsonObject gold = server.store.find("goldTeachers", "phone", "13800000007");
        assertEquals("王芳", gold.get("name").getAsString());
        assertEquals("1,2", gold.get("danceType").getAsString());
        assertEquals("硕士", gold.get("education").getAsString());
        assertEquals("0", gold.get("gender").getAsString());
        // user_type is stored as the JSON array ["1"].
        assertEquals("[\"1\"]", server.store.find("users", "phone", "13800000007").get("user_type").toString());
    }

    @Test
    public void registrationInputAndCodeAreCheckedInOrder() throws Exception {
        GoldTeacherRegisterActivity reg = register();
        // Each submit shows the first failing check, here the empty name.
        click(reg, R.id.tv_submit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_name, "王芳");
        // A 17-digit ID number is refused.
        type(reg, R.id.et_number, "11010119900307152");
        click(reg, R.id.tv_submit);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_number, "110101199003071526");
        click(reg, R.id.tv_submit);
        assertEquals("请选择级别", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.tv_level4);
        click(reg, R.id.tv_submit);
        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.iv_card);
        picked(reg, photo("idcard"));
        click(reg, R.id.tv_submit);
        assertEquals("请选择个人证件照", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.iv_picture);
        picked(reg, photo("me"));
        // A 10-digit phone number is refused.
        type(reg, R.id.et_phone, "1380000000");
        click(reg, R.id.tv_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, "13800000007");
        click(reg, R.id.tv_submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_code, "123456");
        click(reg, R.id.tv_submit);
        // The agreement check reports through a prompt dialog, not a toast.
        assertEquals("请阅读并同意《用户协议》及《隐私协议》", promptText());
        // 未发过的验证码：服务器拒绝，停在本页
        click(reg, R.id.iv_check);
        click(reg, R.id.tv_submit);
        waitUntil("refused", () -> promptText().equals("验证码错误"));
        // After the refusal no screen was started and no teacher was saved.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(server.store.find("goldTeachers", "phone", "13800000007"));
    }
}
