/*
 * Drives the gold teacher's training summary report screen against the in-process server's store.
 * report() logs in as the gold teacher, grants photo permissions, resets class c5 to train_state
 * "0", opens the screen for c5 and waits until the class info has loaded. One test fills in the
 * satisfaction, summary, group photo and two report images, then checks what the server stored and
 * that the app returns to MainActivity. The other walks the submit checks in their fixed order,
 * then makes the server refuse by changing the class state behind the screen's back.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** G18 成绩提交后写培训总结报告（满意度、总结、集体照、报告图片），及其提交前的检查。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherReportActivityTest extends AppTest {

    private GoldTeacherReportActivity report() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        grantPhotoPermissions();
        // train_state "0" is the state the server takes a report from; the second test relies on
        // changing it to "1" to get a refusal.
        server.store.find("trainClasses", "id", "c5").addProperty("train_state", "0");
        GoldTeacherReportActivity report = start(GoldTeacherReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherReportActivity.class).putExtra("classId", "c5"));
        // The unit name appears only after the class request has answered, so no click runs
        // against an empty screen.
        waitUntil("class info", () -> text(report, R.id.tv_trainunit).equals("西城青少年宫"));
        return report;
    }

    @Test
    public void reportWithPhotosEndsTheClass() throws Exception {
        GoldTeacherReportActivity report = report();
        report.findViewById(R.id.rb_03).performClick();
        type(report, R.id.et_zjbg, "学员认真，顺利结业。");
        click(report, R.id.iv_jitizhao);
        picked(report, photo("group"));
        LinearLayout slots = report.findViewById(R.id.ll_baogao);
        ((RelativeLayout) slots.getChildAt(0)).getChildAt(0).performClick();
        picked(report, photo("r1"), photo("r2"));
        click(report, R.id.tv_next);
        waitUntil("report sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        JsonObject c = server.store.find("trainClasses", "id", "c5");
        assertEquals("1", c.get("train_state").getAsString());
        // rb_03 was the button clicked, and it is stored as satisfaction "3".
        assertEquals("3", c.get("gold_teacher_organization_satisfaction").getAsString());
        assertEquals("学员认真，顺利结业。", c.get("gold_teacher_summary_report").getAsString());
        assertEquals(2, c.get("gold_teacher_summary_report_image").getAsString().split(",").length);
        assertTrue(c.get("gold_teacher_teacher_picture").getAsString().contains("/files/"));
    }

    @Test
    public void satisfactionSummaryGroupPhotoAndClassStateAreChecked() throws Exception {
        GoldTeacherReportActivity report = report();
        // Each click fixes only the field named by the previous message: satisfaction, then
        // summary, then group photo, so every message is reached in turn.
        click(report, R.id.tv_next);
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.rb_01).performClick();
        click(report, R.id.tv_next);
        assertEquals("请填写总结报告", ShadowToast.getTextOfLatestToast());
        type(report, R.id.et_zjbg, "总结");
        click(report, R.id.tv_next);
        assertEquals("请上传集体照", ShadowToast.getTextOfLatestToast());
        // 报告已在别处提交：服务器拒绝，不回首页
        server.store.find("trainClasses", "id", "c5").addProperty("train_state", "1");
        click(report, R.id.iv_jitizhao);
        picked(report, photo("group"));
        click(report, R.id.tv_next);
        waitUntil("refused", () -> "提交失败:当前班级状态不可提交报告".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity means a refused submit keeps the screen open instead of going to
        // MainActivity.
        assertNull(shadowOf(report).getNextStartedActivity());
    }
}
