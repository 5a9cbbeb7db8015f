package com.bradalio.jkt.view.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.custom.SharePopwindow;
import com.bradalio.jkt.model.CheckUpdataBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.utils.WxShareUtils;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.List;

import okhttp3.Call;

public class AboutCdaActivity extends BaseActivity implements IWXAPIEventHandler {


    LinearLayout llBack;
    LinearLayout llCheckupdate;
    LinearLayout llScore;
    LinearLayout llAboutus;
    LinearLayout llDocSecret;
    TextView tvVersion;
    LinearLayout llItem;
    LinearLayout llDocUser;
    TextView tvTitle;
    ImageView ivShare;
    /**
     * True is passed as shareToSession for the weixinghaoyou item and false for the pengyouquan
     * item; these are the only two values shareType receives.
     */
    private static final boolean WEIXIN = true;
    private static final boolean WEIXIN_CIRCLE = false;
    /**
     * Created anew on each share tap in onViewClicked; itemsonclick dismisses whichever instance
     * is current before acting, so it must be set before the sheet's buttons can be tapped.
     */
    private SharePopwindow mpopwindow;
    /**
     * Built once in onCreate and reused by toMarket for both of its failure paths, so it must
     * exist before any click can reach toMarket.
     */
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_cda);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llCheckupdate = (LinearLayout) findViewById(R.id.ll_checkupdate);
        llScore = (LinearLayout) findViewById(R.id.ll_score);
        llAboutus = (LinearLayout) findViewById(R.id.ll_aboutus);
        llDocSecret = (LinearLayout) findViewById(R.id.ll_doc_secret);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        llItem = (LinearLayout) findViewById(R.id.ll_item);
        llDocUser = (LinearLayout) findViewById(R.id.ll_doc_user);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        ivShare = (ImageView) findViewById(R.id.iv_share);
        // Each listener only forwards the view to onViewClicked; a new clickable row needs both a
        // listener here and a matching case there.
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_doc_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_doc_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_aboutus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_checkupdate).setOnClickListener(new View.OnClickListener() {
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

//获取版本号
        promptBoxDialog = new PromptBoxDialog(this);
        // Looks up this app's own package; if the lookup throws, packageInfo stays null and
        // tvVersion keeps whatever text the layout gives it. With a versionName of 2.3.1 the label
        // reads V2.3.1.
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            tvVersion.setText("V" + versionName);
        }

        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so no action is taken for it
                // here.
                return false;
            }
        });
    }


    //切换测试或线上环境
    private void showMyDialog() {
        // Both choices run the same steps with a different stored value: clear JPush
        // notifications, reset the push alias, write SP_ENVIRONMENT as "0" for test or "1" for
        // online, close the activities tracked by ActivityManagerUtils and open LoginCodeActivity.
        // The value is written before the stack is cleared, so it is already saved when the login
        // screen starts.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("选择环境")
                .setMessage("切换环境后会自动退出，需要重新登录")
                .setPositiveButton("测试环境", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        JPushInterface.clearAllNotifications(AboutCdaActivity.this);
                        JPushInterface.setAlias(AboutCdaActivity.this, 0, "0");
                        SPUtils.put(AboutCdaActivity.this, "SP_ENVIRONMENT", "0");

                        ActivityManagerUtils.getInstance().clearActivity();

                        Intent intent = new Intent(AboutCdaActivity.this, LoginCodeActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("线上环境", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        JPushInterface.clearAllNotifications(AboutCdaActivity.this);
                        JPushInterface.setAlias(AboutCdaActivity.this, 0, "0");
                        SPUtils.put(AboutCdaActivity.this, "SP_ENVIRONMENT", "1");

                        ActivityManagerUtils.getInstance().clearActivity();
                        Intent intent = new Intent(AboutCdaActivity.this, LoginCodeActivity.class);
                        startActivity(intent);
                    }
                })
                .setNeutralButton("取消", null)
                .create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Dispatches on the clicked view's id; an id with no case does nothing. The two agreement rows
     * open the same AgreementActivity and differ only in the type extra. AgreementActivity loads
     * the user agreement for "1" and the privacy agreement for any other value.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                mpopwindow = new SharePopwindow(this, itemsonclick);
                // A color value of 0 is fully transparent, so the sheet's own layout supplies all
                // of its visible background.
                ColorDrawable cd = new ColorDrawable(0x0000);
                mpopwindow.setBackgroundDrawable(cd);
                mpopwindow.backgroundalpha(AboutCdaActivity.this, 0.5f);//0.0-1.0
                // Anchored to llItem at the bottom of the window with zero x and y offsets.
                mpopwindow.showAtLocation(llItem, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.ll_doc_user:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_doc_secret:
                Intent intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.ll_aboutus:
                Intent intent2 = new Intent(this, AboutUsActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_score:
                toMarket(this);
                break;
            case R.id.ll_checkupdate:
                checkUpdata();
                break;

        }
    }

    //一键分享
    private View.OnClickListener itemsonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            {
                // Dismisses first, then maps the tapped item id to a share target; an id outside
                // the two cases only closes the sheet.
                mpopwindow.dismiss();
                switch (v.getId()) {
                    case R.id.weixinghaoyou:
                        shareType(WEIXIN);
                        break;
                    case R.id.pengyouquan:
                        shareType(WEIXIN_CIRCLE);
                        break;
                }
            }
        }
    };

    //分享
    private void shareType(boolean shareToSession) {
        // Shares one fixed web page with a fixed title, description and the android_template image
        // as thumbnail; only shareToSession differs between the two menu items. The bitmap is
        // decoded again on every call.
        WxShareUtils.shareWeb(this, "YOUR_WX_APP_ID", "https://app.sharehost.example/share-jkt/#/appshareDown", "启舞", "欢迎使用启舞。",
                BitmapFactory.decodeResource(getResources(), R.mipmap.android_template), shareToSession);
    }

    private void checkUpdata() {
        // Sends a GET with no parameters. Only a parsed body with a non-null result and flag set
        // to true sends the user to the store. A transport error shows a retry toast. A null body
        // or null result shows nothing at all. A body that is not valid JSON makes Gson throw
        // inside onResponse.
        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/moveversion/query", null, new HttpCallBack() {

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast("版本检查失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                CheckUpdataBean checkUpdataBean = new Gson().fromJson(response, CheckUpdataBean.class);
                if (checkUpdataBean != null) {
                    if (checkUpdataBean.getResult() != null) {
                        boolean flag = checkUpdataBean.getResult().isFlag();
                        String content = checkUpdataBean.getResult().getContent();
                        if (flag) {
                            toMarket(AboutCdaActivity.this);
                        } else {
                            ToastUtils.showToast("已经是最新版本");
                        }

                    }
                }

            }
        });
    }

    private void toMarket(Activity cxt) {
        // judge returns true when nothing can handle the intent, so the launch is only tried when
        // at least one activity resolves it. The catch covers a resolved activity that still fails
        // to start, and both failure paths show the same prompt asking the user to open the store
        // manually.
        Intent intent = getIntent(cxt);
        boolean judge = judge(cxt, intent);
        if (!judge) {
            try {
                cxt.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                promptBoxDialog.setTitle("提示");
                promptBoxDialog.setContent("自动跳转到应用市场失败，请到应用市场内操作。");
                promptBoxDialog.show();
            }
        } else {
            promptBoxDialog.setTitle("提示");
            promptBoxDialog.setContent("自动跳转到应用市场失败，请到应用市场内操作。");
            promptBoxDialog.show();
        }

    }

    // 构造一个Intent根据packageName启动应用市场
    public Intent getIntent(Context mContext) {
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    // 判断是否没有可用的应用市场
    public boolean judge(Context mContext, Intent intent) {
        // The result is inverted: true means no activity answers the intent (null or empty list),
        // and false means at least one does.
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (infos == null || infos.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Required by IWXAPIEventHandler; both callbacks are empty, so WeChat requests and responses
     * are not handled in this class.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
