/*
 * Logs in as a gold trainer, opens the me tab, waits for the name on the profile card and picks a
 * photo through the avatar. The test ends once the goldTeachers record on the test server holds an
 * avatar ending in avatar.jpg. Photo permissions are granted before MainActivity starts.
 */
package com.bradalio.jkt.view.fragment.goldteacher;



import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G2 金牌培训师“我的”标签：姓名，换头像。 */
@RunWith(RobolectricTestRunner.class)
public class HomeMeGoldTeacherFragmentTest extends AppTest {

    @Test
    public void meTabShowsNameAndUploadsAvatar() throws Exception {
        loggedIn("u-gold", "[1]", "金牌培训师");
        grantPhotoPermissions();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        waitUntil("name", () -> text(main, R.id.tv_name).equals("李金华"));
        click(main, R.id.iv_icon);
        picked(main, photo("avatar"));
        waitUntil("avatar kept", () -> server.store.find("goldTeachers", "uuid", "u-gold").get("avatar").getAsString().endsWith("avatar.jpg"));
    }
}
