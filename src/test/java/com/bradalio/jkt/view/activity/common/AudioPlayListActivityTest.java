/*
 * Robolectric tests of the audio playlist screens against the StubServer's seeded store. They
 * cover listing, building a playlist from a level and a search, playing tracks in order, deleting,
 * and the guards on empty input. Each test logs in as u-trainee, and every media source gets a
 * length so the shadow players can prepare. Results are checked on screen, in toasts and in
 * server.store, where saved and deleted tasks show up.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** C9 list playlists, C10 create one (levels, search, order, name), C11 play one, C12 delete one, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayListActivityTest extends AppTest {

    /**
     * Runs before each test; the MediaInfo gives every source a 2000 ms length with no preparation
     * delay.
     */
    @Before
    public void trainee() {
        loggedIn("u-trainee", "[]", "普通用户");
        // 播放器按 2 秒的音频准备
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Waits through row() until row pos exists, then reads its text.
     */
    private static String rowText(Activity a, int listId, int pos, int id) {
        return ((TextView) row(a.findViewById(listId), pos, id)).getText().toString();
    }

    private static int count(Activity a, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Reaches the list the way a user does, from the tool screen's audio entry.
     */
    private AudioPlayListActivity openList() {
        ToolActivity tool = start(ToolActivity.class);
        click(tool, R.id.rl_audio_play);
        return next(tool, AudioPlayListActivity.class);
    }

    @Test
    public void listsMyPlaylists() {
        AudioPlayListActivity list = openList();
        assertEquals("1级热身", rowText(list, R.id.rv_list, 0, R.id.tv_task_name));
        // The seeded store holds exactly one playlist for this user.
        assertEquals(1, count(list, R.id.rv_list));
    }

    @Test
    public void createsAPlaylistFromALevelAndASearch() {
        // Kept as a controller so the refresh intent can later be delivered to this same list
        // through newIntent.
        ActivityController<AudioPlayListActivity> listCtl = Robolectric.buildActivity(AudioPlayListActivity.class).setup();
        AudioPlayListActivity list = listCtl.get();
        // Waits for the initial list to load before moving on.
        row(list.findViewById(R.id.rv_list), 0, R.id.tv_task_name);
        click(list, R.id.tv_add);
        AudioPlayAddActivity add = next(list, AudioPlayAddActivity.class);
        assertEquals("小兔子乖乖", rowText(add, R.id.rv_audio, 1, R.id.tv_audio_name));
        // Row 1 of the first level is 小兔子乖乖; tapping it selects it.
        row(add.findViewById(R.id.rv_audio), 1, R.id.ll_item).performClick();
        assertEquals("已选 1 首", text(add, R.id.tv_selected_count));

        click(add, R.id.ll_search_entry);
        // The search is started for a result; popping it from the plain started list too keeps the
        // next next() call on the screen after it.
        ShadowActivity.IntentForResult searchReq = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).getNextStartedActivity();
        AudioPlaySearchActivity search = Robolectric.buildActivity(AudioPlaySearchActivity.class, searchReq.intent).setup().get();
        type(search, R.id.et_search, "茉莉");
        click(search, R.id.tv_search);
        row(search.findViewById(R.id.rv_result), 0, R.id.ll_item).performClick();
        // Hands the search screen's own result code and intent back to the add screen, as the
        // framework would when the search finishes.
        shadowOf(add).receiveResult(searchReq.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("已选 2 首", text(add, R.id.tv_selected_count));
        // 搜到的音频所在级别被选中
        waitUntil("level 3", () -> count(add, R.id.rv_audio) == 1 && "茉莉花".equals(rowText(add, R.id.rv_audio, 0, R.id.tv_audio_name)));

        // Goes on with two tracks: one picked by level, one by search.
        click(add, R.id.tv_next);
        AudioPlayCreateActivity create = next(add, AudioPlayCreateActivity.class);
        assertEquals(2, count(create, R.id.rv_queue));
        click(create, R.id.tv_save);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.et_playlist_name)).setText("考前练习");
        name.findViewById(R.id.tv_confirm).performClick();
        waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked in the store itself: items keep the selection order, with the level pick first
        // and the search pick second.
        JsonObject task = server.store.find("audioTasks", "taskName", "考前练习");
        JsonArray items = task.getAsJsonArray("items");
        assertEquals("2109480747870020002", items.get(0).getAsJsonObject().get("audioVideoDetailId").getAsString());
        assertEquals("2109480747870020005", items.get(1).getAsJsonObject().get("audioVideoDetailId").getAsString());

        // Saving sends the user back to the list with extra_refresh set to true.
        Intent back = shadowOf(create).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("extra_refresh", false));
        // The list reloads on the new intent and now shows two playlists, with the new one first.
        listCtl.newIntent(back);
        waitUntil("list refreshed", () -> count(list, R.id.rv_list) == 2);
        assertEquals("考前练习", rowText(list, R.id.rv_list, 0, R.id.tv_task_name));
    }

    @Test
    public void playsAPlaylistTrackByTrack() {
        AudioPlayListActivity list = openList();
        row(list.findViewById(R.id.rv_list), 0, R.id.ll_item).performClick();
        AudioPlayDetailActivity detail = next(list, AudioPlayDetailActivity.class);
        assertEquals("1级热身", text(detail, R.id.tv_title));
        waitUntil("playing", () -> "小星星".equals(text(detail, R.id.tv_current_name)));
        // Lets playback start in looper time before isPlaying is checked.
        idleFor(100);
        assertTrue(currentPlayer(detail).isPlaying());
        // Next moves from 小星星 to 小兔子乖乖; a second next, at the end of the queue, only shows a
        // toast.
        click(detail, R.id.iv_next);
        idleFor(100);
        assertEquals("小兔子乖乖", text(detail, R.id.tv_current_name));
        assertTrue(currentPlayer(detail).isPlaying());
        click(detail, R.id.iv_next);
        assertEquals("已经是最后一首", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.iv_play_pause);
        assertFalse(currentPlayer(detail).isPlaying());
    }

    private static android.media.MediaPlayer currentPlayer(AudioPlayDetailActivity detail) {
        // Reads the activity's mediaPlayer field by reflection, so the test sees whichever player
        // is current after a track change.
        return org.robolectric.util.ReflectionHelpers.getField(detail, "mediaPlayer");
    }

    @Test
    public void deletesAPlaylist() {
        AudioPlayListActivity list = openList();
        row(list.findViewById(R.id.rv_list), 0, R.id.ll_item).performClick();
        AudioPlayDetailActivity detail = next(list, AudioPlayDetailActivity.class);
        click(detail, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded playlist's id is gone from the store.
        assertNull(server.store.find("audioTasks", "id", "2109480747870030001"));
        // Deleting sends the user back with extra_refresh, just as saving does.
        assertTrue(shadowOf(detail).getNextStartedActivity().getBooleanExtra("extra_refresh", false));
    }

    @Test
    public void emptyChoicesStopCreatingAndDeleting() {
        // Each screen is started bare, with no extras or selections, so that it reaches its
        // empty-input guard.
        AudioPlayAddActivity add = start(AudioPlayAddActivity.class);
        click(add, R.id.tv_next);
        assertEquals("请先选择音频", ShadowToast.getTextOfLatestToast());
        AudioPlaySearchActivity search = start(AudioPlaySearchActivity.class);
        click(search, R.id.tv_search);
        assertEquals("请输入音频名称", ShadowToast.getTextOfLatestToast());
        AudioPlayCreateActivity create = start(AudioPlayCreateActivity.class);
        click(create, R.id.tv_save);
        assertEquals("播放队列为空", ShadowToast.getTextOfLatestToast());

        // Started with no task id, so there is no queue to load and the delete is refused.
        AudioPlayDetailActivity noId = start(AudioPlayDetailActivity.class);
        waitUntil("no queue", () -> "暂无播放队列".equals(ShadowToast.getTextOfLatestToast()));
        click(noId, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals("任务信息异常", ShadowToast.getTextOfLatestToast());
        // The store still holds only its one seeded playlist, so nothing was deleted.
        assertEquals(1, server.store.list("audioTasks").size());
    }
}
