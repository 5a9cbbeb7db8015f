/*
 * Checks how a login resolves an account's roles. A password login for an account holding both
 * 金牌培训师 and 考官 leads to the role choice screen, and picking the exam teacher row saves 考官. An
 * account with an empty saved role and the role list "[10]" is sent by the splash screen straight
 * to the home screen as 考官.
 */
package com.bradalio.jkt.view.activity.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U6 choose the role when the account is both 金牌培训师 and 考官. */
@RunWith(RobolectricTestRunner.class)
public class SelectCharacterActivityTest extends AppTest {

    @Test
    public void bothRolesChooseExamTeacher() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000004");
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.tv_login);
        LoginCodeActivityTest.awaitStart(login);
        SelectCharacterActivity select = next(login, SelectCharacterActivity.class);
        // The role rows become visible only once the role list has loaded, so the test waits on
        // one of them.
        waitUntil("role list", () -> select.findViewById(R.id.rl_exam_teacher).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, select.findViewById(R.id.rl_gold_teacher).getVisibility());
        click(select, R.id.rl_exam_teacher);
        next(select, MainActivity.class);
        // The chosen row decides the saved role.
        assertEquals("考官", SPUtils.get(select, "SP_ROLE", ""));
    }

    @Test
    public void anExamOnlyAccountSkipsTheRoleChoice() {
        // 只有考官身份（"[10]" 里也有 "1"）时，启动页直接以考官进入首页
        loggedIn("u-exam", "[10]", "");
        SplashActivity splash = start(SplashActivity.class);
        // The idle time covers the splash screen's delay before it opens the next screen.
        idleFor(2500);
        next(splash, MainActivity.class);
        assertEquals("考官", SPUtils.get(splash, "SP_ROLE", ""));
    }
}
