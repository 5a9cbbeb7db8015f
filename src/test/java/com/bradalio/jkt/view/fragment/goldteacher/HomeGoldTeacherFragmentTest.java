/*
 * Logs in as a gold trainer, opens the home tab of MainActivity and waits for the invitation
 * badge, then opens GoldTeacherInviteListActivity from ll_invite.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherInviteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G1 金牌培训师首页标签：待处理邀请的角标，进入邀请列表。 */
@RunWith(RobolectricTestRunner.class)
public class HomeGoldTeacherFragmentTest extends AppTest {

    /**
     * Returns the badge's resource id, or 0 while iv_invite has no drawable, so the wait can
     * compare it with R.mipmap.bj2_1 without a null check. 0 is never a valid resource id.
     */
    private static int badge(MainActivity main) {
        ImageView iv = main.findViewById(R.id.iv_invite);
        return iv.getDrawable() == null ? 0 : shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeTabShowsInvitationBadge() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_teach).performClick();
        // 种子里JKT2024003的邀请未处理
        waitUntil("badge", () -> badge(main) == R.mipmap.bj2_1);
        click(main, R.id.ll_invite);
        next(main, GoldTeacherInviteListActivity.class);
    }
}
