/*
 * Tests the gold teacher's dance type levels. The list screen shows the stored levels, the add
 * screen uploads a certificate picture and posts a new level, and the detail screen edits and
 * deletes one. The add screen refuses to submit until the certificate, dance type and levels are
 * set. The last test adds and deletes level rows while typing into them, and checks that each text
 * stays with its row in the posted level string. Photo permissions are granted first because the
 * add flow opens the picker.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G20 舞种等级：列表、添加、修改、删除，及添加前的检查。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherLevelListActivityTest extends AppTest {

    @Test
    public void levelsAreListedAddedEditedAndDeleted() throws Exception {
        loggedIn("u-gold", "[1]", "金牌培训师");
        grantPhotoPermissions();
        GoldTeacherLevelListActivity list = start(GoldTeacherLevelListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals("中国舞", ((TextView) row(rows, 0, R.id.tv_type)).getText().toString());

        click(list, R.id.tv_add);
        GoldTeacherLevelAddActivity add = next(list, GoldTeacherLevelAddActivity.class);
        RecyclerView images = add.findViewById(R.id.rl_images);
        // Row 0 of the image list holds the add button; picked then answers the picker with one
        // photo.
        row(images, 0, R.id.iv_add).performClick();
        picked(add, photo("cert"));
        // The image list grows to two items only once the picked picture has been uploaded.
        waitUntil("certificate uploaded", () -> images.getAdapter().getItemCount() == 2);
        click(add, R.id.tv_next);
        // The screen finishing is the sign that the post succeeded.
        waitUntil("level added", add::isFinishing);
        // The store held one seed level, so the new one is at index 1.
        JsonObject added = server.store.list("goldLevels").get(1).getAsJsonObject();
        assertEquals("1-3级", added.get("level").getAsString());
        assertEquals(1, added.getAsJsonArray("fileList").size());

        row(rows, 0, R.id.ll_item).performClick();
        GoldTeacherLevelDetailActivity detail = next(list, GoldTeacherLevelDetailActivity.class);
        click(detail, R.id.tv_update);
        GoldTeacherLevelAddActivity edit = next(detail, GoldTeacherLevelAddActivity.class);
        // Clicks the button of level row 1 before saving; gl1's stored level must then read 1-3级.
        row(edit.findViewById(R.id.rl_level), 1, R.id.iv_btn).performClick();
        click(edit, R.id.tv_next);
        waitUntil("level edited", edit::isFinishing);
        assertEquals("1-3级", server.store.find("goldLevels", "id", "gl1").get("level").getAsString());
        click(detail, R.id.tv_delete);
        // Confirms the delete in the prompt dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // The toast is the sign that the delete reply has landed.
        waitUntil("deleted", () -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.find("goldLevels", "id", "gl1"));
    }

    @Test
    public void danceTypeLevelsAndCertificateAreRequired() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        // An intent with no extras opens the screen for adding, with nothing filled in.
        GoldTeacherLevelAddActivity add = start(GoldTeacherLevelAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherLevelAddActivity.class));
        click(add, R.id.tv_next);
        // The checks run in order (certificate, then typed dance type, then levels), and each
        // click stops at the first one that is missing.
        assertEquals("请上传资格证书", promptText());
        Spinner type = add.findViewById(R.id.sp_type);
        type.setSelection(1);
        // The listener is called directly, as setSelection reports the choice only on a later
        // layout pass; position 1 then asks for a typed dance type.
        type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
        click(add, R.id.tv_next);
        assertEquals("请输入舞种", promptText());
        type(add, R.id.et_type, "芭蕾");
        click(add, R.id.tv_next);
        assertEquals("请完善等级", promptText());
        // No check passed, so nothing was posted and only the seed level remains.
        assertEquals(1, server.store.list("goldLevels").size());
    }

    @Test
    public void typedLevelsStayInTheirRowsAfterADeletion() throws Exception {
        loggedIn("u-gold", "[1]", "金牌培训师");
        grantPhotoPermissions();
        GoldTeacherLevelAddActivity add = start(GoldTeacherLevelAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherLevelAddActivity.class));
        RecyclerView images = add.findViewById(R.id.rl_images);
        row(images, 0, R.id.iv_add).performClick();
        picked(add, photo("cert"));
        waitUntil("certificate uploaded", () -> images.getAdapter().getItemCount() == 2);
        Spinner type = add.findViewById(R.id.sp_type);
        type.setSelection(1);
        type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
        type(add, R.id.et_type, "芭蕾");
        RecyclerView levels = add.findViewById(R.id.rl_level);
        // Row 0's button adds a row and the other rows' buttons delete; the loop leaves rows 1级,
        // 2级, 3级, 4级.
        for (int i = 0; i < 4; i++) {
            if (i > 0) row(levels, 0, R.id.iv_btn).performClick();
            ((EditText) row(levels, i, R.id.et_type)).setText((i + 1) + "级");
        }
        // 删掉第二行，后面的行上移
        row(levels, 1, R.id.iv_btn).performClick();
        ((EditText) row(levels, 2, R.id.et_type)).setText("5级");
        // After the delete and 5级 the rows are 1级, 3级, 5级; row 0's button now appends a fourth,
        // empty row.
        row(levels, 0, R.id.iv_btn).performClick();
        ((EditText) row(levels, 3, R.id.et_type)).setText("6级");
        ((EditText) row(levels, 2, R.id.et_type)).setText("7级");
        click(add, R.id.tv_next);
        waitUntil("level added", add::isFinishing);
        // Rows 2 and 3 become 7级 and 6级, so the joined level is 1级,3级,7级,6级.
        assertEquals("1级,3级,7级,6级", server.store.list("goldLevels").get(1).getAsJsonObject().get("level").getAsString());
    }
}
