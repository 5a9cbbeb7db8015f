/*
 * Shows either the user agreement or the privacy agreement in an AgentWeb view, chosen by the
 * string extra named type. onCreate sets the title and the URL together. The pause, resume and
 * destroy callbacks forward to AgentWeb's lifecycle before the activity's own.
 */
package com.bradalio.jkt.view.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.just.library.AgentWeb;

public class AgreementActivity extends BaseActivity {
    RelativeLayout rlWebview;
    LinearLayout llBack;
    TextView tvTitle;
    private AgentWeb mAgentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        rlWebview = (RelativeLayout) findViewById(R.id.rl_webview);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        // Only "1" selects the user agreement; any other value, including the "2" sent by
        // AboutCdaActivity, selects the privacy agreement. The extra must be present, since a null
        // string makes equals throw NullPointerException.
        String str = getIntent().getStringExtra("type");
        String url ="";
        if (str.equals("1")){
            url = "http://static.webhost.example/jkt/user-agreement.html";
            tvTitle.setText("用户协议");
        }else {
            url = "http://static.webhost.example/jkt/privacy-agreement.html";
            tvTitle.setText("隐私协议");
        }


        // Built once per screen at match-parent size (-1, -1) inside rlWebview; mAgentWeb is set
        // here so the lifecycle overrides can reach it.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Closes through ActivityManagerUtils, the same path the other screens use for their back
     * rows.
     */
    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);

    }


    @Override
    protected void onPause() {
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
