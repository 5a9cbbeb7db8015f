/*
 * Shows a rules page in an AgentWeb browser embedded in the rl_webview container, with a back
 * control that closes the screen through ActivityManagerUtils. The AgentWeb instance is built once
 * in onCreate. The activity's pause, resume and destroy callbacks are then forwarded to it, so the
 * page follows the screen's lifecycle.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.just.library.AgentWeb;

/**
 * 类介绍：金牌老师规则
 */

public class GoldTeacherOrgaRolesActivity extends BaseActivity {
    LinearLayout llBack;
    RelativeLayout rlWebview;
    private AgentWeb mAgentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_orag_roles);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlWebview = (RelativeLayout) findViewById(R.id.rl_webview);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        // The -1 width and height are MATCH_PARENT, so the web view fills rlWebview. go is called
        // on the object that ready returns, and it starts loading the fixed rules page.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go("http://static.webapp.example/jkt/cooperation-rules.html");
    }

    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
    @Override
    protected void onPause() {
        // Pauses the web view before the superclass pause runs. The null check skips this when the
        // builder chain never assigned mAgentWeb.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }
    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // Releases the web view together with the screen. After this, mAgentWeb must not be
            // used again.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
