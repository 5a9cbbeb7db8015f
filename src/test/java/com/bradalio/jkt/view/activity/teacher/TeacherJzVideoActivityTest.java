/*
 * Plays a purchased teaching video from its detail screen and checks that a course not yet bought
 * starts nothing. detail() logs in as a trainee, opens the video detail and clicks the first media
 * row. The player writes its m3u8 playlists into a fixed app folder, so the test creates any
 * missing folders and keeps the highest one it made in made. After each test the player is taken
 * down so that its onDestroy removes the playlists, and then the folders made here are deleted
 * from the bottom up.
 */
package com.bradalio.jkt.view.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import cn.jzvd.JzvdStd;

import stubserver.StubServer;

/** T10 watch a teaching video: TeacherVideoDetailActivity's media row → TeacherJzVideoActivity. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJzVideoActivityTest extends AppTest {

    /** The player keeps its playlists in the app's fixed folder, as on a device. */
    private static final File M3U8 = new File("/data/data/com.bradalio.jkt/m3u8");
    /** The highest folder of M3U8's path that this test made, and the player. */
    private File made;
    private ActivityController<TeacherJzVideoActivity> player;

    /** The player's onDestroy removes its playlists; then the folders this test made go. */
    @After
    public void removePlaylists() {
        if (player != null) player.pause().stop().destroy();
        // Deletes M3U8 and then each parent in turn, stopping after made is deleted or once a
        // delete fails; when made is null every folder already existed, and nothing is deleted.
        for (File f = M3U8; made != null && f.delete() && !f.equals(made); f = f.getParentFile()) ;
    }

    private TeacherVideoDetailActivity detail(String videoId) {
        loggedIn("u-trainee", "[]", "普通用户");
        TeacherVideoDetailActivity detail = start(TeacherVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherVideoDetailActivity.class).putExtra("videoId", videoId));
        row(detail.findViewById(R.id.rv_list), 0, R.id.ll_item).performClick();
        return detail;
    }

    @Test
    public void playsPurchasedVideoInThreeClarities() throws Exception {
        // 播放器把地址里的 720 换成 480、1080：服务器端口里不能有 720
        while (server.base().contains("720")) {
            server.stop();
            server = new StubServer();
            // The new server's address goes into the "jkt.server" property, which is where the app
            // takes its base address from.
            System.setProperty("jkt.server", server.start(0));
        }
        // FileDownloader 的下载服务：Robolectric 不会自己连上，这里把它的 Binder 交给 bindService
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        // Walks up from M3U8 to the first folder that exists, so made ends as the highest missing
        // folder, or stays null if M3U8 is already there.
        for (File f = M3U8; !f.exists(); f = f.getParentFile()) made = f;
        assertTrue("cannot write " + M3U8 + ", where the player keeps its playlists", (M3U8.isDirectory() || M3U8.mkdirs()) && M3U8.canWrite());
        Intent play = shadowOf(detail("tb1")).getNextStartedActivity();
        assertEquals(TeacherJzVideoActivity.class.getName(), play.getComponent().getClassName());
        player = Robolectric.buildActivity(TeacherJzVideoActivity.class, play).setup();
        // The player window must carry FLAG_SECURE.
        assertTrue((player.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        JzvdStd jz = player.get().findViewById(R.id.jz_video);
        // Polls in 50 ms steps because the data source is set only after the playlists have been
        // fetched and written.
        waitUntil("three playlists", () -> {
            idleFor(50);
            return jz.jzDataSource != null;
        });
        // The three clarity keys keep this order: 高清, 标清, 普清.
        assertEquals("[高清, 标清, 普清]", new ArrayList<>(jz.jzDataSource.urlsMap.keySet()).toString());
        String token = server.store.find("videoTokens", "uuid", "u-trainee").get("token").getAsString();
        // The 标清 entry is a local playlist path, and its key address must carry the trainee's
        // video token from the server's store together with the uuid.
        String playlist = new String(Files.readAllBytes(Paths.get((String) jz.jzDataSource.urlsMap.get("标清"))), "UTF-8");
        assertTrue(playlist, playlist.contains("/jkt-api/jkt/textbook/key?videoToken=" + token + "&uuid=u-trainee"));
    }

    @Test
    public void unpurchasedCourseAsksToBuy() {
        TeacherVideoDetailActivity detail = detail("tb2");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_code).getVisibility());
        assertEquals("请联系客服购买课程", promptText());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
