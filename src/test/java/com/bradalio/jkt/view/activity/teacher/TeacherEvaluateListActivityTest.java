/*
 * A trainee rates the gold teacher of application a6 from the first tab of the evaluation list,
 * then finds the same item read-only on the second tab. tab() reaches the RecyclerView inside the
 * i-th fragment held by the support fragment manager, so the tabs are found by the order their
 * fragments were added. The detail screen posts the rating and comment, and on success both tabs
 * reload.
 */
package com.bradalio.jkt.view.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.google.gson.JsonObject;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** T8 evaluate the gold teacher and the training site (TeacherEvaluateListActivity → TeacherEvaluateDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class TeacherEvaluateListActivityTest extends AppTest {

    private static RecyclerView tab(TeacherEvaluateListActivity list, int i) {
        // The index is the fragment's position in getFragments, and getView must already exist, so
        // the fragments need to be created by the time this runs.
        Fragment f = list.getSupportFragmentManager().getFragments().get(i);
        return f.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void evaluateThenSeeItEvaluated() {
        loggedIn("u-trainee", "[]", "普通用户");
        TeacherEvaluateListActivity list = start(TeacherEvaluateListActivity.class);
        row(tab(list, 0), 0, R.id.ll_item).performClick();
        TeacherEvaluateDetailActivity detail = next(list, TeacherEvaluateDetailActivity.class);
        waitUntil("detail", () -> "李金华".equals(text(detail, R.id.tv_gold_teacher)));
        ((ScaleRatingBar) detail.findViewById(R.id.simpleRatingBar)).setRating(4);
        assertEquals("8分", text(detail, R.id.tv_sorce));
        type(detail, R.id.et_comment, "讲解细致");
        click(detail, R.id.tv_commit);
        waitUntil("evaluated", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        JsonObject a6 = server.store.find("trainApplies", "id", "a6");
        assertEquals("8", a6.get("evaluateLevel").getAsString());
        assertEquals("10", a6.get("trainSiteEvaluateLevel").getAsString());
        assertEquals("讲解细致", a6.get("evaluateContent").getAsString());

        // 两个标签按“评价成功”重新加载：已评价里只读显示分数和评语
        waitUntil("reload", () -> tab(list, 0).getVisibility() == View.GONE);
        row(tab(list, 1), 0, R.id.ll_item).performClick();
        TeacherEvaluateDetailActivity done = next(list, TeacherEvaluateDetailActivity.class);
        waitUntil("evaluated detail", () -> "8分".equals(text(done, R.id.tv_sorce)));
        assertEquals("讲解细致", text(done, R.id.tv_comment));
        // In the rated view the comment is shown as text and the commit button is made INVISIBLE,
        // not GONE.
        assertEquals(View.INVISIBLE, done.findViewById(R.id.tv_commit).getVisibility());
    }
}
