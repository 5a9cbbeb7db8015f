/*
 * Starts the splash screen once with no login, accepting the agreement dialog and landing on code
 * login. It starts it once more for each of a gold trainer and an invigilator, who are routed to
 * different home screens. Every check of the started activity comes after idleFor(2500), so
 * routing is expected only after that idle.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseApplication;
import com.bradalio.jkt.view.activity.invigilator.InvigilatorActivity;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** U1 start, U2 one-key login falling back to code login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    @Test
    public void firstStartShowsAgreementThenFallsBackToCodeLogin() {
        // The test runner must build the app's BaseApplication rather than a default Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // dialog_confirm_sure is the accept button; its label is checked before it is clicked.
        TextView agree = dialog.findViewById(R.id.dialog_confirm_sure);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        idleFor(2500);
        // 一键登录不可用，转验证码登录
        next(splash, LoginCodeActivity.class);
    }

    @Test
    public void loggedInRoutesByRole() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        SplashActivity splash = start(SplashActivity.class);
        idleFor(2500);
        next(splash, MainActivity.class);
        // The splash closes itself after routing.
        assertTrue(splash.isFinishing());

        loggedIn("u-invig", "[2]", "监考");
        splash = start(SplashActivity.class);
        idleFor(2500);
        // The invigilator goes to InvigilatorActivity instead of MainActivity.
        assertEquals(InvigilatorActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
