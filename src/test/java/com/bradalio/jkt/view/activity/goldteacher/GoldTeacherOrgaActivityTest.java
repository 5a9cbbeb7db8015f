/*
 * Tests the cooperating-organisation screens. The organisation list uses the shared page helper,
 * while the invite detail and rules screens are started directly. invite converts the store's oi2
 * record with Gson into the bean the detail screen expects, so the screen shows what the server
 * holds. status reads that record's status, which the tests expect to be 0 before any answer, 1
 * after accepting and 2 after refusing.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeachingOrgaInviteBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G7 合作单位列表，G8 接受或拒绝单位的合作邀请，G9 合作规则页（后两者没有页面打开它们：直接打开）。 */
@RunWith(RobolectricTestRunner.class)
public class GoldTeacherOrgaActivityTest extends AppTest {

    /** 合作邀请oi2的详情页，邀请按服务端的记录给出。 */
    private GoldTeacherOrgaInviteDetailsActivity invite() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        // Gson fills the bean's fields by name from the stored JsonObject, ignoring keys the bean
        // does not declare.
        TeachingOrgaInviteBean.ResultEntity entry = new Gson().fromJson(server.store.find("goldOrgInvites", "id", "oi2"),
                TeachingOrgaInviteBean.ResultEntity.class);
        // The entity is passed as the application extra, which putExtra accepts only because the
        // bean type is Serializable or Parcelable.
        return start(GoldTeacherOrgaInviteDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldTeacherOrgaInviteDetailsActivity.class).putExtra("application", entry));
    }

    private String status() {
        return server.store.find("goldOrgInvites", "id", "oi2").get("status").getAsString();
    }

    @Test
    public void listCooperatingOrganisations() {
        loggedIn("u-gold", "[1]", "金牌培训师");
        GoldTeacherOrgaActivity orga = start(GoldTeacherOrgaActivity.class);
        TextView name = (TextView) row(GoldTeacherInviteListActivityTest.page(orga, 0), 0, R.id.tv_name);
        assertEquals("北京舞蹈培训中心", name.getText().toString());
        // Exactly one organisation is expected; calling page again just reselects the same tab.
        assertEquals(1, GoldTeacherInviteListActivityTest.page(orga, 0).getAdapter().getItemCount());
    }

    @Test
    public void acceptOrganisationInvitation() {
        GoldTeacherOrgaInviteDetailsActivity details = invite();
        assertEquals("朝阳少儿艺术学校", text(details, R.id.tv_name));
        click(details, R.id.tv_accept);
        waitUntil("accepted", () -> status().equals("1"));
        // The screen closes after accepting, and the toast is checked once it has finished.
        waitUntil("closed", details::isFinishing);
        assertEquals("接受成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refuseNeedsConfirmation() {
        GoldTeacherOrgaInviteDetailsActivity details = invite();
        click(details, R.id.tv_refuse);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Refusing first shows a confirm dialog with this question instead of sending at once.
        assertEquals("确认拒绝该单位合作邀请", ((TextView) confirm.findViewById(R.id.tv_note)).getText().toString());
        // Dismissing the dialog must send nothing: after replies are drained the status is still 0
        // and the screen stays open.
        confirm.findViewById(R.id.tv_dismiss).performClick();
        drainReplies();
        assertEquals("0", status());
        assertFalse(details.isFinishing());

        click(details, R.id.tv_refuse);
        // tv_data is the confirming button of the same dialog, so this time the refusal is sent
        // and the screen closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_data).performClick();
        waitUntil("refused", () -> status().equals("2"));
        waitUntil("closed", details::isFinishing);
    }

    @Test
    public void rulesPage() {
        GoldTeacherOrgaRolesActivity roles = start(GoldTeacherOrgaRolesActivity.class);
        // The WebView is taken as the first child of the rl_webview container.
        WebView web = (WebView) ((ViewGroup) roles.findViewById(R.id.rl_webview)).getChildAt(0);
        // The rules screen must load the fixed cooperation-rules page address.
        assertEquals("http://static.webapp.example/jkt/cooperation-rules.html", shadowOf(web).getLastLoadedUrl());
    }
}
