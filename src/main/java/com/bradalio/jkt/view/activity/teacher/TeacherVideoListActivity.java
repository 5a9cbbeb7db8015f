/*
 * Lists courses in a two-column grid, fetched from the page endpoint with the current status
 * filter. Two tabs set that filter to "" or "1" and reload, while pull-to-refresh reloads with the
 * filter already set. Each load swaps between the grid and a no-data view depending on the result.
 * Tapping a course opens TeacherVideoDetailActivity with its id and name.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.CourseListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.adapter.CourseListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TeacherVideoListActivity extends BaseActivity {
    LinearLayout llBack;
    LinearLayout llNodata;
    RecyclerView rvList;
    SmartRefreshLayout smartrefresh;
    private LinearLayout llAll;
    private LinearLayout llBuy;
    private TextView tvAll;
    private TextView tvBuy;
    private ImageView ivAll;
    private ImageView ivBUy;
    /**
     * Sent with every request: "" for the all tab and "1" for the buy tab. Because it is kept
     * here, a pull-to-refresh reloads whichever tab is selected.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_video_list);
        llBack = findViewById(R.id.ll_back);
        llNodata = findViewById(R.id.ll_nodata);
        rvList = findViewById(R.id.rv_list);
        smartrefresh = findViewById(R.id.smartrefresh);
        llAll = findViewById(R.id.ll_all);
        llBuy = findViewById(R.id.ll_buy);
        tvAll = findViewById(R.id.tv_all);
        tvBuy = findViewById(R.id.tv_buy);
        ivAll = findViewById(R.id.iv_all);
        ivBUy = findViewById(R.id.iv_buy);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        llBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // Load-more is turned off because each request fetches the first 100 items at once and no
        // paging follows.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        smartrefresh.setEnableLoadMore(false);//是否加载更多
        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));

        // The grid starts visible and the no-data view hidden until the first response decides
        // which one to show.
        if (rvList != null && llNodata != null) {
            rvList.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }

        initData();
    }

    /**
     * Asks for items 0 to 99 with the current status. finishRefresh is called on both error and
     * response so the refresh header always stops. Any failure, non-"0" code or empty list shows
     * the no-data view.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("limit", "100");
        params.put("status", status);
        String url = "https://203.0.113.10/jkt-api/jkt/textbook/page";
        BaseHttpUtils.get(TeacherVideoListActivity.this, url, params, new HttpCallBack() {
            @Override
            public void onError(Call e, Exception ex) {
                rvList.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                smartrefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                smartrefresh.finishRefresh(true);
                Gson gson = new Gson();
                CourseListBean bean = gson.fromJson(response, CourseListBean.class);
                if (bean != null && bean.getCode() != null) {
                    if (bean.getCode().equals("0")) {
                        // A null list and an empty list are both treated as no data.
                        List<CourseListBean.ResultBean.ListBean> applications = bean.getResult().getList();
                        if (applications == null || applications.isEmpty()) {
                            rvList.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        } else {
                            rvList.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                            initView(applications);
                        }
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
     * Each load builds a new adapter that replaces the old one. The click position indexes the
     * list captured for that load.
     */
    private void initView(final List<CourseListBean.ResultBean.ListBean> applications) {
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        CourseListAdapter adapter = new CourseListAdapter(getBaseContext(), applications);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // These extra keys are the ones TeacherVideoDetailActivity reads; a missing id
                // there hides sharing and skips loading.
                Intent intent = new Intent(TeacherVideoListActivity.this, TeacherVideoDetailActivity.class);
                intent.putExtra("videoId", applications.get(position).getId());
                intent.putExtra("textbookName", applications.get(position).getTextbookName());
                startActivity(intent);
            }
        });
    }


    /**
     * The two tabs swap text colours and the indicator, set status, and reload right away.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                ActivityManagerUtils.getInstance().finishActivity(TeacherVideoListActivity.this);
                break;
            case R.id.ll_all:
                tvAll.setTextColor(Color.BLACK);
                tvBuy.setTextColor(Color.GRAY);
                ivAll.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden indicator's space, so the tabs do
                // not shift when switching.
                ivBUy.setVisibility(View.INVISIBLE);
                status = "";
                initData();
                break;
            case R.id.ll_buy:
                tvAll.setTextColor(Color.GRAY);
                tvBuy.setTextColor(Color.BLACK);
                ivAll.setVisibility(View.INVISIBLE);
                ivBUy.setVisibility(View.VISIBLE);
                status = "1";
                initData();
                break;

        }
    }
}
