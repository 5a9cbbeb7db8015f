/*
 * Covers the result sheet check before scores are committed. scored seeds KJ2024002 at status 5
 * with results for the first students. With all four scored, the sheet dialog shows the pass and
 * fail counts and the list holds the two who passed. Committing then moves the status to 2 and
 * opens the report for the same number. With one student left as seeded, the server refuses the
 * commit and nothing changes.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E7 核对并提交成绩单。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherResultCheckActivityTest extends AppTest {

    /** KJ2024002 signed in, with these results for ap1..ap4 (null: not scored). */
    void scored(Integer... results) {
        server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").addProperty("classStatus", "5");
        // Values go to ap1, ap2 and so on in order, and students past the end keep their seeded
        // result; scored(0, 1, 3) leaves ap4 as it was.
        for (int i = 0; i < results.length; i++) server.store.find("examStudents", "applyId", "ap" + (i + 1)).addProperty("result", results[i]);
    }

    @Test
    public void checkTotalsAndCommit() {
        loggedIn("u-exam", "[10]", "考官");
        // Four results, two passing and two failing, as the dialog's counts below show.
        scored(0, 2, 4, 3);
        ExamTeacherClassDetailActivity detail = start(ExamTeacherClassDetailActivity.class, ExamTeacherClassDetailActivityTest.detail("5", "KJ2024002"));
        waitUntil("sites", () -> ((RecyclerView) detail.findViewById(R.id.rl_group)).getAdapter() != null);
        detail.tvNext.performClick();
        ExamTeacherResultCheckActivity a = next(detail, ExamTeacherResultCheckActivity.class);
        waitUntil("sheet", () -> ExamTeacherClassDetailActivityTest.shown(R.id.tv_note_no) != null);
        Dialog summary = ExamTeacherClassDetailActivityTest.shown(R.id.tv_note_no);
        // 优秀、良好通过；不合格和第五档不通过
        assertEquals("2", ((TextView) summary.findViewById(R.id.tv_note)).getText().toString());
        assertEquals("2", ((TextView) summary.findViewById(R.id.tv_note_no)).getText().toString());
        assertEquals("通过总人数（2）", text(a, R.id.tv_hege));
        // Two rows, matching the pass count.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rl_list)).getAdapter().getItemCount());
        a.tvNext.performClick();
        waitUntil("committed", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").get("classStatus").getAsString());
        assertEquals("KJ2024002", next(a, ExamTeacherReportActivity.class).getIntent().getStringExtra("number"));
    }

    @Test
    public void commitRefusedWhileResultsAreMissing() {
        loggedIn("u-exam", "[10]", "考官");
        // ap4 is left as seeded, which the server reports as a score still unsaved.
        scored(0, 1, 3);
        ExamTeacherResultCheckActivity a = start(ExamTeacherResultCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamTeacherResultCheckActivity.class).putExtra("number", "KJ2024002"));
        waitUntil("sheet", () -> ((RecyclerView) a.findViewById(R.id.rl_list)).getAdapter() != null);
        a.tvNext.performClick();
        waitUntil("refused", () -> "提交失败:还有考生成绩未保存".equals(ShadowToast.getTextOfLatestToast()));
        // No report screen is opened and the status stays at 5.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("5", server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").get("classStatus").getAsString());
    }
}
