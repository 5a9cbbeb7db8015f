/*
 * Opens the leave record list, taps its first row and checks that the detail shows class
 * JKT2024004 as not approved, with the refusal reason after its label.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G15 请假记录及其审核结果。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherRecordListActivityTest extends AppTest {

    @Test
    public void leaveRecordShowsRefusalReason() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherRecordListActivity list = start(GoldTeacherRecordListActivity.class);
        // The first row of rv_qingjia is expected to be the refused leave for JKT2024004.
        row(list.findViewById(R.id.rv_qingjia), 0, R.id.ll_item).performClick();
        GoldTeacherRecordDetailActivity detail = next(list, GoldTeacherRecordDetailActivity.class);
        assertEquals("JKT2024004", text(detail, R.id.tv_number));
        assertEquals("未通过", text(detail, R.id.tv_state));
        assertEquals("拒绝原因：培训临近，无法安排替换", text(detail, R.id.tv_reason));
    }
}
