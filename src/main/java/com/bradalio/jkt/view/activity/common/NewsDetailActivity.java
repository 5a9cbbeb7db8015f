/*
 * Shows a news page in an AgentWeb view placed inside rl_webview and lets the user share its link
 * to WeChat. The url and title come from the launching intent. Without a url nothing loads and the
 * share icon is hidden. The share icon opens SharePopwindow, whose item listener passes the share
 * flag for the tapped item to shareType. The lifecycle overrides forward pause, resume and destroy
 * to the web view when one was created.
 */
package com.bradalio.jkt.view.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.SharePopwindow;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.WxShareUtils;
import com.just.library.AgentWeb;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity {
    LinearLayout llBack, llNodata, llNowifi;
    RelativeLayout rlWebview;
    ImageView ivShare;
    private String url, title, image;

    private AgentWeb mAgentWeb;
    private SharePopwindow mpopwindow;
    /**
     * Passed as shareToSession to WxShareUtils.shareWeb: true for the weixinghaoyou item, false
     * for the pengyouquan item.
     */
    private static final boolean WEIXIN = true;
    private static final boolean WEIXIN_CIRCLE = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetil);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlWebview = (RelativeLayout) findViewById(R.id.rl_webview);
        llNowifi = (LinearLayout) findViewById(R.id.ll_nowifi);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        };
        int[] clickIds = {R.id.iv_share, R.id.ll_nodata, R.id.ll_nowifi, R.id.ll_back};
        for (int clickId : clickIds) {
            findViewById(clickId).setOnClickListener(clickListener);
        }

        url = getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        image=getIntent().getStringExtra("image");
        // With no url, initView is skipped, so mAgentWeb stays null; the lifecycle overrides check
        // for that.
        if (!MyUtils.isStringEmpty(url)) {
            initView(url);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }


    private void initView(String url) {
        // LayoutParams(-1, -1) is MATCH_PARENT in both directions, so the web view fills
        // rl_webview. go(url) starts loading at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlWebview, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                mpopwindow = new SharePopwindow(NewsDetailActivity.this, itemsonclick);
                // The popup gets a fully transparent background, and backgroundalpha dims this
                // window to half alpha. It is then shown at the bottom over the page.
                ColorDrawable dw = new ColorDrawable(0x00000000);
                mpopwindow.setBackgroundDrawable(dw);
                mpopwindow.backgroundalpha(NewsDetailActivity.this, 0.5f);
                mpopwindow.showAtLocation(rlWebview, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }

    private View.OnClickListener itemsonclick =new View.OnClickListener() {
        public void onClick(View v) {
            // Any item tap dismisses the popup first; only the two share ids go on to shareType.
            mpopwindow.dismiss();
            switch (v.getId()) {
                case R.id.pengyouquan:
                    shareType(WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    shareType(WEIXIN);
                    break;
            }
        }
    };

    private void shareType(boolean shareToSession) {
        // The thumbnail is decoded from the bundled android_template resource on every share, and
        // the description passed is empty.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.android_template);
        WxShareUtils.shareWeb(NewsDetailActivity.this, "YOUR_WECHAT_APP_ID", url, title, "", bitmap, shareToSession);
    }

    @Override
    protected void onPause() {
        // The web view is paused before super.onPause, mirroring onResume, which also forwards
        // before calling super.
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
            // Destroys the web view before the activity finishes its own teardown.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


}
