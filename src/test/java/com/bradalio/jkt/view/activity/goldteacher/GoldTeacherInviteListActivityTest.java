/*
 * Tests browsing and accepting class invitations. Page 1 lists accepted invitations and opens a
 * read-only detail. Page 0 lists pending ones and opens a detail whose accept button marks the
 * class accepted on the server and shows a dialog with the running count; closing that dialog
 * returns to MainActivity. The static page and text helpers are shared with
 * GoldTeacherClassListActivityTest, so changes to them affect both.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** G3 浏览培训班邀请，G4 接受邀请。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherInviteListActivityTest extends AppTest {

    /** 翻到第page页，返回它的列表。 */
    static RecyclerView page(FragmentActivity a, int page) {
        ViewPager vp = a.findViewById(R.id.viewPager);
        // Switching first makes the pager create this page.
        vp.setCurrentItem(page);
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(page);
        // The pager is measured and laid out on each poll, as no frame draws it here. The wait
        // ends on the fragment's view alone and not on the list's adapter, so callers go through
        // row, which waits for the rows.
        waitUntil("page " + page, () -> {
            vp.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            vp.layout(0, 0, 1080, 4000);
            return f.getView() != null;
        });
        return f.getView().findViewById(R.id.rv_result);
    }

    /**
     * Takes any view, a row or a whole activity's content, and reads a TextView inside it.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void browseAndAcceptInvitation() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherInviteListActivity list = start(GoldTeacherInviteListActivity.class);
        // 已接受页
        View accepted = row(page(list, 1), 0, R.id.ll_item);
        assertEquals("JKT2024001", text(accepted, R.id.tv_number));
        accepted.performClick();
        GoldTeacherInviteOverDetailsActivity over = next(list, GoldTeacherInviteOverDetailsActivity.class);
        assertEquals("已接受邀请", text(over, R.id.tv_state));

        // 未接受页：打开详情并接受
        View pending = row(page(list, 0), 0, R.id.ll_item);
        assertEquals("海淀舞蹈中心", text(pending, R.id.tv_name));
        pending.performClick();
        GoldTeacherInviteDetailsActivity details = next(list, GoldTeacherInviteDetailsActivity.class);
        assertEquals("JKT2024003", text(details, R.id.tv_number));
        click(details, R.id.tv_yes);
        // The result dialog appears only after the accept reply lands, so the test waits until the
        // latest dialog has its message view.
        waitUntil("accepted", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("这是您接受的第5个培训班邀请", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The server's stored class c3 now has invite_status "1".
        assertEquals("1", server.store.find("trainClasses", "id", "c3").get("invite_status").getAsString());
        // Closing the dialog with its negative button starts MainActivity, which next then
        // asserts.
        dialog.findViewById(R.id.negativeButton).performClick();
        next(details, MainActivity.class);
    }

    @Test
    public void pagesKeepTheirStateWhenTheScreenIsRecreated() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        ActivityController<GoldTeacherInviteListActivity> screen = Robolectric.buildActivity(GoldTeacherInviteListActivity.class).setup();
        page(screen.get(), 1);
        // 旋转屏幕：系统用无参构造重建各页
        screen.recreate();
        // Reads the rebuilt page 1 by tag, which must still list JKT2024001 first.
        assertEquals("JKT2024001", text(row(restored(screen.get(), 1), 0, R.id.ll_item), R.id.tv_number));
    }
}
