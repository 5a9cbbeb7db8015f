/*
 * Tests the gold teacher's accepted classes. Page 0 lists all five, page 2 only the two in
 * progress, and a row on page 1 opens a detail screen that loads from the server and shows the
 * class's number, level and two views. Paging reuses GoldTeacherInviteListActivityTest.page, which
 * switches the pager and lays it out so that each page gets its view. rowText goes through
 * AppTest's row, which lays the list out until the holder exists.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** G10 已接受的培训班按状态分页，G11 培训班详情。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherClassListActivityTest extends AppTest {

    private static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos, id)).getText().toString();
    }

    @Test
    public void classesByState() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherClassListActivity list = start(GoldTeacherClassListActivity.class);
        RecyclerView all = GoldTeacherInviteListActivityTest.page(list, 0);
        // rowText first waits for row 0, so the adapter is full before the count is read on the
        // next line.
        assertEquals("JKT2024001", rowText(all, 0, R.id.tv_number));
        assertEquals(5, all.getAdapter().getItemCount());
        // 进行中：JKT2024001、JKT2024005
        RecyclerView running = GoldTeacherInviteListActivityTest.page(list, 2);
        // Row 1 is the second in-progress class; its state must match the page's filter.
        assertEquals("JKT2024005", rowText(running, 1, R.id.tv_number));
        assertEquals("进行中", rowText(running, 1, R.id.tv_state));
        assertEquals(2, running.getAdapter().getItemCount());
    }

    @Test
    public void pagesKeepTheirStateWhenTheScreenIsRecreated() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        ActivityController<GoldTeacherClassListActivity> screen = Robolectric.buildActivity(GoldTeacherClassListActivity.class).setup();
        GoldTeacherInviteListActivityTest.page(screen.get(), 0);
        // 旋转屏幕：系统用无参构造重建各页
        screen.recreate();
        RecyclerView all = restored(screen.get(), 0);
        // After recreation the restored page loads again, so the count waits for its adapter.
        waitUntil("classes", () -> all.getAdapter() != null);
        assertEquals(5, all.getAdapter().getItemCount());
    }

    @Test
    public void openClassDetail() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherClassListActivity list = start(GoldTeacherClassListActivity.class);
        // 未开始：JKT2024002
        row(GoldTeacherInviteListActivityTest.page(list, 1), 0, R.id.ll_item).performClick();
        GoldTeacherClassDetailActivity detail = next(list, GoldTeacherClassDetailActivity.class);
        // The detail fills in only after its own request, so the test waits on the name text
        // rather than a fixed delay.
        waitUntil("detail", () -> text(detail, R.id.tv_name).equals("朝阳少儿艺术学校"));
        assertEquals("JKT2024002", text(detail, R.id.tv_number));
        assertEquals("4-6级", text(detail, R.id.tv_level));
        // For a class that has not started, both tv_record and tv_list must be shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_record).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_list).getVisibility());
    }
}
