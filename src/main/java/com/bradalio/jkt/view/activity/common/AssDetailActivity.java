/*
 * Shows one fixed web page inside the screen's web container using AgentWeb, with a back bar that
 * closes the screen through ActivityManagerUtils. The login uuid is read from shared preferences
 * before the page loads. The pause, resume and destroy overrides pass each lifecycle step to the
 * embedded web view, so it runs only while the screen is visible and is released when the screen
 * ends.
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

public class AssDetailActivity extends BaseActivity {

    private String url;
    private String uuid;
    private String contentId;
    LinearLayout llBack;

    RelativeLayout rlWebview;

    private AgentWeb mAgentWeb;

    LinearLayout llNowifi;

    LinearLayout llNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assdetil);
        llBack = findViewById(R.id.ll_back);
        rlWebview = findViewById(R.id.rl_webview);
        llNowifi = findViewById(R.id.ll_nowifi);
        llNodata = findViewById(R.id.ll_nodata);
        findViewById(R.id.ll_nodata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.ll_nowifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        initView("http://www.content-host.example/file/mh/teacher");
    }
    private void initView(String url) {
        // Builds the AgentWeb view inside rlWebview, filling it on both axes (-1 is MATCH_PARENT),
        // with a progress bar at the default colour, and starts loading the given url. mAgentWeb
        // stays null until this has run, so the lifecycle overrides below check for null before
        // using it.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
    }


    /**
     * Only a click whose view id is the back bar closes the screen. It closes through
     * ActivityManagerUtils rather than calling finish() directly.
     */
    public void onClickBack(View view){
        if (view.getId() == R.id.ll_back) {
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }
    @Override
    protected void onPause() {
        // Pauses the web view before the activity's own pause.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {

        // Resumes the web view before super.onResume, mirroring the order used in onPause.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view when the activity is destroyed; skipped if initView never ran.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
