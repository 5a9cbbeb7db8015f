/*
 * Tests refusing a class invitation on a screen that is opened by an Intent carrying the class
 * number as the extra number. open logs in and starts the screen for a given number. inviteStatus
 * reads class c3's invite_status from the store, which the tests expect to be 0 before a refusal
 * and 2 after one.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** G5 拒绝培训班邀请（没有页面打开它：按它读的extra number打开）。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherInviteRefuseActivityTest extends AppTest {

    private static GoldTeacherInviteRefuseActivity open(String number) {
        loggedIn("u-gold", "[1]", "金牌培训师");
        return start(GoldTeacherInviteRefuseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherInviteRefuseActivity.class).putExtra("number", number));
    }

    private String inviteStatus() {
        return server.store.find("trainClasses", "id", "c3").get("invite_status").getAsString();
    }

    @Test
    public void refuseInvitation() {
        GoldTeacherInviteRefuseActivity refuse = open("JKT2024003");
        type(refuse, R.id.et_reason, "时间冲突");
        click(refuse, R.id.tv_next);
        // The reply arrives asynchronously, so both the status change and the toast are awaited
        // instead of asserted at once.
        waitUntil("refused", () -> inviteStatus().equals("2"));
        waitUntil("toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The typed reason must be stored on the class record as the refuse reason.
        assertEquals("时间冲突", server.store.find("trainClasses", "id", "c3").get("gold_teacher_refuse_reason").getAsString());
        next(refuse, MainActivity.class);
    }

    @Test
    public void refuseNeedsReasonAndServerSuccess() {
        GoldTeacherInviteRefuseActivity refuse = open("JKT2024003");
        click(refuse, R.id.tv_next);
        // An empty reason is rejected on the screen with a toast.
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        // Pending replies are drained first, so a request sent despite the empty reason would have
        // shown up as a changed status.
        drainReplies();
        assertEquals("0", inviteStatus());

        // 已接受的邀请不能再拒绝：服务端的失败码不当成功
        refuse = open("JKT2024001");
        type(refuse, R.id.et_reason, "时间冲突");
        click(refuse, R.id.tv_next);
        waitUntil("failure toast", () -> "提交失败:邀请不存在或已处理".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, which shows the failure was not handled as a success.
        assertEquals(null, org.robolectric.Shadows.shadowOf(refuse).getNextStartedActivity());
    }
}
