/*
 * Walks from the me tab to the closed activity list, opens the first finished activity and checks
 * its three pager pages. It reads the number on the overview, the pass and fail counts on the
 * result sheet, and the summary text and two ratings on the report. The later pages fill in after
 * their data arrives, so those checks wait, and page reads a page's text without switching to it.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E9 已结束的考级活动：概况、成绩单、总结报告。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherClosedClassListActivityTest extends AppTest {

    @Test
    public void finishedActivityShowsOverviewResultsAndReport() {
        loggedIn("u-exam", "[10]", "考官");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        click(main, R.id.ll_endclass);
        ExamTeacherClosedClassListActivity list = next(main, ExamTeacherClosedClassListActivity.class);
        row(list.findViewById(R.id.rv_qingjia), 0, R.id.ll_item).performClick();
        ExamTeacherClosedClassDetailActivity a = next(list, ExamTeacherClosedClassDetailActivity.class);
        click(a, R.id.tv_report);
        assertEquals("KJ2023003", page(a, 0, R.id.tv_number));
        // The result sheet shows one failed and, on the next line, one passed.
        waitUntil("result sheet", () -> "1".equals(page(a, 1, R.id.tv_buhege)));
        assertEquals("1", page(a, 1, R.id.tv_hege));
        waitUntil("report", () -> "考级秩序良好。".equals(page(a, 2, R.id.tv_text)));
        assertEquals("非常好", page(a, 2, R.id.tv_sorce_01));
        assertEquals("好", page(a, 2, R.id.tv_sorce_02));
    }

    private static String page(ExamTeacherClosedClassDetailActivity a, int index, int id) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        View v = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        // Returns null instead of throwing while the page's fragment has no view yet, so waitUntil
        // can keep polling. The pager id here is viewpager, all in lower case.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }
}
