/*
 * Checks the exam teacher's activity list, whose pager pages filter the server's activities by
 * status. Page 0 shows all three of the seed user's activities and page 2 only the one in
 * progress; after recreating the screen, the restored page 2 still shows one. The list helper
 * waits on a page's fragment until its list has an adapter, while restored reads the rebuilt
 * fragment by tag.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** E4 我的考级活动，按状态分页。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherClassListActivityTest extends AppTest {

    @Test
    public void tabsFilterActivitiesByStatus() {
        loggedIn("u-exam", "[10]", "考官");
        ExamTeacherClassListActivity a = start(ExamTeacherClassListActivity.class);
        // list has already waited for the adapter, so the count is read directly, with no layout
        // needed.
        assertEquals(3, list(a, 0).getAdapter().getItemCount());
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        RecyclerView inProgress = list(a, 2);
        assertEquals(1, inProgress.getAdapter().getItemCount());
        // row lays the list out to reach the holder, then the state text is checked against the
        // page's filter.
        assertEquals("进行中", ((TextView) row(inProgress, 0, R.id.tv_state)).getText().toString());
    }

    @Test
    public void tabsKeepTheirStatusWhenTheScreenIsRecreated() {
        loggedIn("u-exam", "[10]", "考官");
        ActivityController<ExamTeacherClassListActivity> screen = Robolectric.buildActivity(ExamTeacherClassListActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        list(screen.get(), 2);
        // 旋转屏幕：系统用无参构造重建各页
        screen.recreate();
        RecyclerView inProgress = restored(screen.get(), 2);
        // The restored fragment loads again after recreation, so the count waits for its adapter.
        waitUntil("restored page", () -> inProgress.getAdapter() != null);
        assertEquals(1, inProgress.getAdapter().getItemCount());
    }

    /**
     * The fragment is taken once from MyFragmentPagerAdapter and polled for both its view and the
     * list's adapter, since both appear only after the reply.
     */
    static RecyclerView list(ExamTeacherClassListActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        Fragment f = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitUntil("page " + page, () -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rv_result)).getAdapter() != null);
        return f.getView().findViewById(R.id.rv_result);
    }
}
