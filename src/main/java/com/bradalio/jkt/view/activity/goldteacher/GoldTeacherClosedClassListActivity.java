/*
 * Loads the teacher's finished classes into a RecyclerView, with separate panes for no network and
 * no data. initData checks connectivity, then posts start 0 and limit 500 to the finished-classes
 * endpoint; the callback picks which of the three panes is visible and, on a non-empty list with
 * code "0", calls initView to build the adapter. Pull-to-refresh calls initData again, and every
 * path ends the refresh animation. Tapping a row opens GoldTeacherClosedClassDetailActivity with
 * that row's bean under the "bean" extra.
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
import com.bradalio.jkt.model.ClosedClass;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.NetUtils;
import com.bradalio.jkt.view.adapter.ClosedClassAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

//已结束课程列表
public class GoldTeacherClosedClassListActivity extends BaseActivity {


    LinearLayout llBack;
    LinearLayout llNowifi;
    LinearLayout llNodata;
    RecyclerView rvClass;
    SmartRefreshLayout smartrefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherclasslist);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llNowifi = (LinearLayout) findViewById(R.id.ll_nowifi);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rvClass = (RecyclerView) findViewById(R.id.rv_qingjia);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack();
            }
        });

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        // Only pull-down refresh is used; all rows arrive in one request, so there is no paging.
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));

        // Starts with the list pane visible on a grey background until the first request answers.
        if (llNowifi != null && rvClass != null && llNodata != null) {
            llNowifi.setVisibility(View.GONE);
            rvClass.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            smartrefresh.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        initData();
    }

    private void initData() {
        // With no network the request is skipped and the no-network pane shown; finishRefresh
        // still runs so a pull-down spinner does not stay open.
        if (!NetUtils.isNetworkAvailable(this)){
            llNowifi.setVisibility(View.VISIBLE);
            rvClass.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
            smartrefresh.finishRefresh(true);
            smartrefresh.setBackgroundColor(Color.WHITE);
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // One request from offset 0 for up to 500 classes; anything past 500 is not fetched.
        map.put("start", "0");
        map.put("limit", "500");
        BaseHttpUtils.post(this, "https://203.0.113.1/jkt-api/gold_teacher_query_finish_train_classes", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request shows the no-data pane rather than the no-network pane, since
                // connectivity was already checked before posting.
                llNowifi.setVisibility(View.GONE);
                rvClass.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                smartrefresh.setBackgroundColor(Color.WHITE);
                smartrefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String result) {
                // Ends the refresh before parsing so the spinner closes whatever the body holds.
                smartrefresh.finishRefresh(true);
                ClosedClass cc = new Gson().fromJson(result, ClosedClass.class);
                // Each link of the chain is checked, so a missing code, a code other than "0", a
                // null result or an empty classes list all fall to the no-data pane.
                if (cc != null && cc.getCode() != null && cc.getCode().equals("0") && cc.getResult() != null &&
                        cc.getResult().getClasses() != null && cc.getResult().getClasses().size() > 0) {
                    List<ClosedClass.ResultBean.ClassesBean> classesList = cc.getResult().getClasses();
                    llNowifi.setVisibility(View.GONE);
                    rvClass.setVisibility(View.VISIBLE);
                    llNodata.setVisibility(View.GONE);
                    smartrefresh.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    initView(classesList);
                }else {
                    llNowifi.setVisibility(View.GONE);
                    rvClass.setVisibility(View.GONE);
                    smartrefresh.setBackgroundColor(Color.WHITE);
                    llNodata.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void initView(List<ClosedClass.ResultBean.ClassesBean> classesList) {
        // A new layout manager and adapter are set on each successful load, so a refresh replaces
        // the shown list rather than appending to it.
        rvClass.setLayoutManager(new LinearLayoutManager(this));

        ClosedClassAdapter closedClassAdapter = new ClosedClassAdapter(getBaseContext(), classesList);
        rvClass.setAdapter(closedClassAdapter);
        closedClassAdapter.setOnItemClickListener(new ClosedClassAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes the same classesList given to the adapter, so the bean matches
                // the tapped row.
                ClosedClass.ResultBean.ClassesBean bean = classesList.get(position);
                Intent intent = new Intent(GoldTeacherClosedClassListActivity.this,GoldTeacherClosedClassDetailActivity.class);
                // The detail screen reads this with getSerializableExtra("bean"), so the key must
                // match on both sides.
                intent.putExtra("bean",bean);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    public void onClickBack() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
