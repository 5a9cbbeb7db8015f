/*
 * Launches the app end to end against a StubServer under Robolectric with native graphics. It
 * resolves the launcher activity from the manifest, then runs the main looper through three
 * seconds of simulated time. Then it prints every visible text on the screen and on any showing
 * dialog, and saves a PNG of both. It is written as a JUnit method so the Robolectric runner
 * supplies the Android environment.
 */
package com.bradalio.jkt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The README's start command (not one of the tests): starts the stand-in server, points the app at it, launches the
 * manifest's launcher activity in Robolectric, runs the main looper through the splash, prints the screen the user
 * then sees and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        System.setProperty("jkt.server", server.start(0));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // First match for ACTION_MAIN plus CATEGORY_LAUNCHER in this package; get(0) throws if the
        // manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // 30 rounds of 100 ms of looper time, 3 s in all, each followed by a 10 ms real sleep so
        // replies from OkHttp threads can be posted.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The splash may have started another screen; only its class name is reported, and it is
        // not built.
        Intent next = shadowOf(activity).getNextStartedActivity();
        StringBuilder out = new StringBuilder("\n== screen: " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (next != null) out.append("== next activity started: ").append(next.getComponent().getClassName()).append('\n');
        System.out.println(out);
        // A relative path, resolved against the working directory; FileOutputStream fails if
        // target does not exist there.
        shot(activity, dialog, "target/screen.png");
        System.out.println("screenshot: target/screen.png");
        server.stop();
    }

    private static void texts(View v, StringBuilder out) {
        // Views that are not visible are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Prints each TextView with text, buttons and edit fields included, depth-first in child
        // order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void shot(Activity activity, Dialog dialog, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as setup laid it out.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 0x80, 128 of 255, before the dialog is drawn
            // over it.
            c.drawARGB(0x80, 0, 0, 0);
            c.save();
            // Centers the dialog: a 1080 px wide screen and an 800 px wide dialog shift it right
            // by (1080 - 800) / 2 = 140 px.
            c.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(c);
            c.restore();
        }
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
