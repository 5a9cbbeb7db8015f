/*
 * Covers the summary report for KJ2024002. The first test reaches it from the detail screen at
 * status 2, fills in a rating, two photos and a summary, and submits. The store then shows status
 * 3, the summary, both scores and two files, and the confirm dialog leads to the main screen. The
 * second test opens the report directly and checks that a blank summary is refused with a prompt.
 * It also checks that the server's refusal closes the upload progress dialog and leaves the status
 * at 1.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ProgressDialog;

import android.content.Intent;
import android.view.ViewGroup;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.google.gson.JsonObject;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E8 考级活动总结报告。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherReportActivityTest extends AppTest {

    @Test
    public void reportWithRatingsSummaryAndPhotos() throws Exception {
        loggedIn("u-exam", "[10]", "考官");
        grantPhotoPermissions();
        // The same JsonObject is read again after the submit, so the assertions see the store's
        // writes through this reference.
        JsonObject activity = server.store.find("examActivities", "gradeActivityNumber", "KJ2024002");
        // At status 2 the detail screen's next button opens the report.
        activity.addProperty("classStatus", "2");
        ExamTeacherClassDetailActivity detail = start(ExamTeacherClassDetailActivity.class, ExamTeacherClassDetailActivityTest.detail("2", "KJ2024002"));
        detail.tvNext.performClick();
        ExamTeacherReportActivity a = next(detail, ExamTeacherReportActivity.class);
        waitUntil("activity info", () -> "KJ2024002".equals(text(a, R.id.tv_number)));
        ((ScaleRatingBar) a.findViewById(R.id.simpleRatingBar_02)).setRating(3);
        // The rating bar set to 3 reads 一般; the score left untouched is stored as 5.
        assertEquals("一般", text(a, R.id.tv_sorce_02));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.ll_activity)).getChildAt(0)).getChildAt(0).performClick();
        picked(a, photo("report1"), photo("report2"));
        type(a, R.id.et_text, "考级秩序良好");
        click(a, R.id.tv_next);
        waitUntil("report kept", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", activity.get("classStatus").getAsString());
        assertEquals("考级秩序良好", activity.get("summary").getAsString());
        assertEquals("3", activity.get("site_exam_organize_score").getAsString());
        assertEquals("5", activity.get("cb_coordination_score").getAsString());
        assertEquals(2, activity.getAsJsonArray("files").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        next(a, MainActivity.class);
    }

    @Test
    public void summaryRequiredAndReportRefusedBeforeResultsAreCommitted() throws Exception {
        loggedIn("u-exam", "[10]", "考官");
        grantPhotoPermissions();
        ExamTeacherReportActivity a = start(ExamTeacherReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamTeacherReportActivity.class).putExtra("number", "KJ2024002"));
        waitUntil("activity info", () -> "KJ2024002".equals(text(a, R.id.tv_number)));
        // Spaces only count as a missing summary.
        type(a, R.id.et_text, "   ");
        click(a, R.id.tv_next);
        assertEquals("请填写总结", ExamTeacherClassDetailActivityTest.prompt());
        type(a, R.id.et_text, "考级秩序良好");
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.ll_activity)).getChildAt(0)).getChildAt(0).performClick();
        picked(a, photo("report1"));
        click(a, R.id.tv_next);
        waitUntil("refused", () -> "提交失败:当前考级活动不可提交报告".equals(ExamTeacherClassDetailActivityTest.prompt()));
        // 图片已上传、报告被拒：上传的进度框也关掉，可以改了再交
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // Still 1, since the server refused the report.
        assertEquals("1", server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").get("classStatus").getAsString());
    }
}
