/*
 * Tests the leave request for a class that has not started. record opens the class detail directly
 * with the id, trainState and number extras, taps tv_record and returns the leave screen. One test
 * sends a reason and checks the stored leave. The other checks the empty-reason prompt and the
 * server's refusal for a class that has already started.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** G14 未开始的培训班请假。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherRecordActivityTest extends AppTest {

    private static GoldTeacherRecordActivity record(String classId, String state, String number) {
        GoldTeacherClassDetailActivity detail = start(GoldTeacherClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherClassDetailActivity.class)
                        .putExtra("id", classId).putExtra("trainState", state).putExtra("number", number));
        // The leave screen is reached only through the detail's tv_record button, not started
        // directly.
        click(detail, R.id.tv_record);
        return next(detail, GoldTeacherRecordActivity.class);
    }

    @Test
    public void leaveRequestIsKeptForAudit() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        // c2 is class JKT2024002.
        GoldTeacherRecordActivity record = record("c2", "3", "JKT2024002");
        type(record, R.id.editText, "家中有事");
        click(record, R.id.tv_next);
        waitUntil("leave sent", () -> "请假已提交 等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // After the leave is sent, the screen is expected to go to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        // where returns the leaves for that number; the first is the one just filed, which must
        // hold the reason and audit_state 0.
        JsonObject leave = server.store.where("goldLeaves", "number", "JKT2024002").get(0);
        assertEquals("家中有事", leave.get("reason").getAsString());
        assertEquals("0", leave.get("audit_state").getAsString());
        // Filing the leave is also expected to set the class's train_state to 5.
        assertEquals("5", server.store.find("trainClasses", "id", "c2").get("train_state").getAsString());
    }

    @Test
    public void emptyReasonOrRefusedLeaveGoesNowhere() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherRecordActivity record = record("c2", "3", "JKT2024002");
        click(record, R.id.tv_next);
        assertEquals("请输入请假原因", ShadowToast.getTextOfLatestToast());
        // 已开班的班级服务器不准请假
        GoldTeacherRecordActivity started = record("c1", "3", "JKT2024001");
        type(started, R.id.editText, "临时有事");
        click(started, R.id.tv_next);
        waitUntil("refusal", () -> "提交失败:当前班级状态不可请假".equals(ShadowToast.getTextOfLatestToast()));
        // No next activity, and the leave count stays at the single leave already stored, so the
        // refusal neither navigated nor saved anything.
        assertNull(shadowOf(started).getNextStartedActivity());
        assertEquals(1, server.store.list("goldLeaves").size());
    }
}
