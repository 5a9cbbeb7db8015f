/*
 * Shows a web page inside an AgentWeb view and gives the page the exam teacher's stored login uuid
 * by adding it to the WebView user agent. The back view first steps back in the web history and
 * closes the screen only when no earlier page exists. The activity's pause, resume and destroy
 * callbacks are forwarded to AgentWeb's web lifecycle, so the web view follows the screen's state.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.just.library.AgentWeb;

public class ExamTeacherRecordActivity extends BaseActivity {

    private AgentWeb mAgentWeb;
    RelativeLayout rlWebView;
    LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        initViews();

    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlWebView = (RelativeLayout) findViewById(R.id.rl_webview);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamTeacherRecordActivity.this.onClickBack(v);
            }
        });
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");

        // The web view is added to rlWebView at full size (-1 is MATCH_PARENT for both width and
        // height), and loading starts at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlWebView, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go("https://exam.example/woa-h5/");
        // the web page reads the login uuid from the user agent
        String oldAgent = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        // The existing agent string is kept and the uuid is added after a space, for example "...
        // Mobile Safari/537.36 uuidApp=<uuid>".
        String newAgent = oldAgent + " uuidApp=" + uuid;
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(newAgent);
    }

    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // back() reports whether the web view could go back a page; the screen is finished
                // only when it could not.
                if (!mAgentWeb.back()) {
                    ActivityManagerUtils.getInstance().finishActivity(this);
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        // Each lifecycle callback checks for null because the field is only assigned in initViews.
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
