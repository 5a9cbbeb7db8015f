package com.bradalio.jkt.view.fragment.goldteacher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G2 金牌培训师“我的”标签：姓名，换头像。 */
@RunWith(RobolectricTestRunner.class)
public class HomeMeGoldTeacherFragmentTest extends AppTest {

    @Test
    public void meTabShowsNameAndUploadsAvatar() throws Exception {
        loggedIn("u-gold", "[1]", "金牌培训师");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        waitUntil("name", () -> text(main, R.id.tv_name).equals("李金华"));
        click(main, R.id.iv_icon);
        picked(main, photo("avatar"));
        waitUntil("avatar kept", () -> server.store.find("goldTeachers", "uuid", "u-gold").get("avatar").getAsString().endsWith("avatar.jpg"));
    }
}
