/*
 * Covers clocking in on the training class detail. open logs in and starts the screen with the
 * list's extras, sign reads today's record for a class from the store, and clockIn waits for the
 * button with the expected label before pressing it. The first test clocks in and then out on
 * JKT2024005 and makes up a sign-in on JKT2024001. The second checks that a not-started class
 * shows no button, and that a server refusal shows its message without adding a record.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.MyUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** G12 签到、签退、补签，以及签到的状态检查。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherClassDetailActivityTest extends AppTest {

    /** 培训班列表点开的详情页，带列表给的extra。 */
    private static GoldTeacherClassDetailActivity open(String id, String trainState, String number) {
        loggedIn("u-gold", "[1]", "金牌培训师");
        return start(GoldTeacherClassDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoldTeacherClassDetailActivity.class)
                .putExtra("id", id).putExtra("trainState", trainState).putExtra("number", number).putExtra("type", "中国舞"));
    }

    /** 今天这个班的签到记录的字段，没有时为null。 */
    private String sign(String number, String field) {
        for (com.google.gson.JsonObject s : server.store.where("goldSigns", "number", number)) {
            // Matches today's date as LocalDate prints it, so records for other days are skipped,
            // and it returns the first match.
            if (s.get("date").getAsString().equals(LocalDate.now().toString())) return s.get(field).getAsString();
        }
        return null;
    }

    /** 按签到键；防连点按真实时钟记着上次点击，这里当作已过了1秒。 */
    private static void clockIn(GoldTeacherClassDetailActivity a, String label) {
        waitUntil(label, () -> a.findViewById(R.id.rl_clockin_btn).getVisibility() == View.VISIBLE && text(a, R.id.tv_clockin_text).equals(label));
        ReflectionHelpers.setStaticField(MyUtils.class, "lastClickTime", 0L);
        click(a, R.id.rl_clockin_btn);
    }

    @Test
    public void clockInOutAndMakeUp() {
        // JKT2024005 今天是最后一个培训日
        GoldTeacherClassDetailActivity a = open("c5", "2", "JKT2024005");
        clockIn(a, "签到");
        waitUntil("clocked in", () -> sign("JKT2024005", "beginTime") != null);
        // The screen must show the same time string the server stored.
        waitUntil("shown", () -> text(a, R.id.tv_start_time).equals(sign("JKT2024005", "beginTime")));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // 再按一次是下课签到
        clockIn(a, "签到");
        // The record already exists from the clock-in, with endTime empty until the clock-out
        // fills it.
        waitUntil("clocked out", () -> !sign("JKT2024005", "endTime").isEmpty());

        // JKT2024001 可补签
        GoldTeacherClassDetailActivity b = open("c1", "2", "JKT2024001");
        clockIn(b, "补签");
        waitUntil("made up", () -> sign("JKT2024001", "beginTime") != null);
    }

    @Test
    public void clockInRules() {
        // 未开始的班不取打卡列表，也就没有签到键（键上没有签到类型，按了会崩溃）
        GoldTeacherClassDetailActivity a = open("c2", "3", "JKT2024002");
        waitUntil("detail", () -> text(a, R.id.tv_number).equals("JKT2024002"));
        // Lets every pending reply arrive before checking the button, so a late reply cannot show
        // it after the assert.
        drainReplies();
        assertEquals(View.GONE, a.findViewById(R.id.rl_clockin_btn).getVisibility());

        // 服务端拒绝（今天已签过）时显示它的消息，不当成功
        server.store.add("goldSigns", JsonParser.parseString("{signId: 'sg9', number: 'JKT2024001', date: '" + LocalDate.now()
                + "', beginTime: '09:00:00', endTime: ''}").getAsJsonObject());
        GoldTeacherClassDetailActivity b = open("c1", "2", "JKT2024001");
        clockIn(b, "补签");
        waitUntil("refused", () -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the seeded record.
        assertEquals(1, server.store.where("goldSigns", "number", "JKT2024001").size());
    }
}
