/*
 * Opens the first news item from the home list and checks that the article page is a served HTML
 * file. It also checks that sharing to an app that is not installed gives a toast. It then checks
 * the assessment info page reached from the gold trainer's second tab. Page and share steps reuse
 * AboutCdaActivityTest's helpers.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C5 read a news article and share it, C6 assessment info page. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest extends AppTest {

    @Test
    public void newsArticleShowsAndShares() {
        loggedIn("u-trainee", "[]", "普通用户");
        MainActivity main = start(MainActivity.class);
        // Right after start the list can be absent or have no adapter, so both are awaited before
        // row 0 is tapped.
        waitUntil("news", () -> main.findViewById(R.id.rl_newslist) != null
                && ((RecyclerView) main.findViewById(R.id.rl_newslist)).getAdapter() != null);
        row(main.findViewById(R.id.rl_newslist), 0, R.id.ll_newsitem).performClick();
        NewsDetailActivity news = next(main, NewsDetailActivity.class);
        String page = AboutCdaActivityTest.page(news);
        assertTrue(page, page.startsWith(server.base() + "/files/") && page.endsWith(".html"));
        AboutCdaActivityTest.share(news, R.id.pengyouquan);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // 没有链接时不能分享
        assertEquals(View.GONE, start(NewsDetailActivity.class).findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void assessmentInfoLoadsItsPage() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_ass).performClick();
        idleFor(10);
        click(main, R.id.ll_book);
        // Unlike the news page, this page is a fixed external address rather than one under
        // server.base().
        assertEquals("http://www.content-host.example/file/mh/teacher", AboutCdaActivityTest.page(next(main, AssDetailActivity.class)));
    }
}
