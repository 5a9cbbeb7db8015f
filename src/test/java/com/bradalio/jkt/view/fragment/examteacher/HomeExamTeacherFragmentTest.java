/*
 * Logs in as an examiner, opens the work tab of MainActivity and checks the pending-invitation
 * mark, then expects ll_invite to start ExamTeacherInviteListActivity.
 */
package com.bradalio.jkt.view.fragment.examteacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.examteacher.ExamTeacherInviteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1 考官首页工作台：待接受邀请的标记。 */
@RunWith(RobolectricTestRunner.class)
public class HomeExamTeacherFragmentTest extends AppTest {

    @Test
    public void workTabMarksPendingInvitations() {
        loggedIn("u-exam", "[10]", "考官");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_teach).performClick();
        waitUntil("invite mark", () -> {
            ImageView iv = main.findViewById(R.id.iv_invite);
            // The poll returns false instead of throwing while iv_invite or its drawable is still
            // missing.
            return iv != null && iv.getDrawable() != null;
        });
        ImageView iv = main.findViewById(R.id.iv_invite);
        // Robolectric's drawable shadow records the resource id the image was loaded from, and
        // that id is how bj2_1 is matched.
        assertEquals(R.mipmap.bj2_1, shadowOf(iv.getDrawable()).getCreatedFromResId());
        click(main, R.id.ll_invite);
        next(main, ExamTeacherInviteListActivity.class);
    }
}
