/*
 * Plays a video in fullscreen landscape after making local copies of its playlists. onCreate
 * derives the 480 and 1080 URLs from the given 720 URL by text substitution, then calls playTimes
 * to fetch a play token. On success, downLoad fetches the three playlists one after another into
 * the app's m3u8 directory, and each completion or error starts the next. After the 1080 step,
 * update rewrites each saved playlist in turn, putting a key URL that carries the token and stored
 * login uuid in place of a marker. Then playMedia gives the local files to the player as clarity
 * options, and onDestroy pauses the last download and deletes the directory's files.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.DynamicWatermarkView;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherJzVideoActivity extends BaseActivity {

    JzvdStd jzVideo;
    private String name;
    private String token;
    /**
     * Playlist URLs per quality; only url720 comes from the intent, and the other two are derived
     * from it in onCreate.
     */
    private String url480;
    private String url720;
    private String url1080;
    /**
     * Local playlist paths filled in by the download listener; a failed download leaves an empty
     * string, and playMedia skips empty entries.
     */
    private String localPath480;
    private String localPath720;
    private String localPath1080;
    private DynamicWatermarkView mDynamicWatermarkView;
    private PromptBoxDialog promptBoxDialog;
    /**
     * Set on the first downLoad call; onDestroy treats null here as meaning no download ever
     * started.
     */
    private String dirPath;
    /**
     * Each downLoad call overwrites this, so it only ever holds the id of the most recently
     * created task.
     */
    private int downloadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //强制为横屏

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);  //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); //隐藏虚拟按键
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//防截屏
        setContentView(R.layout.activity_teacher_video_play_jz);
        jzVideo = (JzvdStd) findViewById(R.id.jz_video);
        mDynamicWatermarkView = (DynamicWatermarkView) findViewById(R.id.superplayer_dynamic_watermark);
        name = this.getIntent().getStringExtra("name");
        String mediaId = this.getIntent().getStringExtra("mediaId");
        String textbookId = this.getIntent().getStringExtra("textbookId");
        // The url extra must be present, since replace is called on it directly.
        url720 = this.getIntent().getStringExtra("url");
        // replace swaps every occurrence of 720, e.g. .../720/a.m3u8 becomes .../480/a.m3u8, but
        // any other 720 in the URL changes as well.
        url480 = url720.replace("720", "480");
        url1080 = url720.replace("720", "1080");

        promptBoxDialog = new PromptBoxDialog(this);
        //获取视频播放凭证token
        playTimes(mediaId, textbookId);

    }

    /**
     * Requests a play token for this media and textbook. Code "0" stores the result as token and
     * starts the 480 download; any other code shows the server message, and a network or JSON
     * error puts the player in its error state.
     */
    private void playTimes(final String mediaId, final String textbookId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mediaId", mediaId);
        map.put("textbookId", textbookId);
        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/textbook/play", map, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                jzVideo.onStateError();
                promptBoxDialog.setContent("视频播放失败，请重试。token获取失败");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obtainJson = new JSONObject(response);
                    String code = obtainJson.getString("code");
                    if (code.equals("0")) {
                        token = obtainJson.getString("result");
                        downLoad(url480, 480);
                    } else {
                        promptBoxDialog.setContent(obtainJson.getString("message"));
                        promptBoxDialog.show();
                        jzVideo.onStateError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    jzVideo.onStateError();
                }
            }
        });
    }

    /**
     * Downloads one playlist and, from its listener, starts the next quality, so the three
     * downloads run strictly one after another: 480, then 720, then 1080, then the rewrite pass
     * from 480.
     */
    public void downLoad(String url, final int type) {
        // Ends the chain once the activity is destroyed, so no download starts after onDestroy has
        // emptied the directory.
        if (isDestroyed()) {
            return;
        }

        // e.g. for package a.b the 480 file becomes /data/data/a.b/m3u8/<millis>-480.m3u8, and the
        // timestamp gives each run a fresh name.
        dirPath = "" + "/data/data/" + getPackageName() + "/m3u8";
        final String path = dirPath + "/" + System.currentTimeMillis() + "-" + type + ".m3u8";
        // FileDownloader must be set up before getImpl is used; here that happens on every step of
        // the chain.
        FileDownloader.setup(this);
        downloadId = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setForceReDownload(false)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Records where this quality was saved before moving on, because update
                        // and playMedia read these fields later.
                        if (type == 480) {
                            localPath480 = path;
                            downLoad(url720, 720);
                        } else {
                            if (type == 720) {
                                localPath720 = path;
                                downLoad(url1080, 1080);
                            } else {
                                if (type == 1080) {
                                    localPath1080 = path;
                                    update(localPath480, 480);
                                }
                            }
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed quality is recorded as empty and the chain still advances, so
                        // playMedia later offers only the qualities that arrived.
                        if (type == 480) {
                            localPath480 = "";
                            downLoad(url720, 720);
                        }
                        if (type == 720) {
                            localPath720 = "";
                            downLoad(url1080, 1080);
                        }
                        if (type == 1080) {
                            localPath1080 = "";
                            update(localPath480, 480);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * Rewrites one saved playlist in place, then recurses to the next quality (480, then 720, then
     * 1080) and finally calls playMedia. An empty path skips the rewrite but still advances the
     * chain.
     */
    private void update(String path, int type) {
        if (isDestroyed()) {
            return;
        }
        if (!MyUtils.isStringEmpty(path)) {
            File file = new File(path);
            try {
                StringBuilder sb = new StringBuilder();
                FileInputStream fis = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                // Lines are rejoined with \n, so a file with \r\n line endings is written back
                // with plain \n.
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                reader.close();
                String currentThreadId = sb.toString();
                String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
                // Every occurrence of jktm3u8 becomes the key request URL; e.g. token abc and uuid
                // u1 give ...key?videoToken=abc&uuid=u1.
                String new_string = currentThreadId.replace("jktm3u8", "https://203.0.113.10/jkt-api/jkt/textbook/key?videoToken=" + token + "&uuid=" + uuid);

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(new_string.getBytes());
                fos.close();
            } catch (Exception e) {
                // Any read or write failure is rethrown unchecked, so playMedia is never reached
                // on that path.
                throw new RuntimeException(e);
            }
        }
        if (type == 480) {
            update(localPath720, 720);
        } else {
            if (type == 720) {
                update(localPath1080, 1080);
            } else {
                if (type == 1080) {
                    playMedia();
                }
            }
        }
    }

    /**
     * Builds the clarity map from the non-empty local playlists. Insertion order puts 1080 first,
     * so index 0 starts at the highest quality available. An empty map shows the index-file error
     * instead.
     */
    private void playMedia() {
        JZDataSource jzDataSource;
        LinkedHashMap map = new LinkedHashMap();
        if (!MyUtils.isStringEmpty(localPath1080)) {
            map.put("高清", localPath1080);//声明不同清晰度的播放地址
        }
        if (!MyUtils.isStringEmpty(localPath720)) {
            map.put("标清", localPath720);
        }
        if (!MyUtils.isStringEmpty(localPath480)) {
            map.put("普清", localPath480);
        }
        if (map.size() > 0) {
            jzDataSource = new JZDataSource(map, name);
            jzDataSource.currentUrlIndex = 0;
            jzDataSource.looping = false;
            // Plays through the JZMediaExo media class in fullscreen screen mode.
            jzVideo.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN, JZMediaExo.class);
            jzVideo.titleTextView.setVisibility(View.VISIBLE);
            jzVideo.backButton.setVisibility(View.VISIBLE);
            // The toggle is hidden because the player is already set up in fullscreen mode.
            jzVideo.fullscreenButton.setVisibility(View.GONE);
            jzVideo.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManagerUtils.getInstance().finishActivity(TeacherJzVideoActivity.this);
                }
            });
            jzVideo.replayTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replay puts the player back into its fullscreen screen state.
                    jzVideo.setScreenFullscreen();
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) jzVideo.clarity.getLayoutParams();
            // setMargins takes pixels, so this leaves 40 pixels to the right of the clarity
            // button.
            params.setMargins(0, 0, 40, 0);
            jzVideo.clarity.setLayoutParams(params);
            jzVideo.startVideo();
            // This local shadows the title field and holds the stored login name, defaulting to
            // "0", which the moving watermark then draws.
            String name = (String) SPUtils.get(this, "SP_LOGIN_NAME", "0");
            mDynamicWatermarkView.setData(name);
            mDynamicWatermarkView.show();
        } else {
            promptBoxDialog.setContent("视频播放失败，请重试。索引文件获取失败");
            promptBoxDialog.show();
            jzVideo.onStateError();
        }
    }

    @Override
    protected void onDestroy() {
        // 下载未开始时目录路径为空
        if (dirPath != null) {
            // Pauses the task whose id was stored last, then deletes every file in the directory,
            // including playlists left by earlier runs.
            FileDownloader.getImpl().pause(downloadId);
            File file = new File(dirPath);
            if (file.exists() && file.isDirectory()) { // 判断文件是否存在
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    files[i].delete(); // 删除文件
                }
            }
        }
        super.onDestroy();
        // Releases the player instances only after the superclass teardown has run.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the player continue playback when the activity comes back to the foreground.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        // Stops the watermark while paused; in this code only playMedia shows it again, not
        // onResume.
        mDynamicWatermarkView.release();
        Jzvd.goOnPlayOnPause();
        // Saved playback progress is cleared on every pause.
        JZUtils.clearSavedProgress(this, null);
        super.onPause();
    }
}
