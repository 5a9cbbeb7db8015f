/*
 * Covers viewing and editing the gold teacher's profile. The data helper logs in, opens the
 * profile screen and waits for it to load, and both tests start from there. The edit test moves on
 * to the set-data screen. It changes the street through the shared text-editor screen and the ID
 * photo through the picker, submits, and then checks the teacher's record in the test server's
 * store.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.EditTextActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** G21 查看个人资料；G22 修改个人资料（街道、证件照）。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherDataActivityTest extends AppTest {

    private static GoldTeacherDataActivity data() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherDataActivity data = start(GoldTeacherDataActivity.class);
        // The profile arrives asynchronously; the expected name appearing is taken as the sign
        // that the other fields are filled too.
        waitUntil("profile", () -> text(data, R.id.tv_name).equals("李金华"));
        return data;
    }

    @Test
    public void profileIsShown() {
        GoldTeacherDataActivity data = data();
        assertEquals("110101198503120026", text(data, R.id.tv_cardId));
        assertEquals("13800000002", text(data, R.id.tv_phone));
        assertEquals("女", text(data, R.id.tv_gender));
        assertEquals("北京市北京市东城区", text(data, R.id.tv_address));
        assertEquals("东华门街道1号", text(data, R.id.tv_street));
        assertEquals("本科", text(data, R.id.tv_education));
    }

    @Test
    public void editedStreetAndPhotoAreSaved() throws Exception {
        // Granted before the screen opens, so picking a photo later is not held up by a permission
        // request.
        grantPhotoPermissions();
        GoldTeacherDataActivity data = data();
        click(data, R.id.tv_next);
        GoldTeacherSetDataActivity set = next(data, GoldTeacherSetDataActivity.class);
        click(set, R.id.ll_street);
        // The pending for-result intent is captured because it is needed to hand the editor's
        // result back to set.
        ShadowActivity.IntentForResult street = shadowOf(set).getNextStartedActivityForResult();
        EditTextActivity edit = next(set, EditTextActivity.class);
        type(edit, R.id.et_text, "王府井大街2号");
        click(edit, R.id.tv_complete);
        // Robolectric does not pass results between activities by itself, so the editor's result
        // code and intent are delivered to set manually.
        shadowOf(set).receiveResult(street.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        click(set, R.id.iv_picture);
        picked(set, photo("me"));
        click(set, R.id.tv_next);
        waitUntil("saved", () -> "资料已提交".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject p = server.store.find("goldTeachers", "uuid", "u-gold");
        assertEquals("王府井大街2号", p.get("street").getAsString());
        // The ID photo must differ from the seeded path and end with the picked file's name, which
        // shows the new upload replaced it.
        assertNotEquals("/files/seed-gold-photo.jpg", p.get("id_picture").getAsString());
        assertTrue(p.get("id_picture").getAsString().endsWith("me.jpg"));
        // The ID card front is not part of this edit and must keep its seeded path.
        assertEquals("/files/seed-gold-idcard.jpg", p.get("id_front").getAsString());
    }
}
