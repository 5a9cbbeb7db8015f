/*
 * Toolbox screen whose back row closes it and whose audio-play entry opens AudioPlayListActivity.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;

/**
 * 工具箱
 */
public class ToolActivity extends BaseActivity {

    LinearLayout llBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here finish is called directly, unlike the material screens, which close through
                // ActivityManagerUtils.
                finish();
            }
        });
        // The toolbox is not finished, so it stays on the back stack beneath the audio list.
        findViewById(R.id.rl_audio_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ToolActivity.this, AudioPlayListActivity.class));
            }
        });

    }
}
