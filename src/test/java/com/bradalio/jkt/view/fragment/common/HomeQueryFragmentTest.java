/*
 * Robolectric tests that drive the certificate search fragment through its name and number fields
 * and its search button. They check three things: the result screen a match opens, the prompts
 * shown for missing input and for a failed search, and that a reply arriving after the fragment is
 * removed opens nothing. Each test builds its host through host(), then types, clicks and waits
 * with helpers inherited from AppTest.
 */
package com.bradalio.jkt.view.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.QueryResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * T3 certificate search. Nothing in the app creates HomeQueryFragment (FragmentFactory's TAB_SEARCH_FRAGMENT has no
 * caller, gaps/screens.md §6), so the test hosts it, as FragmentFactory makes it, in a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeQueryFragmentTest extends AppTest {

    /**
     * Logs in before the fragment exists, then adds it with commitNow so its views can be found by
     * id as soon as this returns.
     */
    private FragmentActivity host() {
        loggedIn("u-trainee", "[]", "普通用户");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentFactory.getInstatic().createFragment(FragmentFactory.TAB_SEARCH_FRAGMENT)).commitNow();
        return host;
    }

    @Test
    public void searchByCertificateNumberShowsCertificate() {
        FragmentActivity host = host();
        type(host, R.id.et_name, "张小舞");
        type(host, R.id.et_number, "ZW2023000612");
        click(host, R.id.tv_search);
        // The search answers asynchronously, so the test polls until an activity has been started
        // before it reads that activity.
        waitUntil("search", () -> shadowOf(host).peekNextStartedActivity() != null);
        QueryResultActivity result = next(host, QueryResultActivity.class);
        assertEquals("证书编号：ZW2023000612", text(result, R.id.tv_number));
        assertEquals("1/1", text(result, R.id.tv_page));
    }

    @Test
    public void inputChecksAndFailedSearch() {
        FragmentActivity host = host();
        click(host, R.id.tv_search);
        assertEquals("请输入姓名", promptText());
        type(host, R.id.et_name, "张小舞");
        click(host, R.id.tv_search);
        assertEquals("请输入证书编号", promptText());
        // Tapping this row switches the search to ID number, so the same empty number field now
        // gets a different prompt.
        click(host, R.id.ll_id_number);
        click(host, R.id.tv_search);
        assertEquals("请输入身份证号", promptText());
        // 按身份证号查：证书编号当作身份证号查不到
        type(host, R.id.et_number, "ZW2023000612");
        click(host, R.id.tv_search);
        waitUntil("search", () -> promptText().startsWith("查询失败"));
        assertEquals("查询失败：未查询到证书信息，请核对后重试", promptText());
        // A failed search must leave no started activity behind.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aReplyAfterLeavingTheScreenIsDropped() {
        FragmentActivity host = host();
        type(host, R.id.et_name, "张小舞");
        type(host, R.id.et_number, "ZW2023000612");
        click(host, R.id.tv_search);
        // 回复到来之前离开本页
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        // Pending replies are let through only after the fragment is gone, so the assertion below
        // checks that none of them opened the result screen.
        drainReplies();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
