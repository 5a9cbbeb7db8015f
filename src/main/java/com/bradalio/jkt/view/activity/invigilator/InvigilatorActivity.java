/*
 * Shows a refreshable list of invigilation lives split across two tabs that differ only by the
 * status filter sent to the list request ("1,2,3" or "4"). initData reruns with the current status
 * whenever the screen is created, the list is pulled down, a tab is clicked, a delete succeeds, or
 * an EventBus message "刷新监考列表" arrives. Each row can open its detail screen, be deleted, or be
 * started; a successful start opens InvigilatorNoteActivity with the push address from the
 * response. The exit action clears push notifications and local preferences, keeping the
 * remembered login name, and returns to the login screen. AutoSize design dimensions are set
 * before inflation and again on non-landscape configuration changes.
 */
package com.bradalio.jkt.view.activity.invigilator;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.InvigilatorListBean;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.DeviceUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.bradalio.jkt.view.adapter.InvigilatorListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监考列表
 */
public class InvigilatorActivity extends BaseActivity {

    private LinearLayout llNodata;
    private RecyclerView rvList;
    private SmartRefreshLayout smartrefresh;
    private TextView tv1;
    private TextView tv2;
    private ImageView iv1;
    private ImageView iv2;
    private LinearLayout ll1;
    private LinearLayout ll2;
    /**
     * Filter sent as the "status" parameter; it starts at the first tab's value and is rewritten
     * only by the tab clicks in onViewClicked.
     */
    private String status = "1,2,3";
    /**
     * A single dialog shared by the start and delete failure paths; the onError paths set only the
     * content, so a title set by an earlier failure stays on the dialog.
     */
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //autosize自动适配宽高
        autoConfig();
        setContentView(R.layout.activity_invigilator_list);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        ll1 = (LinearLayout) findViewById(R.id.ll_1);
        ll2 = (LinearLayout) findViewById(R.id.ll_2);

        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        iv1 = (ImageView) findViewById(R.id.iv_1);
        iv2 = (ImageView) findViewById(R.id.iv_2);

        TextView tvAdd = (TextView) findViewById(R.id.tv_add);
        TextView tvExit = (TextView) findViewById(R.id.tv_exit);

        promptBoxDialog = new PromptBoxDialog(this);
        // Registered once here and unregistered in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);

        //监听
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });

        //下拉刷新
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        //不允许加载
        smartrefresh.setEnableLoadMore(false);
        //刷新头部
        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));

        // The list is shown and the empty-state layout hidden until the first response decides
        // which one stays.
        if (rvList != null && llNodata != null) {
            rvList.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }

        initData();
    }

    //recyclerview加载数据
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("limit", "500");
        params.put("status", status);
        // A GET, unlike the start and delete calls, which post and pass an extra true flag.
        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/live/page", params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure shows the empty-state layout and ends the refresh animation.
                rvList.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                smartrefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                // The refresh header is finished before parsing, so it stops whatever the parsed
                // result turns out to be.
                smartrefresh.finishRefresh(true);
                InvigilatorListBean json = new Gson().fromJson(response, InvigilatorListBean.class);
                // The code is null-checked before comparing it with "0"; a failure code falls
                // through to the empty-state layout, just like an empty list.
                if (json != null && json.getCode() != null && json.getCode().equals("0")) {
                    List<InvigilatorListBean.ResultBean.ListBean> list = json.getResult().getList();
                    if (list != null && !list.isEmpty()) {
                        rvList.setVisibility(View.VISIBLE);
                        llNodata.setVisibility(View.GONE);
                        initView(list);
                    } else {
                        rvList.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    rvList.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each load builds a new adapter; the listeners capture this call's list, so positions index
     * the most recently loaded entries.
     */
    private void initView(List<InvigilatorListBean.ResultBean.ListBean> list) {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        InvigilatorListAdapter adapter = new InvigilatorListAdapter(getBaseContext(), list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new InvigilatorListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(InvigilatorActivity.this, InvigilatorDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Delete and start send a request only for a row with a non-empty id.
                String id = list.get(position).getId();
                if (!MyUtils.isStringEmpty(id)) {
                    deleteLive(id);
                }
            }

            @Override
            public void onStartClick(View view, int position) {
                String id = list.get(position).getId();
                if (!MyUtils.isStringEmpty(id)) {
                    startLive(id);
                }
            }
        });
    }

    private void startLive(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", id);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/jkt/live/start", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                promptBoxDialog.setContent("服务器忙，请重试");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response) {
                // A missing "code", "result" or "message" key, or a body that is not JSON, throws
                // JSONException and lands in the catch block below.
                try {
                    JSONObject json = new JSONObject(response);
                    // toString lets either a string or a numeric code 0 pass; the result must also
                    // be non-empty, because it is used as the push address.
                    if (json.get("code").toString().equals("0") && !MyUtils.isStringEmpty(json.get("result").toString())) {
                        //开始成功，result为推流地址
                        String rtmp = json.get("result").toString();
                        Intent intent = new Intent(InvigilatorActivity.this, InvigilatorNoteActivity.class);
                        intent.putExtra("rtmp", rtmp);
                        // The live id travels with the push address so the next screen knows which
                        // live it is streaming.
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        json.get("message");
                        // The server's message becomes the dialog content, under the title "开始失败".
                        promptBoxDialog.setContent(json.get("message").toString());
                        promptBoxDialog.setTitle("开始失败");
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setContent("开始失败,请重试");
                    promptBoxDialog.setTitle("开始失败");
                    promptBoxDialog.show();
                }
            }
        });
    }

    private void deleteLive(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/jkt/live/del", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                promptBoxDialog.setContent("服务器忙，请重试");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // On success the list is fetched again with the current status, so the deleted
                    // row disappears.
                    if (json.get("code").equals("0")) {
                        ToastUtils.showToast("删除成功");
                        initData();
                    } else {
                        // The message is cast directly to String for the failure dialog.
                        String message = (String) json.get("message");
                        promptBoxDialog.setContent(message);
                        promptBoxDialog.setTitle("删除失败");
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setContent("删除失败,请重试");
                    promptBoxDialog.setTitle("删除失败");
                    promptBoxDialog.show();
                }
            }
        });
    }

    /**
     * Tab clicks recolor the labels, move the indicator image, set status and reload; the add and
     * exit views are handled in the same switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.GRAY);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                // First tab: black label and visible indicator for ll_1, then a reload with the
                // status "1,2,3".
                status = "1,2,3";
                initData();
                break;
            case R.id.ll_2:
                tv1.setTextColor(Color.GRAY);
                tv2.setTextColor(Color.BLACK);
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.VISIBLE);
                // Second tab: the same steps with the labels swapped and status "4".
                status = "4";
                initData();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, InvigilatorAddActivity.class));
                break;
            // Exit reads the remembered login name before SPUtils.clear wipes every stored value,
            // then writes it back along with the other keys set below.
            case R.id.tv_exit:
                //清除通知
                JPushInterface.clearAllNotifications(this);
                //清除别名
                JPushInterface.setAlias(this, 0, "0");
                //不清除记住用户
                String phone = (String) SPUtils.get(this, "SP_LOGIN_NAME", "");

                //直接清除所有本地sp数据
                SPUtils.clear(this);

                SPUtils.put(this, "SP_GUIDE", 5);
                //放回记住用户
                SPUtils.put(this, "SP_LOGIN_NAME", phone);
                //更新versionName
                SPUtils.put(this, "SP_DEVICE_VERSIONNAME", DeviceUtils.getAppVersionName(this));
                SPUtils.put(this, "SP_DATA_IS_REFRESH", "0");

                //清空activity
                ActivityManagerUtils.getInstance().clearActivity();

                //登录界面
                startActivity(new Intent(this, LoginCodeActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread; only the exact string "刷新监考列表" triggers a reload, and a null
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.message != null && messageEvent.message.equals("刷新监考列表")) {
            initData();
        }
    }

    //刷新界面用户切换pad和手机
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape reapplies the design size, so switching between pad
        // and phone layouts rescales views.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //autosize自动适配宽高
            autoConfig();
        }
    }

    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    //autosize自动适配宽高
    private void  autoConfig() {
        AutoSizeConfig am = AutoSizeConfig.getInstance();
        // Pads use a 650×1024 dp design and phones 375×667; with scaling based on width, a phone
        // layout is scaled against 375 dp.
        if (MyUtils.isPad(this)) {
            am.setDesignWidthInDp(650);
            am.setDesignHeightInDp(1024);
        } else {
            am.setDesignWidthInDp(375);
            am.setDesignHeightInDp(667);
        }
        // The system font scale setting is excluded, so text follows only the design-width
        // scaling.
        am.setExcludeFontScale(true);
        am.setBaseOnWidth(true);
    }
}
