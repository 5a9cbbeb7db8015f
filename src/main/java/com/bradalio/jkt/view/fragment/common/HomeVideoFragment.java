/*
 * Shows course packages from the server in a two-column grid, with a toggle between all courses
 * and purchased courses. onCreateView binds the views and listeners and then starts the first
 * load. The first load, pull-to-refresh and the toggle in onViewClicked all call initData, which
 * sends the shared status field. The response callback then shows either the grid, built by
 * initView, or the empty-state layout. Tapping a cell opens the video detail screen for that
 * course. mActivity is set in onAttach and cleared in onDetach, and the loader and click handler
 * return early while it is null.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.CourseListBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.activity.teacher.TeacherVideoDetailActivity;
import com.bradalio.jkt.view.adapter.CourseListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeVideoFragment extends BaseFragment {


    LinearLayout llNodata;
    RecyclerView rvList;
    SmartRefreshLayout smartrefresh;
    private LinearLayout llAll;
    private LinearLayout llBuy;
    private TextView tvAll;
    private TextView tvBuy;

    private Activity mActivity;
    /**
     * Sent as the status query parameter on every load; updateSwitchStyle treats only the empty
     * string as the all state, so any other value highlights the purchased toggle.
     */
    private String status = ""; // 课程状态，1为已购买、空字符串表示全部

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_video, container, false);
        llNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        smartrefresh = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);

        // 绑定切换开关（全部/已购买）
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        llBuy = (LinearLayout) view.findViewById(R.id.ll_buy);
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        tvBuy = (TextView) view.findViewById(R.id.tv_buy);
        // Both toggles call the same handler, which tells them apart by view id.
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

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Only refresh is enabled, because every request asks for the same first page and there is
        // no further page to load.
        smartrefresh.setEnableLoadMore(false);
        // mActivity is already set here because onAttach runs before onCreateView.
        smartrefresh.setRefreshHeader(new ClassicsHeader(mActivity).setLastUpdateTime(new Date()));

        // The list starts visible with the empty state hidden; the callback changes this once a
        // response arrives.
        if (rvList != null && llNodata != null) {
            rvList.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }

        initData();

        return view;
    }


    /**
     * 获取课程包
     */
    private void initData() {
        if (mActivity == null) return;
        HashMap<String, String> params = new HashMap<>();
        // A single fixed window: offset 0 and at most 100 items, so anything past the first 100 is
        // never fetched.
        params.put("start", "0");
        params.put("limit", "100");
        params.put("status", status);

        // 获取课程包列表
        BaseHttpUtils.get(mActivity, "https://203.0.113.10/jkt-api/jkt/textbook/page", params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Guards the view fields, which are only assigned in onCreateView.
                if (rvList == null || llNodata == null || smartrefresh == null) return;
                rvList.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                // On failure the empty state replaces the grid, and finishRefresh stops the
                // pull-to-refresh header.
                smartrefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String string) {
                if (rvList == null || llNodata == null || smartrefresh == null) return;
                // Refresh is finished before parsing, so the header stops even when the body turns
                // out empty or unsuccessful.
                smartrefresh.finishRefresh(true);
                Gson gson = new Gson();
                CourseListBean bean = gson.fromJson(string, CourseListBean.class);
                // Only code "0" counts as success; a null parse result, a missing code or any
                // other code all fall to the empty state.
                if (bean != null && bean.getCode() != null && bean.getCode().equals("0")) {
                    List<CourseListBean.ResultBean.ListBean> applications =
                            bean.getResult().getList();

                    // A null or empty list shows the empty state instead of an empty grid.
                    if(applications!=null && !applications.isEmpty()) {
                        rvList.setVisibility(View.VISIBLE);
                        llNodata.setVisibility(View.GONE);
                        initView(applications);
                    }else {
                        rvList.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                    }
                }else {
                    rvList.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView(List<CourseListBean.ResultBean.ListBean> applications) {
        if (rvList == null || mActivity == null) return;
        // A new layout manager and adapter are created on every successful load, so switching from
        // all to purchased replaces the whole grid.
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        CourseListAdapter adapter = new CourseListAdapter(mActivity, applications);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mActivity == null) return;
                Intent intent = new Intent(mActivity, TeacherVideoDetailActivity.class);
                // The tapped position indexes the same list handed to the adapter, so both extras
                // come from one course.
                intent.putExtra("videoId", applications.get(position).getId());
                intent.putExtra("textbookName", applications.get(position).getTextbookName());
                startActivity(intent);
            }
        });


    }

    // 根据当前 status 刷新两个切换按钮的视觉状态（选中/未选中）
    private void updateSwitchStyle() {
        // Only the empty string selects the all toggle; for example status "1" makes isAll false
        // and highlights the purchased toggle.
        boolean isAll = "".equals(status);

        // 选中态：选中背景 + 白色粗体文字
        // 未选中态：透明背景 + 灰色文字
        llAll.setBackgroundResource(isAll ? R.drawable.bg_category_chip_selected : android.R.color.transparent);
        llBuy.setBackgroundResource(isAll ? android.R.color.transparent : R.drawable.bg_category_chip_selected);

        // Selected text is white and bold, and unselected text is grey and normal weight.
        tvAll.setTextColor(isAll ? Color.WHITE : Color.parseColor("#9A9AAC"));
        tvAll.setTypeface(null, isAll ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        tvBuy.setTextColor(isAll ? Color.parseColor("#9A9AAC") : Color.WHITE);
        tvBuy.setTypeface(null, isAll ? android.graphics.Typeface.NORMAL : android.graphics.Typeface.BOLD);
    }

    /**
     * Clicks from any other view id do nothing. Each branch sets status first, because both
     * updateSwitchStyle and initData read it.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_all) {
            status = "";
            updateSwitchStyle();
            initData();
        } else if (id == R.id.ll_buy) {
            status = "1";
            updateSwitchStyle();
            initData();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so this fragment must be attached to an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks and clicks arriving after detach see null and return early.
        mActivity = null;
    }
}
