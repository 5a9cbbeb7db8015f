/*
 * Lists the user's notifications in a RecyclerView with pull-to-refresh. initData picks the
 * endpoint and parameters by the saved role, refills the shared list on success and then switches
 * between the list and the empty view. It runs once on creation and again on each pull-down.
 */
package com.bradalio.jkt.view.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.Message;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.URLUtils;
import com.bradalio.jkt.view.adapter.MessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity {
    RecyclerView rlMessage;
    LinearLayout llNodata;
    SmartRefreshLayout smartrefresh;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, followed by notifyDataSetChanged.
     */
    private final List<Message.ResultBean.NotificationsBean> list = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        rlMessage = (RecyclerView) findViewById(R.id.rl_message);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(MyMessageActivity.this);
            }
        });

        rlMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, list);
        rlMessage.setAdapter(adapter);

        //下拉刷新
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Only one page is ever requested, so loading more is turned off.
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));
        initData();
    }

    private void initData() {
        String url;
        HashMap<String, String> params = new HashMap<>();
        // This role sends its own uuid to a separate endpoint; every other role uses MY_MESSAGE
        // with no uuid.
        String role = (String) SPUtils.get(this, "SP_ROLE", "");
        if (role.equals("考官")) { // 考官
            params.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", ""));
            url = URLUtils.EXAM_TEACHER_MY_MESSAGE;
        } else {
            url = URLUtils.MY_MESSAGE;
        }
        // A single page starting at 0 with up to 100 entries; anything beyond the first 100 is not
        // shown.
        params.put("start", "0");
        params.put("limit", "100");

        BaseHttpUtils.post(this, url, params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // The spinner is stopped on failure too. showList then keeps whatever the list
                // held before.
                smartrefresh.finishRefresh();
                showList();
            }

            @Override
            public void onResponse(String response) {
                smartrefresh.finishRefresh();
                Message message = new Gson().fromJson(response, Message.class);
                // Any other code keeps the old entries; only a "0" reply replaces them.
                if (message.getCode().equals("0")) {
                    list.clear();
                    list.addAll(message.getResult().getNotifications());
                    adapter.notifyDataSetChanged();
                }
                showList();
            }
        });
    }

    //没有消息时显示空页面
    private void showList() {
        // The list and the empty view are always opposite, e.g. zero entries shows ll_nodata and
        // hides the RecyclerView.
        rlMessage.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        llNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
