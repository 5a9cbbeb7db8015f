/*
 * Logs in as three roles in turn and starts a fresh MainActivity for each. For each role it checks
 * the second tab's label or absence, the unread badge and which fragment the "me" tab shows. meTab
 * is public and static so other screen tests reach the "me" tab the same way.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.fragment.common.HomeUserDataFragment;
import com.bradalio.jkt.view.fragment.examteacher.HomeMeExamTeacherFragment;
import com.bradalio.jkt.view.fragment.goldteacher.HomeMeGoldTeacherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U7 the home screen's tabs per role, with the unread-message badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /** The home screen of the logged-in user, on the "me" tab; returns that tab's fragment. */
    public static Fragment meTab(MainActivity main) {
        main.findViewById(R.id.rb_me).performClick();
        // Tabs share the fl_fragment container and are shown or hidden, so the one not hidden is
        // the active tab; the id check skips other fragments in the manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_fragment && !f.isHidden()) return f;
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void tabsPerRoleAndUnreadBadge() {
        loggedIn("u-trainee", "[]", "普通用户");
        MainActivity main = start(MainActivity.class);
        assertEquals("课程", text(main, R.id.rb_ass));
        // The badge is awaited with waitUntil instead of being asserted right after start, unlike
        // the tab label above.
        waitUntil("unread badge", () -> main.findViewById(R.id.iv_me).getVisibility() == View.VISIBLE);
        assertEquals(HomeUserDataFragment.class, meTab(main).getClass());

        loggedIn("u-gold", "[1]", "金牌培训师");
        MainActivity gold = start(MainActivity.class);
        assertEquals("帮助", text(gold, R.id.rb_ass));
        assertEquals(HomeMeGoldTeacherFragment.class, meTab(gold).getClass());

        loggedIn("u-exam", "[10]", "考官");
        MainActivity exam = start(MainActivity.class);
        // For the examiner, both the second tab and the badge are GONE rather than merely
        // invisible.
        assertEquals(View.GONE, exam.findViewById(R.id.rb_ass).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.iv_me).getVisibility());
        assertEquals(HomeMeExamTeacherFragment.class, meTab(exam).getClass());
    }
}
