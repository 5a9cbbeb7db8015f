/*
 * Covers scoring a site's students group by group. The next button reads 保存，开始下一组 while more
 * groups follow and 保存 on the last, and each press saves the current group to the server store.
 * The first test scores two groups from the detail screen and checks each stored result, the
 * evaluation text stored for ap1, and that ap4 stays unscored. The second jumps to group 2, saves
 * it and is sent back to the unsaved group 1 with a prompt. There it is stopped first by a fail
 * without a reason and then by a missing score before group 1 saves.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E6 按考点、分组给考生打成绩。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherSetResultActivityTest extends AppTest {

    @Test
    public void scoreEachGroupOfASite() {
        loggedIn("u-exam", "[10]", "考官");
        server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").addProperty("classStatus", "5");
        ExamTeacherClassDetailActivity detail = start(ExamTeacherClassDetailActivity.class, ExamTeacherClassDetailActivityTest.detail("5", "KJ2024002"));
        row(detail.findViewById(R.id.rl_group), 0, R.id.rl_item).performClick();
        ExamTeacherSetResultActivity a = next(detail, ExamTeacherSetResultActivity.class);
        RecyclerView students = a.findViewById(R.id.rl_list);
        // This label shows that another group follows.
        waitUntil("group 1", () -> "保存，开始下一组".equals(a.tvNext.getText().toString()));
        row(students, 0, R.id.tv_result_1).performClick();
        row(students, 1, R.id.tv_result_3).performClick();
        a.tvNext.performClick();
        waitUntil("group 2", () -> "保存".equals(a.tvNext.getText().toString()));
        row(students, 0, R.id.tv_result_2).performClick();
        a.tvNext.performClick();
        waitUntil("all saved", a::isFinishing);
        assertEquals(0, student("ap1").get("result").getAsInt());
        assertEquals("动作清楚，节拍准确，有自娱感；", student("ap1").get("examTeacherEval").getAsString());
        assertEquals(1, student("ap2").get("result").getAsInt());
        assertEquals(3, student("ap3").get("result").getAsInt());
        // ap4 is never tapped, so its result stays null.
        assertTrue(student("ap4").get("result").isJsonNull());
    }

    @Test
    public void saveChecksResultsReasonsAndUnsavedGroups() {
        loggedIn("u-exam", "[10]", "考官");
        server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").addProperty("classStatus", "5");
        ExamTeacherSetResultActivity a = start(ExamTeacherSetResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExamTeacherSetResultActivity.class).putExtra("sitNumber", "KJ2024002").putExtra("siteId", "s21"));
        RecyclerView students = a.findViewById(R.id.rl_list);
        waitUntil("group 1", () -> "保存，开始下一组".equals(a.tvNext.getText().toString()));
        // Row 1 of the group list is group 2; tapping it switches the student list to that group.
        row(a.findViewById(R.id.rl_group_name), 1, R.id.rl_item).performClick();
        waitUntil("group 2", () -> "保存".equals(a.tvNext.getText().toString()));
        row(students, 0, R.id.tv_result_2).performClick();
        a.tvNext.performClick();
        // 最后一组保存后回到第一个未保存的组
        waitUntil("back to group 1", () -> "保存，开始下一组".equals(a.tvNext.getText().toString()));
        assertEquals("第1组成绩未保存。", ExamTeacherClassDetailActivityTest.prompt());
        row(students, 0, R.id.tv_result_4).performClick();
        a.tvNext.performClick();
        // tv_result_4 is a failing result, so the save stops until the row's et_reason is filled.
        assertEquals("保存失败：小明考生成绩不合格，请填写不合格原因。", ExamTeacherClassDetailActivityTest.prompt());
        EditText reason = (EditText) row(students, 0, R.id.et_reason);
        // Focus is requested first, as a user's typing would, before the reason is set.
        reason.requestFocus();
        reason.setText("节拍不准");
        a.tvNext.performClick();
        assertEquals("保存失败：小红考生未打成绩。", ExamTeacherClassDetailActivityTest.prompt());
        // Neither failed save touched the store.
        assertTrue(student("ap1").get("result").isJsonNull());
        row(students, 1, R.id.tv_result_5).performClick();
        a.tvNext.performClick();
        // Waits on the store rather than the screen, since the save lands only after the reply.
        waitUntil("group 1 saved", () -> !student("ap1").get("result").isJsonNull());
        assertEquals("节拍不准", student("ap1").get("examTeacherEvalContent").getAsString());
        assertEquals(4, student("ap2").get("result").getAsInt());
    }

    private JsonObject student(String applyId) {
        return server.store.find("examStudents", "applyId", applyId);
    }
}
