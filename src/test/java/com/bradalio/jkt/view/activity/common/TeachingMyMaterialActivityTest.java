/*
 * Drives the material screens end to end against the test server. A dance type tab on the teaching
 * material screen fills a course list. A course opens its own paged screen, whose rows start the
 * audio player, the picture viewer or the web view, each with the file's name or url as extras.
 * The page helper waits on a pager fragment until its list has an adapter, and AppTest's row then
 * lays that list out so the wanted row exists. The second test recreates each screen and reads the
 * rebuilt fragments by their pager tag, to check that they load their content again.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** C13 browse teaching material: dance type tab, a course, its audio, a picture document and another document. */
@RunWith(RobolectricTestRunner.class)
public class TeachingMyMaterialActivityTest extends AppTest {

    /** The list of page pos of the screen's pager, once it has rows. */
    private static RecyclerView page(Activity a, int pos) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Polls until the page's fragment has a view and its rv_result list has an adapter; either
        // can still be missing until the server reply lands, and without an adapter row would
        // never find a holder.
        waitUntil("page " + pos, () -> {
            View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pos).getView();
            return v != null && ((RecyclerView) v.findViewById(R.id.rv_result)).getAdapter() != null;
        });
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pos).getView().findViewById(R.id.rv_result);
    }

    @Test
    public void browsesACoursesAudioAndDocuments() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        // Appends a PDF to course 601's file array in the server's store before the screen asks
        // for it, so the documents page shows it at row 1, behind the picture at row 0; the last
        // two assertions rely on that order.
        server.store.find("courses", "id", "601").getAsJsonArray("courseMaterialFile")
                .add(JsonParser.parseString("{url: '" + server.base() + "/files/plan.pdf', name: '1级教案.pdf'}"));
        TeachingMyMaterialActivity my = start(TeachingMyMaterialActivity.class);
        click(my, R.id.ll_tsbl);
        RecyclerView courses = page(my, 1);
        assertEquals("天使芭蕾1级教材", ((TextView) row(courses, 0, R.id.tv_name)).getText().toString());
        row(courses, 0, R.id.ll_item).performClick();
        // next builds the course screen from the intent the list actually started, so it gets that
        // row's extras.
        TeachingMaterialActivity course = next(my, TeachingMaterialActivity.class);

        row(page(course, 0), 0, R.id.ll_item).performClick();
        VideoActivity audio = next(course, VideoActivity.class);
        assertEquals("1级组合音乐.wav", audio.getIntent().getStringExtra("name"));
        // Only the url prefix is checked, so the test does not depend on the stored file's name.
        assertTrue(audio.getIntent().getStringExtra("url").startsWith(server.base() + "/files/"));

        // The documents tab is clicked before page 2 is read, so that page is the one being
        // filled.
        click(course, R.id.ll_files);
        row(page(course, 2), 0, R.id.ll_item).performClick();
        assertTrue(next(course, PhotoViewActivity.class).getIntent().getStringExtra("picture").endsWith(".png"));
        row(page(course, 2), 1, R.id.ll_item).performClick();
        // The document added above opens in WebViewActivity with its url unchanged.
        assertEquals(server.base() + "/files/plan.pdf", next(course, WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void pagesKeepTheirContentWhenTheScreensAreRecreated() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        // The screen is kept as a controller, which recreate needs.
        ActivityController<TeachingMyMaterialActivity> my = Robolectric.buildActivity(TeachingMyMaterialActivity.class).setup();
        click(my.get(), R.id.ll_tsbl);
        // Waits for page 1 to fill, so the screen is recreated with content already shown.
        page(my.get(), 1);
        // 旋转屏幕：系统用无参构造重建各页
        my.recreate();
        // restored fetches the fragment the fragment manager holds under the pager's switcher tag,
        // not the adapter's item, so the test checks the instance the system rebuilt.
        RecyclerView courses = restored(my.get(), 1);
        assertEquals("天使芭蕾1级教材", ((TextView) row(courses, 0, R.id.tv_name)).getText().toString());
        row(courses, 0, R.id.ll_item).performClick();
        // The course screen is also built as a controller from the started intent, so it too can
        // be recreated.
        ActivityController<TeachingMaterialActivity> course = Robolectric.buildActivity(TeachingMaterialActivity.class,
                shadowOf(my.get()).getNextStartedActivity()).setup();
        course.recreate();
        row(restored(course.get(), 0), 0, R.id.ll_item).performClick();
        assertEquals("1级组合音乐.wav", next(course.get(), VideoActivity.class).getIntent().getStringExtra("name"));
    }
}
