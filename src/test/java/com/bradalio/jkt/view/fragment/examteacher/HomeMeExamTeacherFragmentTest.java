/*
 * Logs in as an examiner, opens the me tab, waits for the name on the profile card and picks a
 * photo through the avatar. The test ends once the examTeachers record on the test server holds an
 * avatar ending in avatar.jpg. Photo permissions are granted before MainActivity starts.
 */
package com.bradalio.jkt.view.fragment.examteacher;



import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E2 考官首页我的：资料卡，更换头像。 */
@RunWith(RobolectricTestRunner.class)
public class HomeMeExamTeacherFragmentTest extends AppTest {

    @Test
    public void meTabShowsNameAndUploadsAvatar() throws Exception {
        loggedIn("u-exam", "[10]", "考官");
        grantPhotoPermissions();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        waitUntil("name", () -> "周考官".equals(text(main, R.id.tv_name)));
        click(main, R.id.iv_icon);
        picked(main, photo("avatar"));
        waitUntil("avatar kept", () -> server.store.find("examTeachers", "uuid", "u-exam").get("avatar").getAsString().endsWith("avatar.jpg"));
    }
}
