/*
 * Robolectric tests of the about screen reached from settings. They check the version label, the
 * two agreement pages and the about-us page with the addresses their web views load. They also
 * cover the update check against the server's appVersion record and the share popup's behaviour
 * when its share target is not installed.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** C1 about: version, agreements, about us, update check, share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AboutCdaActivityTest extends AppTest {

    /** The address the screen's web view (in rl_webview) loads. */
    static String page(Activity a) {
        ViewGroup parent = a.findViewById(R.id.rl_webview);
        // Treats the last child of rl_webview as the web view and reports the last URL loaded into
        // it.
        return shadowOf((WebView) parent.getChildAt(parent.getChildCount() - 1)).getLastLoadedUrl();
    }

    /** Taps a share target in the share popup that iv_share opened. */
    static void share(Activity a, int target) {
        click(a, R.id.iv_share);
        // The latest popup shown in the application, expected to be the share sheet that iv_share
        // just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(target).performClick();
    }

    @Test
    public void aboutShowsVersionAgreementsUpdateAndShare() {
        loggedIn("u-trainee", "[]", "普通用户");
        MySetActivity set = start(MySetActivity.class);
        click(set, R.id.ll_aboutus);
        // next() consumes each start, so each of the page checks below sees its own intent.
        AboutCdaActivity about = next(set, AboutCdaActivity.class);
        assertEquals("V1.0.0", text(about, R.id.tv_version));

        click(about, R.id.ll_doc_user);
        AgreementActivity user = next(about, AgreementActivity.class);
        assertEquals("用户协议", text(user, R.id.tv_title));
        assertEquals("http://static.webhost.example/jkt/user-agreement.html", page(user));
        click(about, R.id.ll_doc_secret);
        assertEquals("隐私协议", text(next(about, AgreementActivity.class), R.id.tv_title));
        click(about, R.id.ll_aboutus);
        assertEquals("http://static.webhost.example/jkt/aboutus.html", page(next(about, AboutUsActivity.class)));

        click(about, R.id.ll_checkupdate);
        // Waits on the server reply; the toast is the only sign the check has finished.
        waitUntil("update checked", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // 没有微信
        share(about, R.id.weixinghaoyou);
        // The app the share targets is absent under Robolectric, so the share stops at this toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionLeadsToTheMarket() {
        // Raises the stored version to 1.1.0, above the shown V1.0.0, so the check finds an
        // update; with no market app present, the prompt dialog appears.
        server.store.object("appVersion").addProperty("version", "1.1.0");
        AboutCdaActivity about = start(AboutCdaActivity.class);
        click(about, R.id.ll_checkupdate);
        // 没有应用市场时提示
        waitUntil("market prompt", () -> "自动跳转到应用市场失败，请到应用市场内操作。".equals(promptText()));
    }
}
