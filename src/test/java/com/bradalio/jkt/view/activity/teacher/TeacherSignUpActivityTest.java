/*
 * Applies to a training class as a trainee: signUp() types a class number into SignUpNumActivity,
 * waits for the lookup and takes the TeacherSignUpActivity it starts. A picked ID photo whose
 * aspect ratio falls outside the accepted range goes to UCrop for cropping at 66:100, while a
 * 66x100 photo is used as it is. The application uploads the photo and posts the form, and the
 * store is then checked for the application and its file record. The second test walks the form's
 * checks in order for a class that asks for nation, ID photo and a level certificate, ending with
 * the server's refusal of a repeat application.
 */
package com.bradalio.jkt.view.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.SignUpNumActivity;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** T5 apply to a training class: class number typed (SignUpNumActivity), ID photo picked and cropped, uploaded, applied. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSignUpActivityTest extends AppTest {

    /**
     * Writes a blank RGB PNG of exactly w by h into the cache dir, named like "100x100.png", so
     * the picker can be given a chosen aspect ratio; calls with the same size overwrite the same
     * file.
     */
    static File image(int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), w + "x" + h + ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    private TeacherSignUpActivity signUp(String number) {
        loggedIn("u-trainee", "[]", "普通用户");
        grantPhotoPermissions();
        SignUpNumActivity num = start(SignUpNumActivity.class);
        type(num, R.id.et_kaodianid, number);
        click(num, R.id.tv_next);
        // The lookup answers before the next screen starts, so the test polls for the started
        // intent and does not take it straight away.
        waitUntil("class info", () -> shadowOf(num).peekNextStartedActivity() != null);
        return next(num, TeacherSignUpActivity.class);
    }

    @Test
    public void applyWithCroppedIdPhoto() throws Exception {
        TeacherSignUpActivity su = signUp("JKT2024002");
        assertEquals("朝阳少儿艺术学校", text(su, R.id.tv_trainorg));
        click(su, R.id.iv_photo);
        picked(su, image(100, 100));
        // 宽高比不在 0.65~0.67 之间：交给 UCrop 按 66:100 裁剪
        ShadowActivity.IntentForResult crop = shadowOf(su).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        // The crop ratio is read as X divided by Y, which must come to 0.66 within 0.001.
        assertEquals(0.66f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0.001f);
        // The crop result hands back a 66x100 file as the output URI, and that file is what gets
        // uploaded.
        shadowOf(su).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(image(66, 100))));
        click(su, R.id.tv_next);
        waitUntil("applied", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TeacherSignUpListActivity.class.getName(), shadowOf(su).getNextStartedActivity().getComponent().getClassName());
        JsonObject apply = server.store.find("trainApplies", "number", "JKT2024002");
        assertEquals("u-trainee", apply.get("uuid").getAsString());
        assertTrue(apply.get("id_picture_img").getAsString().contains("/files/"));
        // The uploaded file must also exist in the files store under the same path that the
        // application holds.
        assertNotNull(server.store.find("files", "filePath", apply.get("id_picture_img").getAsString()));
    }
    @Test
    public void applicationInputChecks() throws Exception {
        // 已报过同级别（JKT2024003 的 7-8 级）：先问是否继续；该班要民族、证件照和 7-8 级证书照片
        TeacherSignUpActivity su = signUp("JKT2024003");
        Dialog repeat = ShadowDialog.getLatestDialog();
        assertEquals("此报名级别与之前已报名级别重复，是否继续报名？", ((TextView) repeat.findViewById(R.id.tv_note)).getText().toString());
        // tv_data on the repeat dialog is the choice to go on with the application.
        repeat.findViewById(R.id.tv_data).performClick();
        click(su, R.id.tv_next);
        assertEquals("请选择民族", promptText());
        click(su, R.id.ll_nation);
        Intent nation = shadowOf(su).getNextStartedActivity();
        assertEquals("nation", nation.getStringExtra("type"));
        // Result code 2 with a "text" extra is how the nation picker returns its choice.
        shadowOf(su).receiveResult(nation, 2, new Intent().putExtra("text", "汉族"));
        click(su, R.id.tv_next);
        assertEquals("请上传证件照", promptText());
        click(su, R.id.iv_photo);
        picked(su, image(66, 100));
        // A 66x100 photo has a ratio of 0.66, which is inside the range, so no crop screen is
        // started.
        assertNull(shadowOf(su).getNextStartedActivity());
        click(su, R.id.tv_next);
        assertEquals("报考9-10级，请上传7-8级证书照片", promptText());
        click(su, R.id.iv_cer);
        picked(su, image(200, 100));
        click(su, R.id.tv_next);
        // With every field filled, the server still refuses because this trainee has already
        // applied, and no screen is started.
        waitUntil("refused", () -> "您已报名该培训班".equals(promptText()));
        assertNull(shadowOf(su).getNextStartedActivity());
    }
}
