/*
 * Checks the finished-class flow. The closed-class list opens a detail activity whose pager pages
 * are switched by clicking its tabs, and shows waits for each page's loaded text. The detail is
 * expected to show clock-in rows, pass and fail counts, the satisfaction report and a student
 * evaluation score.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G19 已结束的培训班：详情与打卡记录、成绩、总结报告、学员评价。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherClosedClassListActivityTest extends AppTest {

    /** Waits until the view id (inside the view in, if given) on the detail's pager pages reads text. */
    private static void shows(GoldTeacherClosedClassDetailActivity detail, int id, String text, int... in) {
        waitUntil(text, () -> {
            // With no container id the whole decor view is searched; a container not yet inflated
            // gives null, so the condition stays false instead of throwing.
            View root = in.length > 0 ? detail.findViewById(in[0]) : detail.getWindow().getDecorView();
            TextView v = root == null ? null : root.findViewById(id);
            return v != null && text.equals(v.getText().toString());
        });
    }

    @Test
    public void finishedClassShowsClockInsResultsReportAndEvaluations() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherClosedClassListActivity list = start(GoldTeacherClosedClassListActivity.class);
        row(list.findViewById(R.id.rv_qingjia), 0, R.id.ll_item).performClick();
        GoldTeacherClosedClassDetailActivity detail = next(list, GoldTeacherClosedClassDetailActivity.class);
        shows(detail, R.id.tv_number, "JKT2023006");
        // Row 1 of rl_list is expected to show its end time as not clocked in.
        assertEquals("下课时间 未打卡", ((TextView) row(detail.findViewById(R.id.rl_list), 1, R.id.tv_end_time)).getText().toString());
        click(detail, R.id.tv_result);
        // Clicking tv_result switches the pager page; one pass and one fail are expected.
        shows(detail, R.id.tv_hege, "1");
        shows(detail, R.id.tv_buhege, "1");
        click(detail, R.id.tv_report);
        shows(detail, R.id.tv_manyidu, "非常满意");
        shows(detail, R.id.tv_baogao, "学员认真，培训顺利完成。");
        click(detail, R.id.tv_comment);
        // ll_score is passed as the optional container, so tv_score is matched only inside it.
        shows(detail, R.id.tv_score, "8.0分", R.id.ll_score);
    }
}
