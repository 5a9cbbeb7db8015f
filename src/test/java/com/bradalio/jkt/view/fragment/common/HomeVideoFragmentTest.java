/*
 * Checks the course packages a trainee sees, once through the 课程 tab of MainActivity and once
 * through TeacherVideoListActivity started on its own. Both tests buy with ll_buy, wait until
 * rv_list holds a single item and open it. The first test checks the detail screen; the second
 * checks only the videoId the detail receives.
 */
package com.bradalio.jkt.view.fragment.common;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherVideoDetailActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T9 course packages (普通用户 home, tab rb_ass 课程; and TeacherVideoListActivity, which nothing starts) and a course's detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoFragmentTest extends AppTest {

    @Test
    public void purchasedCourseAndDetail() {
        loggedIn("u-trainee", "[]", "普通用户");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_ass).performClick();
        RecyclerView grid = main.findViewById(R.id.rv_list);
        assertEquals("中国舞4-6级教材精讲", ((TextView) row(grid, 1, R.id.tv_title)).getText().toString());
        click(main, R.id.ll_buy);
        // The count reaching 1 signals that the purchase went through. The row opened next is the
        // purchased course, titled 1-3级 in the detail, not the 4-6级 package seen at row 1 before
        // buying.
        waitUntil("purchased", () -> grid.getAdapter().getItemCount() == 1);
        row(grid, 0, R.id.ll_item).performClick();
        TeacherVideoDetailActivity detail = next(main, TeacherVideoDetailActivity.class);
        waitUntil("detail", () -> "讲师：李金华".equals(text(detail, R.id.tv_teacher)));
        assertEquals("中国舞1-3级教材精讲", text(detail, R.id.tv_title));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_code).getVisibility());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void courseListScreen() {
        loggedIn("u-trainee", "[]", "普通用户");
        TeacherVideoListActivity list = start(TeacherVideoListActivity.class);
        RecyclerView grid = list.findViewById(R.id.rv_list);
        assertEquals("中国舞4-6级教材精讲", ((TextView) row(grid, 1, R.id.tv_title)).getText().toString());
        click(list, R.id.ll_buy);
        waitUntil("purchased", () -> grid.getAdapter().getItemCount() == 1);
        row(grid, 0, R.id.ll_item).performClick();
        // The detail learns which course to show from the videoId string extra, which is tb1 for
        // the row opened here.
        assertEquals("tb1", next(list, TeacherVideoDetailActivity.class).getIntent().getStringExtra("videoId"));
    }
}
