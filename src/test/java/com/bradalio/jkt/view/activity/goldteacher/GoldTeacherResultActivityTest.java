/*
 * Covers rating the trainees of class c5 and sending the results. results() opens the class detail
 * with trainState "2", waits for the button to read "提交成绩", clicks it and takes the
 * GoldTeacherResultActivity it starts. Rows are rated pass or fail, and a fail needs a reason. The
 * submit control sits in the row after the two trainees, and each press either opens a confirming
 * check screen or shows a dialog naming the first problem. A confirmed submit stores the results,
 * moves the class to train_state "0" and opens the report screen for the same class.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G17 评定学员成绩（GoldTeacherResultActivity、GoldTeacherResultCheckActivity），及其提交前的检查。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherResultActivityTest extends AppTest {

    private static GoldTeacherResultActivity results() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherClassDetailActivity detail = start(GoldTeacherClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherClassDetailActivity.class)
                        .putExtra("id", "c5").putExtra("trainState", "2").putExtra("number", "JKT2024005"));
        // The button text is set from the loaded detail, so waiting on it keeps the click from
        // hitting a screen that has not loaded yet.
        waitUntil("提交成绩", () -> text(detail, R.id.tv_next).equals("提交成绩"));
        click(detail, R.id.tv_next);
        return next(detail, GoldTeacherResultActivity.class);
    }

    /**
     * Reads tv_note from the latest dialog; the same helper reads the confirm dialog's count and
     * the messages that block a submit.
     */
    private static String dialogNote() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_note)).getText().toString();
    }

    @Test
    public void resultsAreSubmittedAfterConfirming() {
        GoldTeacherResultActivity result = results();
        RecyclerView list = result.findViewById(R.id.rl_list);
        row(list, 0, R.id.ll_hege).performClick();
        row(list, 1, R.id.ll_buhege).performClick();
        ((EditText) row(list, 1, R.id.et_reason)).setText("组合动作不熟练");
        // Position 2 holds the submit control, after the two trainee rows.
        row(list, 2, R.id.tv_next).performClick();
        GoldTeacherResultCheckActivity check = next(result, GoldTeacherResultCheckActivity.class);
        assertEquals("合格人数:(1人)", text(check, R.id.tv_hege));
        // With one trainee passed, the confirm dialog's note is just the pass count, "1".
        assertEquals("1", dialogNote());
        click(check, R.id.tv_next);
        waitUntil("results sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("c5", next(check, GoldTeacherReportActivity.class).getIntent().getStringExtra("classId"));
        // a51 passed and is stored with gold_result "0"; a52 failed and its reason is stored in
        // resultBackInfo.
        assertEquals("0", server.store.find("trainApplies", "id", "a51").get("gold_result").getAsString());
        assertEquals("组合动作不熟练", server.store.find("trainApplies", "id", "a52").get("resultBackInfo").getAsString());
        assertEquals("0", server.store.find("trainClasses", "id", "c5").get("train_state").getAsString());
    }

    @Test
    public void unratedTraineeOrFailWithoutReasonStopsSubmit() {
        GoldTeacherResultActivity result = results();
        RecyclerView list = result.findViewById(R.id.rl_list);
        row(list, 2, R.id.tv_next).performClick();
        // Nothing rated yet, so the message names the first trainee by position and name, "1" and
        // "刘一".
        assertEquals("1刘一学员成绩未评定", dialogNote());
        row(list, 0, R.id.ll_hege).performClick();
        row(list, 1, R.id.ll_buhege).performClick();
        row(list, 2, R.id.tv_next).performClick();
        // The second trainee is marked as a fail with no reason typed, so the message names them
        // and asks for the reason.
        assertEquals("2陈二成绩不合格，请填写不合格原因", dialogNote());
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
