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

import com.bradalio.jkt.base.BaseApplication;
import com.bradalio.jkt.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
}
