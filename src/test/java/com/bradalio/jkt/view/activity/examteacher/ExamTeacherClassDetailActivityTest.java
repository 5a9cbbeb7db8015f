/*
 * Covers the exam sign-in on the detail screen reached from the in-progress tab, and the cases
 * that block the next step. After the detail loads, a notice dialog is confirmed and the next
 * button is pressed to sign in. The test then checks the success dialog, the activity's status in
 * the server store, the button's new label, the site list and the list screen's refresh. The
 * static helpers detail, shown and prompt are reused by other screens' tests to build the launch
 * intent and to read dialogs.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** E5 考官签到。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherClassDetailActivityTest extends AppTest {

    /**
     * Launch intent carrying the same two extras the list passes, both as strings.
     */
    static Intent detail(String trainState, String number) {
        return new Intent(RuntimeEnvironment.getApplication(), ExamTeacherClassDetailActivity.class)
                .putExtra("trainState", trainState).putExtra("number", number);
    }

    /** The last dialog shown that holds the view id. */
    static Dialog shown(int id) {
        // Walks every dialog shown so far and keeps the last match, so a later dialog with the
        // same view id wins. It returns null if no dialog has the id.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) found = d;
        return found;
    }

    /** The text of the last prompt shown. */
    static String prompt() {
        // Throws if no shown dialog holds dialog_confirm_content, since shown then returns null.
        return ((TextView) shown(R.id.dialog_confirm_content).findViewById(R.id.dialog_confirm_content)).getText().toString();
    }

    @Test
    public void clockInShowsTheSites() {
        loggedIn("u-exam", "[10]", "考官");
        ExamTeacherClassListActivity list = start(ExamTeacherClassListActivity.class);
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 is the in-progress tab. Its list is kept so the end of the test can watch it
        // empty out.
        RecyclerView inProgress = ExamTeacherClassListActivityTest.list(list, 2);
        row(inProgress, 0, R.id.ll_item).performClick();
        ExamTeacherClassDetailActivity a = next(list, ExamTeacherClassDetailActivity.class);
        waitUntil("detail", () -> "朝阳考级考点".equals(text(a, R.id.tv_orga)));
        // Advances the clock 5000 ms before the notice dialog is looked up. If that dialog has not
        // appeared, shown returns null and the next line throws.
        idleFor(5000);
        Dialog note = shown(R.id.tv_commit);
        TextView commit = note.findViewById(R.id.tv_commit);
        assertEquals("确认", commit.getText().toString());
        commit.performClick();
        assertEquals("考官签到", a.tvNext.getText().toString());
        // 防连点按真实时钟记着上次点击（可能是前一个测试的）：当作已过了1秒
        ReflectionHelpers.setStaticField(MyUtils.class, "lastClickTime", 0L);
        a.tvNext.performClick();
        waitUntil("signed", () -> shown(R.id.tv_data) != null);
        Dialog done = shown(R.id.tv_data);
        assertEquals("考官签到成功，请及时提交成绩", ((TextView) done.findViewById(R.id.tv_note)).getText().toString());
        // Sign-in moves KJ2024002 to status 5 in the store; the other tests seed this value to
        // start past sign-in.
        assertEquals("5", server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").get("classStatus").getAsString());
        done.findViewById(R.id.tv_data).performClick();
        assertEquals("提交成绩", a.tvNext.getText().toString());
        // Two sites are listed once signed in.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rl_group)).getAdapter().getItemCount());
        // 列表收到刷新事件，“进行中”已没有这项活动
        waitUntil("list refreshed", () -> inProgress.getVisibility() == View.GONE);
    }

    @Test
    public void unsavedSiteOrUnknownActivityStopsTheNextStep() {
        loggedIn("u-exam", "[10]", "考官");
        // Seeding status 5 opens the screen already signed in with no site scored, so pressing
        // next stops on the unsaved note for the first site.
        server.store.find("examActivities", "gradeActivityNumber", "KJ2024002").addProperty("classStatus", "5");
        ExamTeacherClassDetailActivity a = start(ExamTeacherClassDetailActivity.class, detail("5", "KJ2024002"));
        waitUntil("sites", () -> ((RecyclerView) a.findViewById(R.id.rl_group)).getAdapter() != null);
        a.tvNext.performClick();
        assertEquals("朝阳少儿艺术学校考生成绩未保存，请仔细核查", ((TextView) shown(R.id.tv_note).findViewById(R.id.tv_note)).getText().toString());
        // No screen is started while that note is shown.
        assertNull(shadowOf(a).getNextStartedActivity());

        // This activity number is absent from the store, so the load fails with a toast and the
        // next button stays hidden.
        ExamTeacherClassDetailActivity unknown = start(ExamTeacherClassDetailActivity.class, detail("2", "KJ0000000"));
        waitUntil("load failed", () -> "考级活动详情获取失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.tvNext.getVisibility());
    }
}
