/*
 * Tests the unavailable-dates calendar, which shows a notice dialog on open, loads saved dates
 * into a MaterialCalendarView and accepts only days more than 15 days ahead. Taps must reach real
 * day cells, so tap moves the calendar to the day's month and forces a fixed-size measure and
 * layout. find then walks the view tree for the enabled, visible cell holding that date. Before
 * each test, open seeds the stored dates, checks the notice text and dismisses the notice.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

/** G6 设置不可受邀日期（没有页面打开它：直接打开），15天规则。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherInviteDateActivityTest extends AppTest {

    /**
     * Today plus n days; Calendar.add rolls over month and year ends, so inDays(30) near a month's
     * end lands in the next month.
     */
    private static CalendarDay inDays(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, n);
        return CalendarDay.from(c);
    }

    /** 翻到day所在的月，点它的日期格。 */
    private static void tap(MaterialCalendarView cv, CalendarDay day) throws Exception {
        cv.setCurrentDate(day);
        // Without an explicit measure and layout the calendar has no size under Robolectric, so
        // its day cells could not be found or clicked.
        cv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        cv.layout(0, 0, 1080, 1400);
        View cell = find(cv, day);
        // Fails with the day in the message if no cell matched or the click had no listener.
        assertTrue("no cell " + day, cell != null && cell.performClick());
    }

    private static View find(View v, CalendarDay day) throws Exception {
        // Only enabled, visible CheckedTextViews are candidates, so disabled or hidden day cells
        // are never returned.
        if (v instanceof CheckedTextView && v.isEnabled() && v.getVisibility() == View.VISIBLE) {
            // getDate is looked up by reflection on the cell's runtime class, so this relies on
            // the calendar's day view having that public method.
            java.lang.reflect.Method getDate = v.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            if (day.equals(getDate.invoke(v))) return v;
        }
        // Depth-first search: the first matching descendant is returned, and null comes back when
        // no child holds the day.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    private GoldTeacherInviteDateActivity open(String saved) {
        loggedIn("u-gold", "[1]", "金牌培训师");
        // The saved dates are written into the store before the screen starts, so its first load
        // reads them.
        server.store.find("goldTeachers", "uuid", "u-gold").addProperty("invited_dates", saved);
        GoldTeacherInviteDateActivity a = start(GoldTeacherInviteDateActivity.class);
        Dialog note = null;
        // The notice is the last shown dialog that contains tv_note; if none does, note stays null
        // and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tv_note) != null) note = d;
        assertEquals("不可受邀日期只可设置15天之后", ((TextView) note.findViewById(R.id.tv_note)).getText().toString());
        // Clicking tv_data dismisses the notice so the calendar underneath can be used.
        note.findViewById(R.id.tv_data).performClick();
        return a;
    }

    @Test
    public void setUnavailableDates() throws Exception {
        // LocalDate.toString gives yyyy-MM-dd, the form the stored comma-separated list is
        // compared in below.
        String saved = LocalDate.now().plusDays(30).toString();
        GoldTeacherInviteDateActivity a = open(saved);
        MaterialCalendarView cv = a.findViewById(R.id.cv_calendar);
        // The saved day 30 must be shown as selected once the stored dates have loaded.
        waitUntil("saved dates", () -> cv.getSelectedDates().contains(inDays(30)));
        tap(cv, inDays(20));
        click(a, R.id.tv_next);
        waitUntil("saved", () -> "不可受邀日期提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Compared as sets because the stored order is not fixed: the saved day 30 and the tapped
        // day 20 must both be present, with no extras.
        assertEquals(new HashSet<>(Arrays.asList(saved, LocalDate.now().plusDays(20).toString())),
                new HashSet<>(Arrays.asList(server.store.find("goldTeachers", "uuid", "u-gold").get("invited_dates").getAsString().split(","))));
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyDatesAfter15DaysCanBeChosen() throws Exception {
        GoldTeacherInviteDateActivity a = open("");
        MaterialCalendarView cv = a.findViewById(R.id.cv_calendar);
        // The calendar is used only after the notice dialog has closed.
        waitUntil("calendar ready", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Day 15 lies exactly on the boundary and must be refused with a toast and left
        // unselected; day 16 is the first day accepted.
        tap(cv, inDays(15));
        assertEquals("需选择15天之后的日期", ShadowToast.getTextOfLatestToast());
        assertFalse(cv.getSelectedDates().contains(inDays(15)));
        tap(cv, inDays(16));
        assertTrue(cv.getSelectedDates().contains(inDays(16)));
    }
}
