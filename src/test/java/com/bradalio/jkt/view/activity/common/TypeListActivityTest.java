/*
 * Drives the three pickers through a caller screen. Each picker is opened from a row click, and
 * the caller's started-for-result intent is captured. The picker is built from that same intent, a
 * choice is made, and the picker's result code and intent are fed back to the caller, whose row
 * text is then checked. The captured request is shared between open and back, so back must follow
 * the open of the same picker. A second test covers the text editor's input checks and the
 * dictionary list's empty view when the server is stopped.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherSetDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** C8 the pickers as a caller uses them: TypeListActivity (dictionary), AddressActivity (regions), EditTextActivity. */
@RunWith(RobolectricTestRunner.class)
public class TypeListActivityTest extends AppTest {

    /**
     * Set by open and read by back. It holds the last request the caller started for a result, so
     * each later open overwrites it.
     */
    private ShadowActivity.IntentForResult request;

    /** The picker the caller's row opens for its result. */
    private <T extends Activity> T open(Activity caller, int rowId, Class<T> picker) {
        click(caller, rowId);
        request = shadowOf(caller).getNextStartedActivityForResult();
        // The same launch is also taken off the plain started-activity queue, so it does not
        // linger for later checks on the caller.
        shadowOf(caller).getNextStartedActivity();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        // Building the picker from the captured intent gives it exactly the extras the caller
        // sent.
        return Robolectric.buildActivity(picker, request.intent).setup().get();
    }

    /** Hands the picker's result back to the caller. */
    private void back(Activity caller, Activity picker) {
        // The original request intent is handed back, so the caller gets the request it started
        // with along with the picker's code and data.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps row pos of the picker's list once the reply has replaced the adapter before. */
    private static void tap(Activity picker, RecyclerView.Adapter<?> before, int pos) {
        RecyclerView rv = picker.findViewById(R.id.rl_list);
        // Waits for the adapter to differ from before, not just to exist. AddressActivity replaces
        // its list after each level, and tapping while the old adapter is still set would pick a
        // row of the previous level. Passing null waits only for the first list.
        waitUntil("list", () -> rv.getAdapter() != null && rv.getAdapter() != before);
        row(rv, pos, R.id.tv_text).performClick();
    }

    @Test
    public void pickersFillTheCallersRows() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherSetDataActivity data = start(GoldTeacherSetDataActivity.class);

        TypeListActivity nation = open(data, R.id.ll_nation, TypeListActivity.class);
        assertEquals("选择民族", text(nation, R.id.tv_title));
        // Row 1, not row 0, of the nation list; the caller's row then reads 回族.
        tap(nation, null, 1);
        back(data, nation);
        assertEquals("回族", text(data, R.id.tv_nation));

        AddressActivity address = open(data, R.id.ll_address, AddressActivity.class);
        RecyclerView regions = address.findViewById(R.id.rl_list);
        tap(address, null, 1);
        // Each later tap passes the adapter in place now, so it waits for the next level's list;
        // three taps give the three parts of 广东省深圳市南山区.
        tap(address, regions.getAdapter(), 1);
        tap(address, regions.getAdapter(), 1);
        assertEquals(2, shadowOf(address).getResultCode());
        assertEquals("440305", shadowOf(address).getResultIntent().getStringExtra("districtId"));
        back(data, address);
        assertEquals("广东省深圳市南山区", text(data, R.id.tv_address));

        EditTextActivity street = open(data, R.id.ll_street, EditTextActivity.class);
        assertEquals("详细地址", text(street, R.id.tv_title));
        // Spaces are typed at both ends on purpose; the caller's row must show the trimmed text.
        type(street, R.id.et_text, " 科技园1号 ");
        click(street, R.id.tv_complete);
        back(data, street);
        assertEquals("科技园1号", text(data, R.id.tv_street));
    }

    @Test
    public void emptyOrLongTextAndAFailedDictionaryReturnNothing() {
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class,
                new android.content.Intent().putExtra("type", "name")).setup().get();
        click(edit, R.id.tv_complete);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters, one over the limit named in the toast, so the screen stays open.
        type(edit, R.id.et_text, "一二三四五六七八九十一二三四五六七八九十一");
        click(edit, R.id.tv_complete);
        assertEquals("不能大于20个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // With the server stopped, the dictionary request fails and the list is hidden in favour
        // of the empty view.
        server.stop();
        TypeListActivity types = Robolectric.buildActivity(TypeListActivity.class,
                new android.content.Intent().putExtra("type", "card_type")).setup().get();
        waitUntil("empty view", () -> types.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, types.findViewById(R.id.rl_list).getVisibility());
    }
}
