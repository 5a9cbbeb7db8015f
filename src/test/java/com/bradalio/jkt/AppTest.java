package com.bradalio.jkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradalio.jkt.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Base of the app's tests: a fresh stand-in server for each test, the app pointed at it (jkt.server), and waits on the main looper. */
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("jkt.server", server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("jkt.server");
    }

    /** Runs the main looper until cond holds (server replies arrive on OkHttp's threads), at most 10 s. */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper through its delays (countdowns, postDelayed). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Logged in as the seed user with this uuid and role, as LoginUtils leaves it. */
    protected static void loggedIn(String uuid, String userType, String role) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_LOGIN_UUID", uuid);
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_LOGIN_UUID_EXAM_TEACHER", uuid);
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_TOKEN", "t-" + uuid);
        SPUtils.put(RuntimeEnvironment.getApplication(), "USER_TYPE", userType);
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_ROLE", role);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one started next, built and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        assertTrue(v.performClick());
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view id in row pos of a list, once the reply has filled it (laid out here, as no frame draws it). */
    protected static View row(androidx.recyclerview.widget.RecyclerView rv, int pos, int id) {
        waitUntil("row " + pos, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** Grants what the app's photo flows check (camera and storage), as a user who allowed them. */
    /** The list of pager page pos as the system restored it after recreating the screen. */
    protected static androidx.recyclerview.widget.RecyclerView restored(androidx.fragment.app.FragmentActivity a, int pos) {
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pos);
        return f.getView().findViewById(R.id.rv_result);
    }

    protected static void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the photo picker (FilePicker, request 233) that a started for its result with these picked files' paths. */
    protected static void picked(Activity a, java.io.File... files) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no photo picker started", req);
        assertEquals(233, req.requestCode);
        shadowOf(a).getNextStartedActivity();
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (java.io.File f : files) paths.add(f.getAbsolutePath());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /** The message of the latest dialog that is showing (dialog_confirm_content of the app's prompt dialogs), or "". */
    protected static String promptText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : d.findViewById(com.bradalio.jkt.R.id.dialog_confirm_content);
        return t == null ? "" : t.getText().toString();
    }

    /** A small JPEG picture in the app's cache, as the photo picker hands it back. */
    protected static java.io.File photo(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The screens a test leaves open stay registered on the default EventBus: a fresh bus for the next test. */
    @After
    public void freshBus() {
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /** Lets the server replies still on their way land while this test's app is up; else they run in the next test's set-up. */
    @After
    public void drainReplies() {
        okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        do {
            waitUntil("the last server replies", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }
}
