/*
 * Reaches the class sign-up screen two ways, from a QR code in an album image and from a typed
 * class number, and checks the extras passed to it. Every test starts as a trainee with photo
 * permissions from the @Before method, and openScanner() reaches the scanner from the sign-up
 * list. qrPng() renders real ZXing QR images through ImageIO, so the decoder sees a true code, or
 * a blank image for the failure case.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.NormalTeacherTrainClass;
import com.bradalio.jkt.view.activity.teacher.TeacherSignUpActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherSignUpListActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

/** C3 sign up by QR code (album image), C4 by class number, and the class states that stop a sign-up. */
@RunWith(RobolectricTestRunner.class)
public class SignUpQrcodeActivityTest extends AppTest {

    @Before
    public void trainee() {
        loggedIn("u-trainee", "[]", "普通用户");
        grantPhotoPermissions();
    }

    private SignUpQrcodeActivity openScanner() {
        TeacherSignUpListActivity list = start(TeacherSignUpListActivity.class);
        click(list, R.id.tv_signup);
        return next(list, SignUpQrcodeActivity.class);
    }

    /** An album image: a PNG with a real QR code of this text, or a blank one for null. */
    private static File qrPng(String text) throws Exception {
        // A null text gives new BitMatrix(300), a 300 by 300 matrix with no bits set that renders
        // all white; otherwise the encoder fills a 300 by 300 matrix for the text.
        BitMatrix m = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            // Set modules become black (0) and unset ones white (0xFFFFFF), giving dark modules on
            // a light background.
            for (int x = 0; x < 300; x++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        // Every call writes the same qr.png in the cache dir, overwriting any earlier image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        javax.imageio.ImageIO.write(image, "png", png);
        return png;
    }

    @Test
    public void albumQrCodeOpensTheClassSignUp() throws Exception {
        SignUpQrcodeActivity scanner = openScanner();
        click(scanner, R.id.ll_photo);
        // The code's text is a URL whose data parameter is JSON carrying classSerialNo; that
        // serial is expected to reach the sign-up screen as the number extra.
        picked(scanner, qrPng("https://jkt.example/class?data={\"classSerialNo\":\"JKT2024002\"}"));
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it.
        waitUntil("sign-up screen", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(scanner).getNextStartedActivity();
        assertEquals(TeacherSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("JKT2024002", signUp.getStringExtra("number"));
        // levelRepeat is 0 for this class, against 1 for the class in the typed-number test.
        assertEquals("0", signUp.getStringExtra("levelRepeat"));
        assertEquals("朝阳少儿艺术学校", ((NormalTeacherTrainClass.ResultBean) signUp.getSerializableExtra("resultBean")).getOrganization());
    }

    @Test
    public void typedNumberOpensTheClassSignUp() {
        SignUpQrcodeActivity scanner = openScanner();
        click(scanner, R.id.ll_number);
        SignUpNumActivity num = next(scanner, SignUpNumActivity.class);
        type(num, R.id.et_kaodianid, "JKT2024003");
        click(num, R.id.tv_next);
        waitUntil("sign-up screen", () -> shadowOf(num).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(num).getNextStartedActivity();
        assertEquals(TeacherSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // 已报过同级别的培训班，按重复报名进入
        assertEquals("1", signUp.getStringExtra("levelRepeat"));
    }

    @Test
    public void closedOrUnknownClassesAndEmptyInputStopTheSignUp() throws Exception {
        SignUpQrcodeActivity scanner = openScanner();
        click(scanner, R.id.ll_photo);
        picked(scanner, qrPng(null));
        waitUntil("no-QR toast", () -> "未发现二维码".equals(ShadowToast.getTextOfLatestToast()));

        SignUpNumActivity num = start(SignUpNumActivity.class);
        click(num, R.id.tv_next);
        assertEquals("请输入培训班编号", ShadowToast.getTextOfLatestToast());
        // Each pair is a class number and the note its refusal dialog must show: enrolment ended,
        // class cancelled, number not found.
        String[][] cases = {{"JKT2024001", "该培训班报名已结束"}, {"JKT2024004", "该培训班已取消"},
                {"JKT0000000", "培训班信息获取失败：培训班编号不存在，请核对后重新输入"}};
        for (String[] c : cases) {
            type(num, R.id.et_kaodianid, c[0]);
            click(num, R.id.tv_next);
            // The dialog must be showing and carry the expected note; requiring isShowing stops a
            // dismissed dialog from the previous case from matching.
            waitUntil(c[1], () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_note) != null
                        && c[1].equals(((TextView) d.findViewById(R.id.tv_note)).getText().toString());
            });
            // Dismissed so the next case waits for a fresh dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // None of the refusals started an activity.
        assertTrue(shadowOf(num).peekNextStartedActivity() == null);
    }
}
