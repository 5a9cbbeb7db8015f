/*
 * Opens attendance for class c5, taps one student twice, presses next from row 2 of the list, and
 * checks the attendance stored for a51 and a52. It also checks that the result screen opens for
 * the same class.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G16 考勤：点学员在 全勤→迟到→缺勤 间切换，提交后转去评定成绩。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherAttendanceActivityTest extends AppTest {

    @Test
    public void attendanceIsKeptAndLeadsToResults() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherAttendanceActivity attendance = start(GoldTeacherAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherAttendanceActivity.class)
                        .putExtra("classId", "c5").putExtra("danceType", "1"));
        RecyclerView list = attendance.findViewById(R.id.rl_list);
        View chen = row(list, 1, R.id.ll_item);
        // Two taps on row 1; the store then holds 2 for a51, while a52 keeps 1.
        chen.performClick();
        chen.performClick();
        row(list, 2, R.id.tv_next).performClick();
        // peek leaves the started screen queued for next() below.
        waitUntil("attendance kept", () -> shadowOf(attendance).peekNextStartedActivity() != null);
        assertEquals("2", server.store.find("trainApplies", "id", "a51").get("attendance").getAsString());
        assertEquals("1", server.store.find("trainApplies", "id", "a52").get("attendance").getAsString());
        GoldTeacherResultActivity result = next(attendance, GoldTeacherResultActivity.class);
        assertEquals("c5", result.getIntent().getStringExtra("classId"));
    }
}
