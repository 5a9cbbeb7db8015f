/*
 * Drives the trainee's me tab in MainActivity, and the real-name flag in SharedPreferences chooses
 * which path runs. A real-named trainee replaces the avatar stored on the test server and opens
 * the evaluation list. For a trainee who is not real-named, the avatar click gives a toast and
 * certificates give a dialog, and only the profile row leads on, to UserRealNameActivity. Each
 * test writes the flag before MainActivity starts.
 */
package com.bradalio.jkt.view.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherEvaluateListActivity;
import com.bradalio.jkt.view.activity.user.UserRealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** T4 my page (普通用户 home, tab rb_me): profile card, change avatar, menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeUserDataFragmentTest extends AppTest {

    @Test
    public void profileCardAvatarUploadAndMenu() throws Exception {
        loggedIn("u-trainee", "[]", "普通用户");
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_IS_REAL_NAME", "1");
        // Only this test grants photo permissions, because it is the one that goes on to pick a
        // photo.
        grantPhotoPermissions();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        waitUntil("profile", () -> "张小舞".equals(text(main, R.id.tv_name)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_real_name).getVisibility());

        // The avatar is read before the change, so the later check proves the upload replaced this
        // value, not just that some avatar exists.
        String before = server.store.find("users", "uuid", "u-trainee").get("avatar").getAsString();
        click(main, R.id.iv_icon);
        picked(main, photo("avatar"));
        // The store is read only after SP_DATA_IS_REFRESH turns '0', which this test takes as the
        // end of the upload.
        waitUntil("avatar upload", () -> "0".equals(SPUtils.get(main, "SP_DATA_IS_REFRESH", "")));
        assertNotEquals(before, server.store.find("users", "uuid", "u-trainee").get("avatar").getAsString());

        click(main, R.id.ll_evaluation);
        // Robolectric's getNextStartedActivity removes the intent it returns, so this check sees
        // only what the evaluation click started.
        assertEquals(TeacherEvaluateListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
    /**
     * NATIVE graphics measures text with real fonts, and the height check on the dialog note
     * depends on that.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notRealNamedCannotChangeAvatarOrSeeCertificates() {
        loggedIn("u-trainee", "[]", "普通用户");
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_IS_REAL_NAME", "0");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        waitUntil("profile", () -> "张小舞".equals(text(main, R.id.tv_name)));
        assertEquals("未实名", text(main, R.id.tv_perfect));
        click(main, R.id.iv_icon);
        assertEquals("请先完善个人资料后再上传头像", ShadowToast.getTextOfLatestToast());
        click(main, R.id.ll_attestation);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 弹窗说明要先实名认证，文字整段显示
        idleFor(100);
        TextView note = ShadowDialog.getLatestDialog().findViewById(R.id.tv_note);
        assertTrue(note.getText().toString().contains("实名认证"));
        // The note fits when its text height is at most the view height minus top and bottom
        // padding. For example, a 200 px view with 10 px padding on each side holds 180 px of
        // text, so a taller layout means lines are cut off.
        assertTrue(note.getLayout().getHeight() <= note.getHeight() - note.getTotalPaddingTop() - note.getTotalPaddingBottom());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.rl_data);
        assertEquals(UserRealNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
