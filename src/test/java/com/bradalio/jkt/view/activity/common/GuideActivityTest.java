/*
 * Checks that the onboarding guide's last page starts the login screen only after the phone-state
 * and external-storage permissions are granted. tapLastPage runs twice on the same activity, once
 * before the grant and once after, and the started-activity queue is checked after each.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C14 onboarding guide: the last page leads to login once the permissions are granted. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends AppTest {

    /** Swipes to the last page and taps every page shown (only the last one acts). */
    private static void tapLastPage(GuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Index 2 is taken as the last page; false skips the smooth scroll so the switch is
        // immediate.
        pager.setCurrentItem(2, false);
        idleFor(10);
        // Every attached page is clicked instead of looking up the current one, since ViewPager
        // child order need not match page index.
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
    }

    @Test
    public void lastPageLeadsToLogin() {
        GuideActivity guide = start(GuideActivity.class);
        // 未授权时停在引导页
        tapLastPage(guide);
        assertNull(shadowOf(guide).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tapLastPage(guide);
        next(guide, LoginActivity.class);
    }
}
