/*
 * A trainee's results list and one result's detail are checked. Row 1 has passed and has been
 * evaluated, and its detail shows the class number, the filing state and the registration image.
 * Tapping the certificate opens PhotoViewActivity with the picture's full server address.
 */
package com.bradalio.jkt.view.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T7 my results and certificates (TeacherResultListActivity → TeacherResultDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class TeacherResultListActivityTest extends AppTest {

    @Test
    public void resultsAndCertificates() {
        loggedIn("u-trainee", "[]", "普通用户");
        TeacherResultListActivity list = start(TeacherResultListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_result);
        assertEquals("合格", ((android.widget.TextView) row(rv, 1, R.id.tv_result)).getText().toString());
        // tv_evaluated is shown only for the row that has been evaluated; row 0 hides it with
        // GONE.
        assertEquals(View.VISIBLE, row(rv, 1, R.id.tv_evaluated).getVisibility());
        assertEquals(View.GONE, row(rv, 0, R.id.tv_evaluated).getVisibility());
        row(rv, 1, R.id.ll_item).performClick();
        TeacherResultDetailActivity detail = next(list, TeacherResultDetailActivity.class);
        assertEquals("JKT2023006", text(detail, R.id.tv_number));
        // This record's tv_4 reads "已备案", and iv_zhuce is visible for it.
        assertEquals("已备案", text(detail, R.id.tv_4));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_zhuce).getVisibility());
        click(detail, R.id.iv_shizi);
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The picture extra is the server base joined with the stored file path.
        assertEquals(server.base() + "/files/seed-certificate.jpg", photo.getStringExtra("picture"));
    }
}
