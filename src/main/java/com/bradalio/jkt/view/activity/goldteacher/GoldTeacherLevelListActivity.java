/*
 * Lists gold-teacher dance-type levels and opens either a level's detail or the add screen.
 * initData runs on every onResume and on every pull-to-refresh. It requests a single page of up to
 * 500 items and switches between the list and a no-data panel based on the reply. initView binds a
 * new adapter to the returned list, and tapping a row passes that row's id to
 * GoldTeacherLevelDetailActivity. Load-more is turned off, so the list only ever shows that first
 * page.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherLevelListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.adapter.GoldTeacherLevelAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 等级列表
 */
public class GoldTeacherLevelListActivity extends BaseActivity {
    LinearLayout llBack;
    LinearLayout llNodata;
    RecyclerView rvList;
    /**
     * This is the pull-to-refresh container. Both network callbacks call finishRefresh so the
     * header does not stay in its loading state.
     */
    SmartRefreshLayout smartrefresh;
    TextView tvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_level_list);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // Only one page is ever requested, so paging by scrolling is turned off.
        smartrefresh.setEnableLoadMore(false);
        // The header's last-update time is set once, when the screen is created.
        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes records added in the add screen or deleted in the detail
        // screen appear without a manual refresh.
        initData();
    }

    /***
     * 获取等级列表
     */
    private void initData() {
        HashMap<String, String> longinMap = new HashMap<>();
        // These are fixed paging values. A single request of up to 500 items is meant to cover the
        // whole list, and anything past 500 is not shown.
        longinMap.put("page", "1");
        longinMap.put("start", "1");
        longinMap.put("limit", "500");
        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/goldteacherdancetype/page", longinMap,

                new HttpCallBack() {
                    @Override
                    public void onResponse(String response) {

                        // The refresh is finished before parsing, so the header is released in
                        // both result branches.
                        smartrefresh.finishRefresh(true);

                        GoldTeacherLevelListBean bean = new Gson().fromJson(response, GoldTeacherLevelListBean.class);
                        // The list is shown only for code "0" with a non-empty list. For example,
                        // code "0" with an empty list, or any other code, shows the no-data panel.
                        if (bean != null && bean.getCode() != null && bean.getCode().equals("0") && bean.getResult() != null
                                && bean.getResult().getList() != null && bean.getResult().getList().size() > 0) {
                            rvList.setVisibility(View.VISIBLE);
                            // The grey background goes with a filled list, and white goes with the
                            // no-data panel.
                            smartrefresh.setBackgroundColor(Color.parseColor("#F2F2F2"));
                            llNodata.setVisibility(View.GONE);

                            List<GoldTeacherLevelListBean.ResultBean.ListBean> list = bean.getResult().getList();
                            initView(list);
                        } else {
                            rvList.setVisibility(View.GONE);
                            smartrefresh.setBackgroundColor(Color.WHITE);
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error is shown the same way as an empty result.
                        rvList.setVisibility(View.GONE);
                        smartrefresh.setBackgroundColor(Color.WHITE);
                        llNodata.setVisibility(View.VISIBLE);
                        smartrefresh.finishRefresh(true);
                    }
                });
    }


    /**
     * The click listener reads from the same list given to the adapter, so a row position indexes
     * it directly.
     */
    private void initView(List<GoldTeacherLevelListBean.ResultBean.ListBean> list) {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        GoldTeacherLevelAdapter learingResourcesAdapter = new GoldTeacherLevelAdapter(getBaseContext(), list);
        rvList.setAdapter(learingResourcesAdapter);
        learingResourcesAdapter.setOnItemClickListener(new GoldTeacherLevelAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                String id = list.get(position).getId();
                Intent intent = new Intent(GoldTeacherLevelListActivity.this, GoldTeacherLevelDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

    }


    public void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_add:
                // No id extra is passed here, so the add screen opens for a new record. The detail
                // screen passes an id when editing.
                startActivity(new Intent(GoldTeacherLevelListActivity.this, GoldTeacherLevelAddActivity.class));
                break;

        }
    }
}
