/*
 * Fetches the gold teacher's train class applications, keeps those whose train_state matches the
 * tab label held in state, and shows them in a RecyclerView or in a no-data panel. onResume and
 * pull-to-refresh both call initData, which posts the request. Its callback stops the refresh
 * animation and hands the parsed list to initView, which filters it through getNewList and binds a
 * ClassListAdapter whose item clicks open GoldTeacherClassDetailActivity. state is set by the
 * one-argument constructor, or after recreation from the Bundle written in onSaveInstanceState.
 * mActivity is set in onAttach, cleared in onDetach, and serves as the context for the request,
 * the adapter and the Intents.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.TrainClass;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherClassDetailActivity;
import com.bradalio.jkt.view.adapter.ClassListAdapter;
import com.bradalio.jkt.view.fragment.common.BaseFragment;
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
 * @description : 顶级老师 - 班级列表
 */
public class GoldTeacherClassListFragment extends BaseFragment {

    LinearLayout llNowifi;
    LinearLayout llNodata;
    RecyclerView rvResult;
    SmartRefreshLayout smartrefresh;

    private Activity mActivity;
    /**
     * Tab label that getNewList matches against. The no-argument constructor leaves it null until
     * onCreateView restores it from the saved Bundle.
     */
    private String state;

    public GoldTeacherClassListFragment(String name) {
        this.state = name;
    }

    public GoldTeacherClassListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment is built with the no-argument constructor, so the label is read
        // back from the saved state. A value already passed to the constructor is kept.
        if (state == null && savedInstanceState != null) {
            state = savedInstanceState.getString("state");
        }
        View view = inflater.inflate(R.layout.fragment_goldteacher_class_list, container, false);
        llNowifi = view.findViewById(R.id.ll_nowifi);
        llNodata = view.findViewById(R.id.ll_nodata);
        rvResult = view.findViewById(R.id.rv_result);

        smartrefresh = view.findViewById(R.id.smartrefresh);
        // A pull-down reruns the same full request. Load-more is turned off because one request
        // already asks for every row, up to 1000.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartrefresh.setEnableLoadMore(false);
        // mActivity is already set here because onAttach runs before onCreateView.
        smartrefresh.setRefreshHeader(new ClassicsHeader(mActivity).setLastUpdateTime(new Date()));

        // The list is shown by default until a response picks the list or the no-data panel.
        if (llNowifi != null && rvResult != null && llNodata != null) {
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "state" must match the one read back in onCreateView.
        outState.putString("state", state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, for example on return from the detail screen, so
        // the shown states stay current.
        initData();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        // start 0 with limit 1000 asks for one page of up to 1000 rows, beginning at the first.
        map.put("start", "0");
        map.put("limit", "1000");
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/gold_teacher_query_accept_train_classes"
                , map, false, new HttpCallBack() {
                    @Override
                    public void onResponse(String bean) {
                        // The refresh is finished on both the response path and the error path, so
                        // the header never stays spinning.
                        smartrefresh.finishRefresh();
                        TrainClass mbean =new Gson().fromJson(bean,TrainClass.class);
                        // Only code "0" with a non-null result and applications list counts as
                        // success. Any other reply shows the no-data panel. An empty applications
                        // list still goes to initView, which shows the same panel.
                        if (mbean != null && mbean.getCode() != null && mbean.getCode().equals("0")
                                && mbean.getResult() != null && mbean.getResult().getApplications() != null) {
                            List<TrainClass.ResultBean.ApplicationsBean> applicationsBeanList =
                                    mbean.getResult().getApplications();
                            initView(applicationsBeanList);
                        } else {
                            llNowifi.setVisibility(View.GONE);
                            rvResult.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On error only the refresh stops, and the panels keep whatever state they
                        // had.
                        smartrefresh.finishRefresh();
                    }
                });
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing whatever a previous refresh
     * bound.
     */
    private void initView(List<TrainClass.ResultBean.ApplicationsBean> applicationsBeanList){
        ArrayList<TrainClass.ResultBean.ApplicationsBean> newList = getNewList(applicationsBeanList);
        // An empty result after filtering shows the no-data panel instead of an empty list.
        if (newList.size() > 0) {
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);

            rvResult.setLayoutManager(new LinearLayoutManager(mActivity));
            ClassListAdapter adapter = new ClassListAdapter(mActivity, newList);
            rvResult.setAdapter(adapter);
            adapter.setOnItemClickListener(new ClassListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Reads from the filtered newList, so position matches the adapter's rows and
                    // not the raw response.
                    String id = newList.get(position).getId();
                    String trainState = newList.get(position).getTrain_state();
                    String number = newList.get(position).getNumber();
                    String danceType = newList.get(position).getDance_type();
                    Intent intent = new Intent(mActivity, GoldTeacherClassDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("trainState", trainState);
                    intent.putExtra("number", number);
                    // The dance type goes under the key "type", not "danceType".
                    intent.putExtra("type", danceType);
                    startActivity(intent);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            });
        } else {
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new list in response order. Each known label keeps only rows with one train_state
     * code. For example, "进行中" keeps "2" and "未开始" keeps "3". "全部" and any unrecognized label keep
     * every row. Example: with state "未开始" and train_states ["2","3","3"], two rows are kept.
     */
    private ArrayList<TrainClass.ResultBean.ApplicationsBean> getNewList(List<TrainClass.ResultBean.ApplicationsBean> applications){
        ArrayList<TrainClass.ResultBean.ApplicationsBean> newList = new ArrayList<>();   //封装新的集合
        //开班状态  0 未提交报告  1 已结束 2 进行中 3未开始  4取消开班 5请假审核中
        for (int i = 0; i < applications.size(); i++) {
            String trainState = applications.get(i).getTrain_state();
            // The switch runs once per item. Since state does not change during the loop, every
            // item takes the same branch.
            switch (state) {
                case "全部":
                    newList.add(applications.get(i));
                    break;
                case "进行中":
                    if (trainState.equals("2")) {
                        newList.add(applications.get(i));
                    }
                    break;
                case "未开始":
                    if (trainState.equals("3")) {
                        newList.add(applications.get(i));
                    }
                    break;
                case "取消开班":
                    if (trainState.equals("4")) {
                        newList.add(applications.get(i));
                    }
                    break;
                case "已结束":
                    if (trainState.equals("1")) {
                        newList.add(applications.get(i));
                    }
                    break;
                case "未提交报告":
                    if (trainState.equals("0")) {
                        newList.add(applications.get(i));
                    }
                    break;
                case "请假审核中":
                    if (trainState.equals("5")) {
                        newList.add(applications.get(i));
                    }
                    break;
                // An unknown label falls back to showing all rows, like "全部".
                default:
                    newList.add(applications.get(i));
                    break;
            }

        }
        return newList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to Activity, so the fragment assumes an Activity host.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach stops the fragment from holding the Activity
        // afterwards.
        mActivity = null;
    }
}
