/*
 * Opens the "me" tab of a real-named trainee in MainActivity and follows two of its rows: the
 * profile screen with the stored personal details, and the certificate list with one entry. The
 * @Before method does the shared setup and waits until the tab shows the user's name, so each test
 * starts from a loaded tab.
 */
package com.bradalio.jkt.view.activity.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U14 my profile and U15 my certificates, from the "me" tab of a real-named user. */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest extends AppTest {

    /**
     * Set in meTab before every test; each test clicks a row on me and expects the next screen to
     * be started from main.
     */
    MainActivity main;
    View me;

    @Before
    public void meTab() {
        loggedIn("u-trainee", "[]", "普通用户");
        // With SP_IS_REAL_NAME set to "1", the profile row opens UserDataActivity in this setup,
        // whereas the new user in UserRealNameActivityTest gets the real-name screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_IS_REAL_NAME", "1");
        main = start(MainActivity.class);
        me = MainActivityTest.meTab(main).getView();
        // Waiting for the name means the profile load has finished before any row is clicked.
        waitUntil("profile", () -> ((TextView) me.findViewById(R.id.tv_name)).getText().toString().equals("张小舞"));
    }

    @Test
    public void myProfile() {
        me.findViewById(R.id.rl_data).performClick();
        UserDataActivity data = next(main, UserDataActivity.class);
        assertEquals("张小舞", text(data, R.id.tv_name));
        assertEquals("女", text(data, R.id.tv_gender));
        assertEquals("身份证", text(data, R.id.tv_cardtype));
        assertEquals("110101199205161228", text(data, R.id.tv_cardId));
    }

    @Test
    public void myCertificates() {
        me.findViewById(R.id.ll_attestation).performClick();
        UserCertificateListActivity certs = next(main, UserCertificateListActivity.class);
        RecyclerView list = certs.findViewById(R.id.rl_list);
        // The adapter appears after the load; a count of one matches the single certificate in the
        // store.
        waitUntil("certificates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // With one certificate, the no-data view stays hidden.
        assertEquals(View.GONE, certs.findViewById(R.id.ll_nodata).getVisibility());
    }
}
