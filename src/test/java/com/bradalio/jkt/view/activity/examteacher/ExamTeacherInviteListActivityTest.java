/*
 * Covers the invitation flow from list to detail to accept or refuse, checking the server store
 * after each answer. Accepting KJ2024001 sets its inviteStatus to 1 and returns to the main
 * screen. Refusing as a second user, whose first invitation is KJ2024005, sets its status to 2 and
 * stores the reason. The second test checks that a blank reason is rejected at once, and that both
 * answers fail with the server's message once the invitation was handled elsewhere, with no screen
 * started.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E3 考评邀请：列表、详情、接受或拒绝。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherInviteListActivityTest extends AppTest {

    @Test
    public void acceptOneInvitationAndRefuseAnother() {
        loggedIn("u-exam", "[10]", "考官");
        ExamTeacherInviteListActivity list = start(ExamTeacherInviteListActivity.class);
        row(list.findViewById(R.id.rl_jxyqlist), 0, R.id.ll_item).performClick();
        ExamTeacherInviteDetailsActivity details = next(list, ExamTeacherInviteDetailsActivity.class);
        assertEquals("考级活动编号：KJ2024001", text(details, R.id.tv_number));
        click(details, R.id.tv_accept);
        // A final copy for the lambda, since details is reassigned later in the method.
        ExamTeacherInviteDetailsActivity accepting = details;
        // Waits for a started screen rather than a toast; peek leaves it queued for next() two
        // lines down.
        waitUntil("accepted", () -> shadowOf(accepting).peekNextStartedActivity() != null);
        assertEquals("1", server.store.find("examActivities", "gradeActivityNumber", "KJ2024001").get("inviteStatus").getAsString());
        next(details, MainActivity.class);

        // A second login whose first listed invitation is KJ2024005, as the store checks below
        // show.
        loggedIn("u-both", "[1, 10]", "考官");
        list = start(ExamTeacherInviteListActivity.class);
        row(list.findViewById(R.id.rl_jxyqlist), 0, R.id.ll_item).performClick();
        details = next(list, ExamTeacherInviteDetailsActivity.class);
        click(details, R.id.tv_refuse);
        ExamTeacherInviteRefuseActivity refuse = next(details, ExamTeacherInviteRefuseActivity.class);
        type(refuse, R.id.et_reason, "当天另有考务");
        click(refuse, R.id.tv_next);
        waitUntil("refused", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.store.find("examActivities", "gradeActivityNumber", "KJ2024005").get("inviteStatus").getAsString());
        assertEquals("当天另有考务", server.store.find("examActivities", "gradeActivityNumber", "KJ2024005").get("examTeacherRefuseReason").getAsString());
        next(refuse, MainActivity.class);
    }

    @Test
    public void refuseNeedsAReasonAndAHandledInvitationFails() {
        loggedIn("u-exam", "[10]", "考官");
        ExamTeacherInviteListActivity list = start(ExamTeacherInviteListActivity.class);
        row(list.findViewById(R.id.rl_jxyqlist), 0, R.id.ll_item).performClick();
        ExamTeacherInviteDetailsActivity details = next(list, ExamTeacherInviteDetailsActivity.class);
        click(details, R.id.tv_refuse);
        ExamTeacherInviteRefuseActivity refuse = next(details, ExamTeacherInviteRefuseActivity.class);
        // Spaces only count as no reason and are rejected with a toast.
        type(refuse, R.id.et_reason, "  ");
        click(refuse, R.id.tv_next);
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        // 已在别处处理过的邀请
        server.store.find("examActivities", "gradeActivityNumber", "KJ2024001").addProperty("inviteStatus", "1");
        type(refuse, R.id.et_reason, "当天另有考务");
        click(refuse, R.id.tv_next);
        waitUntil("refuse failed", () -> "提交失败:邀请不存在或已处理".equals(ShadowToast.getTextOfLatestToast()));
        // Accept is then tried on the same handled invitation from the details screen and fails
        // the same way.
        click(details, R.id.tv_accept);
        waitUntil("accept failed", () -> "接受邀请失败:邀请不存在或已处理".equals(ShadowToast.getTextOfLatestToast()));
        // Neither screen moves on after a failure.
        assertNull(shadowOf(refuse).getNextStartedActivity());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
