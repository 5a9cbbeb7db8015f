/*
 * Shows a teacher's list of results, fetched by an HTTP POST each time the screen resumes and on
 * each pull-to-refresh. initData sets which of three views is visible (no-network, list, no-data):
 * exactly one shows for each outcome. On success, initView rebuilds the adapter. Tapping a row
 * opens the detail screen, and tapping a row's button opens the evaluate screen.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.TeacherResult;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.NetUtils;
import com.bradalio.jkt.view.adapter.TeacherResultsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @opis 进度查询
 */
public class TeacherResultListActivity extends BaseActivity {
    /**
     * These views are bound in onCreate. initData and its callbacks switch these three state views
     * together.
     */
    LinearLayout ll_back;
    LinearLayout llNowifi;
    LinearLayout llNodata;
    SmartRefreshLayout smartrefresh;
    RecyclerView rvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normalteachercjlist);
        ll_back= (LinearLayout) findViewById(R.id.ll_back);
        llNowifi= (LinearLayout) findViewById(R.id.ll_nowifi);
        llNodata= (LinearLayout) findViewById(R.id.ll_nodata);
        rvResult= (RecyclerView) findViewById(R.id.rv_result);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        //设置点击监听
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack();
            }
        });
        //刷新监听
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // Only pull-down refresh is offered, because the whole list arrives in one response.
        smartrefresh.setEnableLoadMore(false);//不加载下一页
        ClassicsHeader header = new ClassicsHeader(this);
        smartrefresh.setRefreshHeader(header.setLastUpdateTime(new Date()));
        // The screen starts in the list state until the first result or the offline check changes
        // it.
        if (llNowifi != null && rvResult != null && llNodata != null) {
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data reloads each time the activity returns to the foreground, including on first
        // launch and after coming back from a detail screen.
        initData();
    }

    /**
     * 网络请求老师列表数据
     */
    private void initData() {
        //网络不可用显示无网状态
        if (!NetUtils.isNetworkAvailable(this)) {
            llNowifi.setVisibility(View.VISIBLE);
            rvResult.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
            smartrefresh.finishRefresh(true);
            return;
        }
        // The parameter map is empty, so the request sends no fields.
        HashMap map = new HashMap<String, String>();
        String url = "https://203.0.113.10/jkt-api/teacher_query_results";
        BaseHttpUtils.post(this, url, map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                llNowifi.setVisibility(View.GONE);
                rvResult.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                smartrefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                // The refresh is finished before parsing, so it stops whatever the response
                // contains.
                smartrefresh.finishRefresh(true);
                TeacherResult teacherResult = new Gson().fromJson(response, TeacherResult.class);
                if (teacherResult != null && teacherResult.getResult() != null) {
                    List<TeacherResult.ResultBean.ResultsBean> results = teacherResult.getResult().getResults();
                    // Only code "0" with a non-empty list shows the list. For example, code "0"
                    // with zero results, code "1" with items, or a missing result object each fall
                    // through to the no-data view.
                    if (teacherResult.getCode() != null && teacherResult.getCode().equals("0")) {
                        if (results != null && results.size() > 0) {
                            llNowifi.setVisibility(View.GONE);
                            rvResult.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                            initView(results);
                        } else {
                            llNowifi.setVisibility(View.GONE);
                            rvResult.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        llNowifi.setVisibility(View.GONE);
                        rvResult.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                    }
                }else{
                    llNowifi.setVisibility(View.GONE);
                    rvResult.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * @param results 赋值进度列表
     */
    private void initView(List<TeacherResult.ResultBean.ResultsBean> results) {
        // Each successful load installs a new layout manager and adapter, which replaces the
        // previous rows.
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        TeacherResultsAdapter typeChangeAdapter = new TeacherResultsAdapter(getBaseContext(), results);
        typeChangeAdapter.setOnItemClickListener(new TeacherResultsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes into the results list captured from this load, which is the
                // same list the adapter was built with.
                TeacherResult.ResultBean.ResultsBean bean = results.get(position);
                Intent intent = new Intent(TeacherResultListActivity.this, TeacherResultDetailActivity.class);
                // The whole bean goes in as an extra, so ResultsBean must be a type putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("bean", bean);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        // The row button passes only the number and the isEvaluate flag, not the whole bean.
        typeChangeAdapter.setOnBtnClickListener(new TeacherResultsAdapter.OnBtnClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(TeacherResultListActivity.this, TeacherEvaluateDetailActivity.class);
                intent.putExtra("number", results.get(position).getNumber());
                intent.putExtra("isEvaluate", results.get(position).getIsEvaluate());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        rvResult.setAdapter(typeChangeAdapter);
    }

    //关闭页面
    public void onClickBack() {
        // The activity closes through the shared ActivityManagerUtils instance rather than by
        // calling finish() directly.
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
