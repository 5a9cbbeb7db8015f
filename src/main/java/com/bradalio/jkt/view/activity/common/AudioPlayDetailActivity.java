/*
 * Plays a task's audio queue in order. onCreate wires the buttons and the list, then loadDetail
 * fetches the queue, sorts it by sort number and starts the first item. Every start goes through
 * playAt, which sets currentIndex and playing, refreshes the UI and hands the URL to startPlayer.
 * startPlayer replaces the single MediaPlayer and tags its async callbacks with playToken, so only
 * the newest player's callbacks act; completion advances to the next item. A main-thread Handler
 * refreshes the time text every 500 ms while audio plays, and deleteTask removes the task on the
 * server and returns to AudioPlayListActivity with a refresh flag.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.Callback;
import com.bradalio.jkt.custom.ConfirmDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.AudioVideoTaskDetailBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.AudioDetailQueueAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AudioPlayDetailActivity extends BaseActivity {

    /**
     * Intent extra holding the task id; loadDetail sends it as audioVideoTaskId and deleteTask
     * sends it as ids.
     */
    public static final String EXTRA_TASK_ID = "extra_task_id";

    /**
     * Intent extra holding the display name, shown as the title only when it is not empty.
     */
    public static final String EXTRA_TASK_NAME = "extra_task_name";

    private static final String TAG = "AudioPlayDetail";

    private TextView tvTitle;

    private RecyclerView rvQueue;

    private TextView tvCurrentName;

    private TextView tvCurrentTime;

    private ImageView ivPlayPause;

    private AudioDetailQueueAdapter adapter;

    /**
     * Queue items sorted ascending by sort number; currentIndex, the adapter's playing index and
     * playAt positions all index into this list.
     */
    private final List<AudioVideoTaskDetailBean.ResultBean> queueList = new ArrayList<>();

    /**
     * The single player instance; each startPlayer replaces it, and releasePlayer sets it to null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Index in queueList of the selected item; stays -1 until playAt accepts a position.
     */
    private int currentIndex = -1;

    /**
     * Intended play state rather than the player's real state: playAt sets it true before
     * preparation finishes, so the pause icon shows while the player is still preparing.
     */
    private boolean playing = false;

    /**
     * Bound to the main looper so progress ticks run on the UI thread and can touch views.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());

    /** 切歌时自增，用于丢弃旧播放器的异步回调 */
    private int playToken = 0;

    /**
     * Updates the time text and reposts itself every 500 ms until stopProgress removes it;
     * startProgress removes it before posting, so only one chain runs at a time.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgressText();
            progressHandler.postDelayed(this, 500);
        }
    };

    /**
     * Binds the views and click handlers; loadDetail runs last so the adapter exists before the
     * response calls notifyDataSetChanged and playAt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_detail);

        LinearLayout llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        TextView tvDelete = findViewById(R.id.tv_delete);
        rvQueue = findViewById(R.id.rv_queue);
        ImageView ivPrev = findViewById(R.id.iv_prev);
        ImageView ivNext = findViewById(R.id.iv_next);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        tvCurrentName = findViewById(R.id.tv_current_name);
        tvCurrentTime = findViewById(R.id.tv_current_time);

        String taskName = getIntent().getStringExtra(EXTRA_TASK_NAME);
        if (!MyUtils.isStringEmpty(taskName)) {
            tvTitle.setText(taskName);
        }

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(AudioPlayDetailActivity.this);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmDialog();
            }
        });

        ivPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTrack(-1);
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTrack(1);
            }
        });
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        rvQueue.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioDetailQueueAdapter(this, queueList);
        rvQueue.setAdapter(adapter);
        adapter.setOnItemClickListener(new AudioDetailQueueAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                playAt(position);
            }
        });

        loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Ticks are stopped before the player is released so no queued runnable reads a released
        // player.
        stopProgress();
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Only callback code 1 deletes the task; any other code just closes the dialog.
     */
    private void showDeleteConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, new Callback() {
            @Override
            public void callback(int code) {
                if (code == 1) {
                    deleteTask();
                }
            }
        });
        dialog.setTitle("提示");
        dialog.setContent("删除此播放队列");
        dialog.setSureText("确定");
        dialog.setCancleText("取消");
        dialog.show();
    }

    /**
     * A missing id extra stops with a toast and sends no request. A reply with code "0" brings the
     * existing list screen to the top with CLEAR_TOP and SINGLE_TOP, so that screen receives
     * onNewIntent with EXTRA_REFRESH and reloads; this screen then finishes.
     */
    private void deleteTask() {
        String taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        if (MyUtils.isStringEmpty(taskId)) {
            ToastUtils.showToast("任务信息异常");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
        params.put("ids", taskId);
        BaseHttpUtils.post(this,
                "https://203.0.113.10/jkt-api/jkt/audiovideo/task/delete",
                params, true, new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Appending "" turns a numeric 0 or a string "0" into "0"; a missing code
                    // becomes "null" and falls to the server-message branch.
                    String code = object.opt("code") + "";
                    if ("0".equals(code)) {
                        ToastUtils.showToast("删除成功");
                        Intent intent = new Intent(AudioPlayDetailActivity.this,
                                AudioPlayListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AudioPlayListActivity.EXTRA_REFRESH, true);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(object.optString("message", "删除失败"));
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON gives the same retry toast as a network
                    // error.
                    ToastUtils.showToast("删除失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Exception exception) {
                ToastUtils.showToast("删除失败，请重试");
            }
        });
    }

    /**
     * A null id is sent as an empty string. The queue is cleared before the reply is checked, so a
     * non-"0" code or null result leaves an empty queue and shows the no-queue toast; a network
     * error leaves the current queue untouched.
     */
    private void loadDetail() {
        String taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
        params.put("audioVideoTaskId", taskId == null ? "" : taskId);

        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/audiovideo/task/detail", params, new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                AudioVideoTaskDetailBean bean = new Gson().fromJson(result,
                        AudioVideoTaskDetailBean.class);
                queueList.clear();
                if (bean != null && "0".equals(bean.getCode()) && bean.getResult() != null) {
                    queueList.addAll(bean.getResult());
                    // Ascending by sort number, e.g. items with 3, 1, 2 end up as 1, 2, 3, so the
                    // item with the lowest number plays first.
                    Collections.sort(queueList, new Comparator<AudioVideoTaskDetailBean.ResultBean>() {
                        @Override
                        public int compare(AudioVideoTaskDetailBean.ResultBean o1,
                                               AudioVideoTaskDetailBean.ResultBean o2) {
                            return o1.getSortNo() - o2.getSortNo();
                        }
                    });
                }
                adapter.notifyDataSetChanged();
                if (queueList.isEmpty()) {
                    ToastUtils.showToast("暂无播放队列");
                } else {
                    playAt(0);
                }
            }

            @Override
            public void onError(Call call, Exception exception) {
                ToastUtils.showToast("详情加载失败");
            }
        });
    }

    /**
     * Out-of-range positions are ignored silently. An empty URL shows a toast and returns before
     * currentIndex or the player change, so the previous item keeps playing.
     */
    private void playAt(int position) {
        if (position < 0 || position >= queueList.size()) {
            return;
        }
        AudioVideoTaskDetailBean.ResultBean item = queueList.get(position);
        String url = item.getLinkUrl();
        if (MyUtils.isStringEmpty(url)) {
            ToastUtils.showToast("音频地址为空");
            return;
        }
        currentIndex = position;
        playing = true;
        refreshPlayUi();
        startPlayer(url);
    }

    /**
     * The token is incremented before the old player is released, so any listener holding an older
     * token returns early. Playback does not start here: prepareAsync returns at once, and start
     * happens in onPrepared.
     */
    private void startPlayer(final String url) {
        final int token = ++playToken;
        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(AudioPlayDetailActivity.this, Uri.parse(url));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A stale player's prepare callback must not start audio over the current
                    // track.
                    if (token != playToken) {
                        return;
                    }
                    mp.start();
                    playing = true;
                    refreshPlayUi();
                    startProgress();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (token != playToken) {
                        return;
                    }
                    playNextOnComplete();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // 旧播放器的回调或 -38 错误直接忽略
                    if (token != playToken || what == -38 || extra == -38) {
                        Log.e(TAG, "忽略播放器误报 what=" + what + " extra=" + extra);
                        return true;
                    }
                    // isPlaying can throw IllegalStateException when the player is in an error
                    // state; that case counts as not playing, and the error is reported.
                    boolean stillPlaying = false;
                    try {
                        stillPlaying = mp.isPlaying();
                    } catch (IllegalStateException ignored) {
                    }
                    if (stillPlaying) {
                        Log.e(TAG, "播放中忽略错误 what=" + what + " extra=" + extra);
                        return true;
                    }
                    // Every branch returns true, marking the error handled; a false return would
                    // make MediaPlayer also call onCompletion and advance the queue.
                    Log.e(TAG, "播放失败 what=" + what + " extra=" + extra + " url=" + url);
                    playing = false;
                    stopProgress();
                    refreshPlayUi();
                    ToastUtils.showToast("播放失败");
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Covers setDataSource or prepareAsync throwing; clearing playing turns the icon back
            // to play.
            Log.e(TAG, "准备播放失败", e);
            playing = false;
            refreshPlayUi();
            ToastUtils.showToast("播放失败");
        }
    }

    /**
     * Past the last item, playback stops and the play icon shows, while currentIndex stays on the
     * last item.
     */
    private void playNextOnComplete() {
        int next = currentIndex + 1;
        if (next < queueList.size()) {
            playAt(next);
        } else {
            playing = false;
            stopProgress();
            refreshPlayUi();
        }
    }

    /**
     * With no selection, counting starts at index 0. For example, in a queue of 3 with
     * currentIndex 2, offset +1 gives 3, which is at least the size, so it shows the last-item
     * toast and does nothing else.
     */
    private void switchTrack(int offset) {
        if (queueList.isEmpty()) {
            return;
        }
        int from = currentIndex < 0 ? 0 : currentIndex;
        int next = from + offset;
        if (next < 0) {
            ToastUtils.showToast("已经是第一首");
            return;
        }
        if (next >= queueList.size()) {
            ToastUtils.showToast("已经是最后一首");
            return;
        }
        playAt(next);
    }

    /**
     * Without a player or a selection, this starts playAt at the current item or item 0. While
     * playing, pause is only called if the player is really playing, since the player may still be
     * preparing. If start or pause throws IllegalStateException, the current item restarts through
     * playAt, which refreshes the UI itself, so the return skips a second refresh.
     */
    private void togglePlayPause() {
        if (queueList.isEmpty()) {
            return;
        }
        if (currentIndex < 0 || mediaPlayer == null) {
            playAt(currentIndex < 0 ? 0 : currentIndex);
            return;
        }
        try {
            if (playing) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                playing = false;
                stopProgress();
            } else {
                mediaPlayer.start();
                playing = true;
                startProgress();
            }
        } catch (IllegalStateException e) {
            playAt(currentIndex);
            return;
        }
        refreshPlayUi();
    }

    private void startProgress() {
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
    }

    private void stopProgress() {
        progressHandler.removeCallbacks(progressRunnable);
    }

    /**
     * A duration of 0 or less from the player falls back to the item's duration string. Example:
     * 75000 ms position with 200000 ms duration gives "01:15 / 03:20". An IllegalStateException
     * leaves the text unchanged.
     */
    private void updateProgressText() {
        if (mediaPlayer == null || currentIndex < 0 || currentIndex >= queueList.size()) {
            return;
        }
        try {
            int current = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (duration <= 0) {
                String d = queueList.get(currentIndex).getDuration();
                tvCurrentTime.setText(formatTime(current) +
                        (MyUtils.isStringEmpty(d) ? "" : " / " + d));
                return;
            }
            tvCurrentTime.setText(formatTime(current) + " / " + formatTime(duration));
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Negative input shows as 00:00, and minutes are not wrapped into hours. Example: 3725000 ms
     * is 3725 s, which gives "62:05".
     */
    private String formatTime(int millis) {
        int seconds = millis < 0 ? 0 : millis / 1000;
        int m = seconds / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d", m, s);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // Listeners are cleared before reset and release so the old player's callbacks
                // cannot fire into this screen. Exceptions are swallowed, and the field is nulled
                // either way.
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }

    private void refreshPlayUi() {
        // The adapter highlights currentIndex only while playing, and -1 clears the highlight.
        adapter.setPlayingIndex(playing ? currentIndex : -1);
        if (currentIndex >= 0 && currentIndex < queueList.size()) {
            AudioVideoTaskDetailBean.ResultBean item = queueList.get(currentIndex);
            tvCurrentName.setText(MyUtils.isStringEmpty(item.getSingleName())
                    ? "未命名" : item.getSingleName());
            // When paused with a player, updateProgressText shows the frozen position; with no
            // player, the text falls back to 00:00 plus the item's duration string.
            if (!playing) {
                updateProgressText();
                if (mediaPlayer == null) {
                    String d = item.getDuration();
                    tvCurrentTime.setText(MyUtils.isStringEmpty(d)
                            ? "00:00" : "00:00 / " + d);
                }
            }
        } else {
            tvCurrentName.setText("未选择音频");
            tvCurrentTime.setText("00:00");
        }
        ivPlayPause.setImageResource(playing
                ? R.drawable.ic_audio_pause_circle
                : R.drawable.ic_audio_play_circle);
    }
}
