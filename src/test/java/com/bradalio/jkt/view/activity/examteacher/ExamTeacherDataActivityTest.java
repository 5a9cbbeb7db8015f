/*
 * Opens the exam teacher's profile from the me tab, waits for the name and checks three profile
 * fields. It then checks that tapping the photo opens the photo viewer with the picture URL built
 * from the test server's base address.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E10 考官个人资料。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherDataActivityTest extends AppTest {

    @Test
    public void profileFromTheMeTab() {
        loggedIn("u-exam", "[10]", "考官");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        click(main, R.id.rl_data);
        ExamTeacherDataActivity a = next(main, ExamTeacherDataActivity.class);
        // Waits on the name because the profile arrives after the screen starts; the other fields
        // are read once it is there.
        waitUntil("profile", () -> "周考官".equals(text(a, R.id.tv_name)));
        assertEquals("KG20100001", text(a, R.id.tv_kgzxzbh));
        assertEquals("20", text(a, R.id.tv_csysgznx));
        assertEquals("考务部", text(a, R.id.tv_gzbm));
        click(a, R.id.iv_picture);
        PhotoViewActivity photo = next(a, PhotoViewActivity.class);
        // The picture lives under the running test server, so the expected URL is built from
        // server.base() rather than written out in full.
        assertEquals(server.base() + "/files/seed-exam-photo.jpg", photo.getIntent().getStringExtra("picture"));
    }
}
