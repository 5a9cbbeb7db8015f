/*
 * Shows a fixed about-us web page inside rlWebview through AgentWeb, with a back row and two retry
 * views. onCreate stores the page address in the url field and loads it through initView. Tapping
 * the no-network or no-data view calls initView again with that same field. The pause, resume and
 * destroy callbacks forward to the current AgentWeb's lifecycle before the activity's own.
 */
package com.bradalio.jkt.view.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.just.library.AgentWeb;

public class AboutUsActivity extends BaseActivity {

    private String uuid;
    private AgentWeb mAgentWeb;
    private String url;
    LinearLayout llBack;
    RelativeLayout rlWebview;
    LinearLayout llNowifi;
    LinearLayout llNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlWebview = (RelativeLayout) findViewById(R.id.rl_webview);
        llNowifi = (LinearLayout) findViewById(R.id.ll_nowifi);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        findViewById(R.id.ll_nodata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_nowifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });

        uuid = (String) SPUtils.get(AboutUsActivity.this, "SP_LOGIN_UUID", "");
        url = "http://static.webhost.example/jkt/aboutus.html";
        initView(url);
    }

    private void initView(String url111) {
        // Each call builds a fresh AgentWeb attached to rlWebview at match-parent size (-1, -1)
        // and replaces mAgentWeb, so the lifecycle overrides only reach the most recent instance.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go(url111);
    }

    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.ll_nowifi:
            // Both retry views share this case and reload from the url field, which onCreate sets
            // before the first initView call.
            case R.id.ll_nodata:
                initView(url);
                break;
        }
    }

    @Override
    protected void onPause() {
        // The null check skips forwarding when initView has not set mAgentWeb; the same guard
        // appears in onResume and onDestroy.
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
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
