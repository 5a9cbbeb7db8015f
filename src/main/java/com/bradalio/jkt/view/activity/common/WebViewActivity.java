/*
 * Shows the page named by the "url" extra inside an AgentWeb view hosted in rlWebview, with a
 * default progress indicator and a secure window flag. The back row finishes the activity. Pause,
 * resume and destroy are forwarded to AgentWeb's web lifecycle, and each is guarded because no
 * AgentWeb is built when the URL is empty.
 */
package com.bradalio.jkt.view.activity.common;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.just.library.AgentWeb;

public class WebViewActivity extends BaseActivity {

    LinearLayout llBack;
    RelativeLayout rlWebview;
    LinearLayout llNowifi;
    LinearLayout llNodata;

    private String url;
    /**
     * Stays null when the url extra is empty, which is why every lifecycle hook checks it first.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlWebview = (RelativeLayout) findViewById(R.id.rl_webview);
        llNowifi = (LinearLayout) findViewById(R.id.ll_nowifi);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });

        // 不允许截屏操作
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        url = getIntent().getStringExtra("url");
        // When MyUtils.isStringEmpty reports the url as empty, no web view is created and the
        // container stays blank.
        if (!MyUtils.isStringEmpty(url)) {
            initView(url);
        }
    }

    private void initView(String url) {
        // The -1, -1 layout params are MATCH_PARENT, so the web view fills rlWebview, and go(url)
        // starts loading the page.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    public void onClickBack(View view) {
        // The id check ties the handler to ll_back, the only view wired to it in onCreate.
        if (view.getId() == R.id.ll_back) {
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            // Forwarding pause lets AgentWeb pause its web view while the activity is hidden, and
            // onResume undoes it.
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
            // Destroy is forwarded so AgentWeb can tear down its web view before the activity is
            // gone.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
