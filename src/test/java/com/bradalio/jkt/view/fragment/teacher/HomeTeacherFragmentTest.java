/*
 * Exercises the teacher hub on the trainee's rb_teach tab and the tool screens reached from it.
 * hub() stores the real-name flag, starts MainActivity and waits for ll_training, so every test
 * starts on a laid-out hub. started() pops the next launched intent and returns its class name.
 * With the flag '1', each entry starts its own screen, and the tool fragment is also checked when
 * hosted alone. With '0', tv_note shows, no entry starts anything, and the dialog's tv_data leads
 * to real-name verification.
 */
package com.bradalio.jkt.view.fragment.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.AudioPlayListActivity;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.SignUpQrcodeActivity;
import com.bradalio.jkt.view.activity.common.ToolActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherResultListActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherSignUpListActivity;
import com.bradalio.jkt.view.activity.user.UserRealNameActivity;
import com.bradalio.jkt.view.fragment.common.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** T11 teacher hub (普通用户 home, tab rb_teach: HomeUserTechFragment with HomeTeacherFragment) and tools. */
@RunWith(RobolectricTestRunner.class)
public class HomeTeacherFragmentTest extends AppTest {

    /**
     * isRealName is stored under SP_IS_REAL_NAME before MainActivity starts, and the tests pass
     * '1' or '0'. Waiting for ll_training means later clicks can find the hub's views.
     */
    private MainActivity hub(String isRealName) {
        loggedIn("u-trainee", "[]", "普通用户");
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_IS_REAL_NAME", isRealName);
        grantPhotoPermissions();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_teach).performClick();
        waitUntil("hub", () -> main.findViewById(R.id.ll_training) != null);
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks only the launch
     * caused by the click just before it. If nothing started, it returns null and getComponent()
     * throws.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubOpensApplicationsResultsSignUpAndTools() {
        MainActivity main = hub("1");
        assertEquals(View.GONE, main.findViewById(R.id.tv_note).getVisibility());
        click(main, R.id.ll_training);
        assertEquals(TeacherSignUpListActivity.class.getName(), started(main));
        click(main, R.id.ll_results);
        assertEquals(TeacherResultListActivity.class.getName(), started(main));
        click(main, R.id.ll_apply);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(SignUpQrcodeActivity.class.getName(), scan.getComponent().getClassName());
        // danceType is sent as a string, so getStringExtra reads it; an int extra would read as
        // null here.
        assertEquals("1", scan.getStringExtra("danceType"));
        click(main, R.id.rl_tool);
        ToolActivity tools = next(main, ToolActivity.class);
        click(tools, R.id.rl_audio_play);
        assertEquals(AudioPlayListActivity.class.getName(), started(tools));

        // HomeToolFragment（TAB_TOOL_FRAGMENT）没有谁创建：放进一个普通 FragmentActivity 里
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so rl_audio_play is in the host's view tree for the
        // click that follows. android.R.id.content is the activity's root content frame.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentFactory.getInstatic().createFragment(FragmentFactory.TAB_TOOL_FRAGMENT)).commitNow();
        click(host, R.id.rl_audio_play);
        assertEquals(AudioPlayListActivity.class.getName(), started(host));
    }

    @Test
    public void notRealNamedIsSentToRealNameVerification() {
        MainActivity main = hub("0");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_note).getVisibility());
        // Each row must start nothing. The dialog checked afterwards is the latest one, shown by
        // the last click.
        for (int id : new int[]{R.id.ll_training, R.id.ll_results, R.id.ll_apply}) {
            click(main, id);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_data).performClick();
        assertEquals(UserRealNameActivity.class.getName(), started(main));
    }
}
