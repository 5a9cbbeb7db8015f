/*
 * Shows the application agreement in an AgentWeb browser embedded in rl_webview, with accept and
 * refuse buttons below it. One dispatcher handles the three controls. Accept opens
 * GoldTeacherRegisterActivity, while refuse and back close this screen through
 * ActivityManagerUtils. The web view is built once in onCreate, and the activity's pause, resume
 * and destroy callbacks are forwarded to it.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.just.library.AgentWeb;

/**
 * 类介绍：金牌老师申请协议
 */

public class GoldTeacherRegisterRoleActivity extends BaseActivity {
    LinearLayout llBack;
    RelativeLayout rlWebview;
    TextView tvRefuse;
    TextView tvAccept;
    private AgentWeb mAgentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_register_role);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlWebview = (RelativeLayout) findViewById(R.id.rl_webview);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);
        tvAccept = (TextView) findViewById(R.id.tv_accept);
        findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // The -1 layout values are MATCH_PARENT, so the web view fills rlWebview. go, called on
        // the result of ready, loads the fixed agreement page.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go("http://static.webapp.example/jkt/goldteacher-agreement.html");
    }
    /**
     * Shared by all three listeners and branches on the view id. Refuse and back behave the same,
     * simply closing this screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_refuse:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_accept:
                // Opens the registration screen without finishing this one, so pressing back there
                // returns to the agreement.
                startActivity(new Intent(this,GoldTeacherRegisterActivity.class));
                break;
        }
    }

    @Override
    protected void onPause() {
        // Pauses the web view before the superclass pause. The null check skips this if mAgentWeb
        // was never assigned.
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
            // Releases the web view with the screen. This is the last use of mAgentWeb.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
