/*
 * Tests the first tab of MainActivity for an ordinary user. News is grouped by a category bar, the
 * carousel advances on its own timer, and a news row opens NewsDetailActivity with a title and
 * url. A certificate number lookup opens QueryResultActivity. Two more cases check that a lookup
 * reply arriving after the screen is destroyed starts nothing, and that with the category list
 * emptied on the server the bar hides and all news show. list looks the news list up by id on each
 * call.
 */
package com.bradalio.jkt.view.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.NewsDetailActivity;
import com.bradalio.jkt.view.activity.common.QueryResultActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** T1 news by category, carousel, article; T2 quick certificate lookup: the 普通用户 home's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest extends AppTest {

    @Test
    public void newsByCategoryCarouselAndArticle() {
        loggedIn("u-trainee", "[]", "普通用户");
        MainActivity main = start(MainActivity.class);
        // The list is null until the tab's view exists and has no adapter until the news reply
        // lands.
        waitUntil("news", () -> list(main) != null && list(main).getAdapter() != null);
        ViewPager carousel = main.findViewById(R.id.vp_news);
        // Two children in the bar means two categories.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_category_bar)).getChildCount());
        int page = carousel.getCurrentItem();
        // Running the looper clock 3100 ms fires the carousel's delayed step, moving it exactly
        // one page.
        idleFor(3100);
        assertEquals(page + 1, carousel.getCurrentItem());
        assertEquals(1, list(main).getAdapter().getItemCount());
        list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_newsitem).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("优秀学员作品展示", article.getStringExtra("title"));
        // Only the suffix of the article url is checked.
        assertTrue(article.getStringExtra("url").endsWith(".html"));

        // 第二个分类：只有一条，不进轮播
        ((LinearLayout) main.findViewById(R.id.ll_category_bar)).getChildAt(1).performClick();
        // The hidden carousel area is the sign that category 2's reply has landed.
        waitUntil("category 2", () -> main.findViewById(R.id.rl_viewpager).getVisibility() == View.GONE);
        assertEquals(1, list(main).getAdapter().getItemCount());
        list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_newsitem).performClick();
        assertEquals("关于暑期考级安排的通知", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void quickCertificateLookupById() {
        loggedIn("u-trainee", "[]", "普通用户");
        MainActivity main = start(MainActivity.class);
        // The lookup field exists only once the tab's view is made.
        waitUntil("news", () -> main.findViewById(R.id.et_cert_number) != null);
        type(main, R.id.et_cert_number, "110101199205161228");
        click(main, R.id.tv_cert_entry_query);
        waitUntil("lookup", () -> shadowOf(main).peekNextStartedActivity() != null);
        QueryResultActivity result = next(main, QueryResultActivity.class);
        // The result screen shows the labelled certificate number and name found for this ID.
        assertEquals("证书编号：ZW2023000612", text(result, R.id.tv_number));
        assertEquals("姓名：张小舞", text(result, R.id.tv_name));
    }

    @Test
    public void aLookupReplyAfterLeavingTheHomeIsDropped() {
        loggedIn("u-trainee", "[]", "普通用户");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("news", () -> main.get().findViewById(R.id.et_cert_number) != null);
        type(main.get(), R.id.et_cert_number, "110101199205161228");
        click(main.get(), R.id.tv_cert_entry_query);
        // 回复到来之前退出首页
        main.pause().stop().destroy();
        // Drains now instead of in teardown, so the late reply lands before the assertion, which
        // checks that it started nothing.
        drainReplies();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void withoutCategoriesAllNewsShow() {
        // Replaces the server's categories with an empty array before the screen asks for them.
        server.store.data.add("newsCategories", new JsonArray());
        loggedIn("u-trainee", "[]", "普通用户");
        MainActivity main = start(MainActivity.class);
        waitUntil("news", () -> list(main) != null && list(main).getAdapter() != null);
        // With no categories the bar is hidden and both news items show.
        assertEquals(View.GONE, main.findViewById(R.id.ll_category_bar).getVisibility());
        assertEquals(2, list(main).getAdapter().getItemCount());
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rl_newslist);
    }
}
