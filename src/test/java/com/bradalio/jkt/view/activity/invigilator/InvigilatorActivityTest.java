/*
 * Exercises the invigilator's recording sessions, which the server keeps as "lives" records with a
 * numeric status. Before each test the user is logged in as the invigilator, and camera, audio and
 * storage permissions are granted so recording and photo picking never wait on a prompt. Small
 * helpers read list rows, read a record's status and press the confirm button of the latest
 * dialog. The tests cover the list tabs, adding a session from a scanned code, viewing, deleting,
 * recording with pause and end, the add form's checks and the push screen's failure paths. The
 * statuses seen are 2 while recording or paused, 3 for 702 before it ends, and 4 once ended.
 */
package com.bradalio.jkt.view.activity.invigilator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** I1 sessions by tab, I2 add, I3 view, I4 delete, I5 record (pause, end), and the checks they rest on. */
@RunWith(RobolectricTestRunner.class)
public class InvigilatorActivityTest extends AppTest {

    @Before
    public void invigilator() {
        loggedIn("u-invig", "[2]", "监考");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static RecyclerView list(InvigilatorActivity a) {
        return a.findViewById(R.id.rv_list);
    }

    private static String rowText(InvigilatorActivity a, int pos, int id) {
        return ((TextView) row(list(a), pos, id)).getText().toString();
    }

    /**
     * Reads the status as an int from the server's record; a missing id makes find return nothing,
     * and the get then fails rather than returning a status.
     */
    private int status(String id) {
        return server.store.find("lives", "id", id).get("status").getAsInt();
    }

    /**
     * dialog_confirm_sure is the sure button of the app's confirm dialog; each call follows right
     * after the click that opened that dialog.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
    }

    @Test
    public void listsSessionsByTab() {
        InvigilatorActivity a = start(InvigilatorActivity.class);
        assertEquals("2024夏季考级北京考点", rowText(a, 0, R.id.tv_name));
        assertEquals("未开始", rowText(a, 0, R.id.tv_state));
        assertEquals("继续录制", rowText(a, 1, R.id.tv_start));
        // The first tab holds two sessions: 701, not started, and a paused one whose start button
        // reads "继续录制".
        assertEquals(2, list(a).getAdapter().getItemCount());
        click(a, R.id.ll_2);
        // Switching to ll_2 reloads from the server, so the count is polled until the single
        // submitted session arrives.
        waitUntil("submitted tab", () -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("已提交", rowText(a, 0, R.id.tv_state));
        assertEquals("KJ2024031", rowText(a, 0, R.id.tv_number));
    }

    @Test
    public void addsAScannedSessionWithDateAndPhoto() throws Exception {
        InvigilatorActivity a = start(InvigilatorActivity.class);
        row(list(a), 1, R.id.tv_name);
        click(a, R.id.tv_add);
        InvigilatorAddActivity add = next(a, InvigilatorAddActivity.class);
        click(add, R.id.iv_scan);
        // The scan screen is built from the intent that the add screen started for a result, and
        // it is then given a code directly through onScanQRCodeSuccess, with no camera involved.
        InvigilatorQrcodeActivity scan = Robolectric.buildActivity(InvigilatorQrcodeActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        scan.onScanQRCodeSuccess("KJ2024099");
        // The scan screen finishes with result code 2, and the same code and result intent are
        // passed back to the add screen, which copies the code into et_number.
        assertEquals(2, shadowOf(scan).getResultCode());
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 2, shadowOf(scan).getResultIntent());
        assertEquals("KJ2024099", text(add, R.id.et_number));
        type(add, R.id.et_name, "2024秋季考级上海考点");
        click(add, R.id.tv_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 9 is October and the field shows
        // "2024-10-12".
        date.updateDate(2024, 9, 12);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals("2024-10-12", text(add, R.id.tv_date));

        // The first cell of rl_images is the add button; after one picked photo is uploaded the
        // adapter's count goes up to two.
        row(add.findViewById(R.id.rl_images), 0, R.id.iv_add).performClick();
        picked(add, photo("site"));
        waitUntil("photo uploaded", () -> ((RecyclerView) add.findViewById(R.id.rl_images)).getAdapter().getItemCount() == 2);
        // The upload is stored under dictName "app视频录制附件", which is how the test finds it.
        assertNotNull(server.store.find("files", "dictName", "app视频录制附件"));

        click(add, R.id.tv_next);
        // The session record is found by its scanned examSerialNo, and it carries the chosen date
        // and the logged-in uuid.
        waitUntil("session added", () -> server.store.find("lives", "examSerialNo", "KJ2024099") != null);
        JsonObject live = server.store.find("lives", "examSerialNo", "KJ2024099");
        assertEquals("2024-10-12", live.get("beginDate").getAsString());
        assertEquals("u-invig", live.get("uuid").getAsString());
        waitUntil("toast", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        // 列表收到刷新消息
        waitUntil("list refreshed", () -> list(a).getAdapter().getItemCount() == 3);
    }

    @Test
    public void viewsASession() {
        InvigilatorActivity a = start(InvigilatorActivity.class);
        row(list(a), 0, R.id.ll_item).performClick();
        InvigilatorDetailActivity detail = next(a, InvigilatorDetailActivity.class);
        waitUntil("detail", () -> text(detail, R.id.tv_name).equals("2024夏季考级北京考点"));
        assertEquals("KJ2024061", text(detail, R.id.tv_number));
        assertEquals("刘负责", text(detail, R.id.tv_person));
        assertEquals("13900000001", text(detail, R.id.tv_phone));
    }

    @Test
    public void deletesANotStartedSession() {
        InvigilatorActivity a = start(InvigilatorActivity.class);
        // Row 0 is session 701, which has not started, so it can be deleted; the list then reloads
        // down to one row.
        row(list(a), 0, R.id.tv_delete).performClick();
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.find("lives", "id", "701"));
        waitUntil("reloaded", () -> list(a).getAdapter().getItemCount() == 1);
    }

    @Test
    public void recordsPausesAndEndsASession() {
        InvigilatorActivity a = start(InvigilatorActivity.class);
        row(list(a), 0, R.id.tv_start).performClick();
        // The note screen starts only after a request has answered, so the test polls for it
        // before taking it.
        waitUntil("note screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        InvigilatorNoteActivity note = next(a, InvigilatorNoteActivity.class);
        click(note, R.id.tv_next);
        LivePushActivity live = next(note, LivePushActivity.class);
        assertEquals("701", live.getIntent().getStringExtra("id"));
        // A little over a second has to pass before the push screen shows "录制中"; by then the
        // server has set 701 to status 2.
        idleFor(1100);
        assertEquals("录制中", text(live, R.id.tv_state));
        assertEquals(2, status("701"));
        // 暂停：离开录制页，不结束
        click(live, R.id.tv_pause);
        confirm();
        assertTrue(live.isFinishing());
        assertEquals(2, status("701"));

        // 继续暂停的录制，然后结束
        TextView resume = (TextView) row(list(a), 1, R.id.tv_start);
        assertEquals("继续录制", resume.getText().toString());
        resume.performClick();
        waitUntil("note screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        note = next(a, InvigilatorNoteActivity.class);
        click(note, R.id.tv_next);
        LivePushActivity again = next(note, LivePushActivity.class);
        click(again, R.id.tv_stop);
        assertEquals("结束录制后不可重新开始，是否结束？", promptText());
        confirm();
        // Ending sets 702 to status 4 and closes the push screen; the list then drops it and keeps
        // one row.
        waitUntil("ended", () -> status("702") == 4);
        waitUntil("toast", () -> "结束成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
        waitUntil("list refreshed", () -> list(a).getAdapter().getItemCount() == 1);
    }

    @Test
    public void addChecksStopTheSubmit() {
        InvigilatorAddActivity add = start(InvigilatorAddActivity.class);
        // Each case is number, name and expected prompt, in the order the form checks them: empty
        // number, a number in the wrong form, empty name, then no date.
        String[][] cases = {{"", "", "请填写活动编号"}, {"KJ=1", "", "活动编号有误，请重新输入"}, {"KJ1", "", "请填写活动名称"},
                {"KJ1", "考点", "请选择活动日期"}};
        for (String[] c : cases) {
            type(add, R.id.et_number, c[0]);
            type(add, R.id.et_name, c[1]);
            click(add, R.id.tv_next);
            assertEquals(c[2], promptText());
            // Dismissing each prompt makes sure promptText reads the next case's message and not
            // an old one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        drainReplies();
        // After every pending reply has been handled the server still holds its three seeded
        // lives, so none of the checks let a request through.
        assertEquals(3, server.store.list("lives").size());
    }

    @Test
    public void recordingNeedsAPushUrlAndAnEndTheServerTakes() {
        // Without an "rtmp" extra the push screen has no address, so it shows the failure prompt
        // and hides the stop button.
        LivePushActivity noUrl = Robolectric.buildActivity(LivePushActivity.class,
                new Intent().putExtra("id", "701")).setup().get();
        assertEquals("录制失败，录制地址获取失败。", promptText());
        assertEquals(android.view.View.GONE, noUrl.findViewById(R.id.tv_stop).getVisibility());

        // 不是自己的录制：服务器不让结束，页面不关
        loggedIn("u-trainee", "[]", "普通用户");
        LivePushActivity other = Robolectric.buildActivity(LivePushActivity.class,
                new Intent().putExtra("id", "702").putExtra("rtmp", "rtmp://127.0.0.1/live/702")).setup().get();
        click(other, R.id.tv_stop);
        confirm();
        waitUntil("end refused", () -> "录制信息不存在".equals(promptText()));
        assertFalse(other.isFinishing());
        assertEquals(3, status("702"));
    }
}
