/*
 * Drives the trainee's application list through to one application's schedule screen and checks
 * the cancel and re-apply paths against the test server's store. schedule opens the list, clicks
 * the row at the given position and returns the schedule screen it led to. confirmCancel presses
 * the cancel button, accepts the confirmation dialog and waits for the toast that carries the
 * server's answer. Both tests log in as the trainee before calling schedule.
 */
package com.bradalio.jkt.view.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.SignUpQrcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** T6 my applications (TeacherSignUpListActivity → TeacherSignUpScheduleActivity): cancel, re-apply. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSignUpListActivityTest extends AppTest {

    /** The schedule of row pos of my application list. */
    private TeacherSignUpScheduleActivity schedule(int pos) {
        // Each call starts a fresh list screen, so one test can call schedule several times and
        // each row is opened from its own list.
        TeacherSignUpListActivity list = start(TeacherSignUpListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        row(rv, pos, R.id.ll_item).performClick();
        return next(list, TeacherSignUpScheduleActivity.class);
    }

    private void confirmCancel(TeacherSignUpScheduleActivity s) {
        assertEquals("取消报名", text(s, R.id.tv_check));
        click(s, R.id.tv_check);
        // The prompt text is checked first, so the confirm button is only looked up on the cancel
        // dialog and not on some other dialog.
        assertEquals("确定取消本次培训报名吗？", promptText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // The helper waits for any toast rather than a given text, so it serves both the success
        // and the refusal case and leaves the caller to check the wording.
        waitUntil("cancel reply", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void cancelAnApplication() {
        loggedIn("u-trainee", "[]", "普通用户");
        TeacherSignUpScheduleActivity s = schedule(1);
        assertEquals("JKT2024003", text(s, R.id.tv_number));
        assertEquals("民族：汉族", text(s, R.id.tv_nation));
        confirmCancel(s);
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        // Row 1 is the application with id a3, and a successful cancel removes that record from
        // the store.
        assertNull(server.store.find("trainApplies", "id", "a3"));
    }

    @Test
    public void applicationStateRules() {
        loggedIn("u-trainee", "[]", "普通用户");
        // 未通过：显示原因，按钮改为重新报名
        server.store.find("trainApplies", "id", "a1").addProperty("audit_state", "2");
        server.store.find("trainApplies", "id", "a1").addProperty("audit_refuse_reason", "照片不合格");
        TeacherSignUpScheduleActivity s = schedule(0);
        assertEquals("未通过原因：照片不合格", text(s, R.id.tv_reason));
        assertEquals("重新报名", text(s, R.id.tv_check));
        click(s, R.id.tv_check);
        assertEquals(SignUpQrcodeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // cancel_show 为 "0"：没有按钮
        assertEquals(View.GONE, schedule(2).findViewById(R.id.tv_check).getVisibility());
        // 服务器拒绝取消：提示原因，留在本页
        s = schedule(1);
        // a3 is removed only after its screen is open, so the button still offers the cancel and
        // the server answers that the record does not exist.
        server.store.remove("trainApplies", "id", "a3");
        confirmCancel(s);
        assertEquals("取消报名失败：报名记录不存在", ShadowToast.getTextOfLatestToast());
        // On a refusal the screen stays open, unlike the successful cancel above.
        assertFalse(s.isFinishing());
    }
}
