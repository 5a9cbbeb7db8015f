/*
 * Opens class c1's detail as the gold teacher, waits until its number shows, follows the list
 * button and checks that the first signed-up trainee is 张小舞.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G13 进行中培训班的报名学员名单。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherStudentListActivityTest extends AppTest {

    @Test
    public void classDetailListsSignedUpTrainees() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherClassDetailActivity detail = start(GoldTeacherClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherClassDetailActivity.class)
                        .putExtra("id", "c1").putExtra("trainState", "2").putExtra("number", "JKT2024001"));
        // The number appears once the detail request has answered, so the list button is pressed
        // only after the class is known.
        waitUntil("class detail", () -> text(detail, R.id.tv_number).equals("JKT2024001"));
        click(detail, R.id.tv_list);
        GoldTeacherStudentListActivity list = next(detail, GoldTeacherStudentListActivity.class);
        assertEquals("张小舞", ((TextView) row(list.findViewById(R.id.rl_list), 0, R.id.tv_name)).getText().toString());
    }
}
