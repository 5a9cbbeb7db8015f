/*
 * Hosts two help fragments in plain FragmentActivity instances. The first is the fragment
 * FragmentFactory builds for TAB_ASSFRAGMENT, which shows the trainee manual title for a 普通用户 and
 * opens AssDetailActivity from its book row. The second is HomeSkillFragment, whose WebView must
 * load the trainee manual page. commitNow attaches each fragment at once, so its views exist
 * before the first lookup.
 */
package com.bradalio.jkt.view.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.AssDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * T12 help and manuals for 普通用户. MainActivity gives 普通用户 the 课程 tab where 金牌培训师 has the help tab
 * (HomeAssFragment), and nothing creates HomeSkillFragment (gaps/screens.md §6): both are hosted here in a
 * plain FragmentActivity, HomeAssFragment as FragmentFactory makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAssFragmentTest extends AppTest {

    @Test
    public void traineeManuals() {
        // The login sets the 普通用户 role, which decides the manual title and page that the fragments
        // show.
        loggedIn("u-trainee", "[]", "普通用户");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentFactory.getInstatic().createFragment(FragmentFactory.TAB_ASSFRAGMENT)).commitNow();
        assertEquals("培训学员操作手册", text(host, R.id.tv_title));
        click(host, R.id.ll_book);
        next(host, AssDetailActivity.class);

        FragmentActivity skillHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        skillHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeSkillFragment()).commitNow();
        // The fragment puts its WebView as the first child of rl_webview, so the test reaches it
        // by index.
        WebView web = (WebView) ((RelativeLayout) skillHost.findViewById(R.id.rl_webview)).getChildAt(0);
        // The Robolectric shadow records the last URL given to the WebView, which the test
        // compares.
        assertEquals("https://manuals.example/manual-student.html", shadowOf(web).getLastLoadedUrl());
    }
}
