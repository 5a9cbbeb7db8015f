/*
 * Plays one video in a JzvdStd player, using the "url" and "name" extras. Both the player's back
 * button and the system back key can close it, and all playback is released on pause.
 */
package com.bradalio.jkt.view.activity.common;

import android.os.Bundle;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;

public class VideoActivity extends BaseActivity {

    JzvdStd jzVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        jzVideo = (JzvdStd) findViewById(R.id.jz_video);

        getIntent().getStringExtra("type");

        String url = getIntent().getStringExtra("url");
        String videoName = getIntent().getStringExtra("name");

        jzVideo.setUp(url, videoName);
        // The title view is hidden, so the name passed to setUp is not drawn over the video.
        jzVideo.titleTextView.setVisibility(View.INVISIBLE);
        jzVideo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManagerUtils.getInstance().finishActivity(VideoActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player sees the back key first, and when backPress returns true the press is
        // consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback as soon as the screen is left.
        Jzvd.releaseAllVideos();
    }

}
