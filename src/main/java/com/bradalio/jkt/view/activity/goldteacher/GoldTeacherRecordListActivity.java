/*
 * Shows a person's leave records in a RecyclerView inside a pull-to-refresh layout, switching
 * between three panels: no network, the list, and no data. onCreate binds the views, wires the
 * back button and the refresh listener, shows the list panel, and calls initData once. Each pull
 * calls initData again. initData checks connectivity, posts a request for the first 50 records,
 * and parses the reply with Gson into QingJia. When the result holds records, it passes them to
 * initView, which builds the adapter and opens the detail screen for a tapped record.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.QingJia;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.NetUtils;
import com.bradalio.jkt.view.adapter.RecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 类介绍：金牌老师请假记录
 */

public class GoldTeacherRecordListActivity extends BaseActivity {
    LinearLayout llBack;
    /**
     * After each load outcome only one of llNowifi, rvQingjia and llNodata is left visible.
     */
    LinearLayout llNowifi;
    LinearLayout llNodata;
    RecyclerView rvQingjia;
    SmartRefreshLayout smartrefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherqjjl);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llNowifi = (LinearLayout) findViewById(R.id.ll_nowifi);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rvQingjia = (RecyclerView) findViewById(R.id.rv_qingjia);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(GoldTeacherRecordListActivity.this);
            }
        });
        // Each branch of initData, including the offline return and the error callback, calls
        // finishRefresh, so the header animation always stops.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // Load-more is off because initData only ever requests the first page.
        smartrefresh.setEnableLoadMore(false);
        // The header's last-update time is set once here and is not changed on later refreshes.
        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));
        // Before any data arrives, the list panel is shown and both status panels are hidden.
        if (llNowifi != null && rvQingjia != null && llNodata != null) {
            llNowifi.setVisibility(View.GONE);
            rvQingjia.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * 金牌老师请假记录
     */
    private void initData() {
        // When offline, the no-network panel is shown, the refresh ends, and no request is sent.
        if (!NetUtils.isNetworkAvailable(this)) {
            llNowifi.setVisibility(View.VISIBLE);
            rvQingjia.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
            smartrefresh.setBackgroundColor(Color.WHITE);
            smartrefresh.finishRefresh(true);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("start", "0");//分页起始值
        // With start at 0 and a limit of 50, a person with 60 records sees only the first 50 the
        // server returns.
        params.put("limit", "50");//分页条数
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_query_leave_records", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request shows the no-data panel, not the no-network panel.
                llNowifi.setVisibility(View.GONE);
                rvQingjia.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                smartrefresh.setBackgroundColor(Color.WHITE);
                smartrefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                // The refresh ends before parsing, so both the list branch and the empty branch
                // leave the header idle.
                smartrefresh.finishRefresh(true);
                Gson gson = new Gson();
                QingJia qingjiaList = gson.fromJson(response, QingJia.class);
                // Each level is null-checked before the list is read. A reply with code "0" but an
                // empty applications array, or any code other than "0", lands in the no-data
                // branch.
                if (qingjiaList != null && qingjiaList.getCode() != null && qingjiaList.getCode().equals("0")
                        && qingjiaList.getResult() != null && qingjiaList.getResult().getApplications() != null && qingjiaList.getResult().getApplications().size() > 0) {
                    final List<QingJia.ResultBean.ApplicationsBean> QingjiaLists = qingjiaList.getResult().getApplications();
                    llNowifi.setVisibility(View.GONE);
                    rvQingjia.setVisibility(View.VISIBLE);
                    // The list state uses a gray background; the empty and offline states use
                    // white.
                    smartrefresh.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    llNodata.setVisibility(View.GONE);
                    initView(QingjiaLists);
                } else {
                    llNowifi.setVisibility(View.GONE);
                    rvQingjia.setVisibility(View.GONE);
                    smartrefresh.setBackgroundColor(Color.WHITE);
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView(List<QingJia.ResultBean.ApplicationsBean> qingjiaLists) {
        // A new layout manager and adapter are installed on every successful load, so a refresh
        // replaces the list rather than appending to it.
        rvQingjia.setLayoutManager(new LinearLayoutManager(this));
        RecordAdapter lvQingjiaAdapter = new RecordAdapter(getBaseContext(), qingjiaLists);
        rvQingjia.setAdapter(lvQingjiaAdapter);
        lvQingjiaAdapter.setOnItemClickListener(new RecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes the same list that was given to the adapter. The bean goes out
                // as an Intent extra, so its type must be Serializable or Parcelable for this
                // putExtra overload to apply.
                QingJia.ResultBean.ApplicationsBean bean = qingjiaLists.get(position);
                Intent intent = new Intent(GoldTeacherRecordListActivity.this, GoldTeacherRecordDetailActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }

            // Long presses on a record are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }
}
