/*
 * Sends a feedback with a problem type, text and one photo, then finds the saved feedback and its
 * file in the fake server's store. A second test walks the checks that stop a send. grant() adds
 * permissions to the Robolectric application; the first test grants phone state, and the second
 * leaves it out on purpose.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** C2 send feedback with photos, and the checks before the send. */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest extends AppTest {

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void sendsFeedbackWithAPhoto() throws Exception {
        loggedIn("u-trainee", "[]", "普通用户");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        MySetActivity set = start(MySetActivity.class);
        click(set, R.id.ll_edit);
        OpinionActivity opinion = next(set, OpinionActivity.class);
        opinion.findViewById(R.id.rb_2).performClick();
        type(opinion, R.id.et_text, "希望增加夜间模式");
        ViewGroup sites = opinion.findViewById(R.id.ll_site);
        ((ViewGroup) sites.getChildAt(0)).getChildAt(0).performClick();
        picked(opinion, photo("shot"));
        // The slot's tag turns to image once a photo fills it.
        assertEquals("image", ((ViewGroup) sites.getChildAt(0)).getChildAt(0).getTag());
        // 下一张照片的位置仍留在行内可点
        idleFor(100);
        assertTrue(sites.getChildAt(1).getWidth() > 0);

        click(opinion, R.id.tv_commit);
        waitUntil("sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject feedback = server.store.find("feedbacks", "uuid", "u-trainee");
        // Radio button rb_2 maps to type 2, and the photo's dictName is the label matching that
        // type.
        assertEquals("2", feedback.get("type").getAsString());
        assertEquals("希望增加夜间模式", feedback.get("content").getAsString());
        // The feedback's files field holds the id of the uploaded file record.
        JsonObject file = server.store.find("files", "id", feedback.get("files").getAsString());
        assertEquals("新功能问题照片", file.get("dictName").getAsString());
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void typeTextAndPhoneStateAreNeededToSend() {
        loggedIn("u-trainee", "[]", "普通用户");
        OpinionActivity opinion = start(OpinionActivity.class);
        click(opinion, R.id.tv_commit);
        assertEquals("请选择所属问题类型", ShadowToast.getTextOfLatestToast());
        opinion.findViewById(R.id.rb_1).performClick();
        // Whitespace alone counts as empty, so the text is trimmed before the check.
        type(opinion, R.id.et_text, "  ");
        click(opinion, R.id.tv_commit);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // 未允许读取手机状态时不发送
        type(opinion, R.id.et_text, "闪退");
        click(opinion, R.id.tv_commit);
        // With phone state not granted, the commit sends nothing, so the feedback store must still
        // be empty once pending replies are drained.
        drainReplies();
        assertEquals(0, server.store.list("feedbacks").size());
    }
}
