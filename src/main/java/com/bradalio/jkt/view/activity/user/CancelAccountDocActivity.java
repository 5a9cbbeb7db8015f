/*
 * Shows the cancellation terms page in an AgentWeb view and holds the confirm button behind a
 * five-second countdown. After the countdown the button leads on to CancelAccountCheckActivity.
 * The handler ticks through startTime, and the activity forwards its pause, resume and destroy
 * callbacks to the web view.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.just.library.AgentWeb;

/**
 * Description: 注销条款页面
 */
public class CancelAccountDocActivity extends BaseActivity {


    LinearLayout llBack;
    RelativeLayout rlWebview;
    TextView tvSubmit;

    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_doc);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlWebview = (RelativeLayout) findViewById(R.id.rl_webview);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // -1 is MATCH_PARENT for both width and height, so the page fills rlWebview.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go("http://static.example/jkt/logout.html");

        // The first tick, at 300 ms, takes 5 to 4 and makes the button unclickable. Ticks at 1.3,
        // 2.3 and 3.3 s bring it to 1, and the tick at about 4.3 s reaches 0, shows the confirm
        // label and re-enables the button.
        startTime = 5;
        Message msg = handler.obtainMessage(24);
        handler.sendMessageDelayed(msg, 300);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(CancelAccountDocActivity.this);
                break;
            case R.id.tv_submit:
                Intent intent = new Intent(this, CancelAccountCheckActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onPause() {
        // The null check guards these forwarded callbacks in case mAgentWeb was never assigned.
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Removing pending message-24 ticks ends the countdown chain, so no tick reaches views
        // after destruction.
        handler.removeMessages(24);
        super.onDestroy();
    }

    private int startTime = 5;

    // 阅读倒计时，结束前确认按钮不可点击
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick decrements the count and keeps the button locked. It reschedules itself
            // one second later until the count hits zero.
            if (msg.what == 24) {
                startTime--;
                tvSubmit.setText("请仔细阅读" + "(" + startTime + "S)");
                tvSubmit.setClickable(false);
                if (startTime > 0) {
                    Message m = handler.obtainMessage(24);
                    handler.sendMessageDelayed(m, 1000);
                } else {
                    tvSubmit.setText("确认");
                    tvSubmit.setClickable(true);
                }
            }
            return false;
        }
    });
}
