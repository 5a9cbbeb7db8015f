/*
 * Loads the exam teacher's invited grade activities, filters them by one status label and shows
 * them in a pull-to-refresh list. onCreateView binds the views, wires pull-down refresh to
 * initData, subscribes to EventBus and starts the first load. initData posts the stored login
 * uuid; on a good response initView filters the items through getNewList and builds a fresh
 * adapter whose clicks open the detail screen. The status label comes from the constructor or,
 * after recreation, from the saved bundle. mActivity is set in onAttach and cleared in onDetach,
 * and the requests and views use it as their context.
 */
package com.bradalio.jkt.view.fragment.examteacher;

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
import com.bradalio.jkt.model.ExamTeacherClassListBean;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.examteacher.ExamTeacherClassDetailActivity;
import com.bradalio.jkt.view.adapter.ExamTeacherClassListAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考官考级活动列表展示页面
 */
public class ExamTeacherClassListFragment extends BaseFragment {

    /**
     * Host activity set in onAttach and cleared in onDetach; it is the context for preferences,
     * the HTTP post, the refresh header and the adapter.
     */
    private Activity mActivity;
    /**
     * Status label that decides which items getNewList keeps; a label outside the seven known ones
     * keeps every item.
     */
    private String state;

    LinearLayout llNowifi;
    LinearLayout llNodata;
    RecyclerView rvResult;
    SmartRefreshLayout smartrefresh;

    /**
     * Fixes the filter label; when the system recreates the fragment the no-argument constructor
     * runs and the label is read back from the saved bundle instead.
     */
    public ExamTeacherClassListFragment(String state) {
        this.state = state;
    }

    public ExamTeacherClassListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores only when no label was passed in, so a label given to the constructor wins over
        // saved state.
        if (state == null && savedInstanceState != null) {
            state = savedInstanceState.getString("state");
        }
        View rootView = inflater.inflate(R.layout.fragment_goldteacher_class_list, container, false);
        llNowifi = rootView.findViewById(R.id.ll_nowifi);
        llNodata = rootView.findViewById(R.id.ll_nodata);
        rvResult = rootView.findViewById(R.id.rv_result);
        smartrefresh = rootView.findViewById(R.id.smartrefresh);
        // A pull re-runs the whole request; both callbacks in initData call finishRefresh, so the
        // header stops on success and on error.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Only pull-down refresh is offered, since the list comes back in one request with no
        // paging parameters.
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setRefreshHeader(new ClassicsHeader(mActivity).setLastUpdateTime(new Date()));
        // Starts with the list shown and both empty-state panels hidden until initView decides
        // which to show.
        if (llNowifi != null && rvResult != null && llNodata != null) {
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime and a recreated view does not register twice.
        EventBus.getDefault().register(this);
        initData();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state", state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so initData and the view changes it leads to stay on the UI thread;
     * only the exact list-refresh message triggers a reload and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.message != null) {
            if (event.message.equals("刷新考官考级活动列表"))
                initData();
        }
    }

    //获取活动列表
    private void initData() {
        // Reads the stored exam teacher login uuid, with an empty string when none is saved.
        String uuid = (String) SPUtils.get(mActivity, "SP_LOGIN_UUID_EXAM_TEACHER", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // Sends a fixed inviteStatus of "1"; splitting by activity status happens locally in
        // getNewList afterwards.
        map.put("inviteStatus", "1");

        BaseHttpUtils.post(mActivity, "https://api.example/woa-api/examTeacherQueryInvitedGradeClasses",
                map, false, new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        smartrefresh.finishRefresh();
                    }


                    @Override
                    public void onResponse(String response) {
                        smartrefresh.finishRefresh();

                        ExamTeacherClassListBean bean = new Gson().fromJson(response, ExamTeacherClassListBean.class);
                        // Success needs a parsed bean, code "0" and a non-null result; otherwise a
                        // failure toast appears and the list on screen stays as it was.
                        if (bean != null && bean.getCode().equals("0") && bean.getResult() != null) {
                            List<ExamTeacherClassListBean.ResultEntity> resultList =
                                    bean.getResult();

                            initView(resultList);
                        } else {
                            ToastUtils.showToast("考级活动列表获取失败，请重试");
                        }
                    }
                });

    }

    //显示列表
    private void initView(List<ExamTeacherClassListBean.ResultEntity> list) {
        // Each call rebuilds from scratch with a new layout manager and adapter, so a refresh
        // replaces the old list instead of merging into it.
        ArrayList<ExamTeacherClassListBean.ResultEntity> newList = getNewList(list);
        if (newList.size() > 0) {
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            rvResult.setLayoutManager(new LinearLayoutManager(mActivity));
            ExamTeacherClassListAdapter adapter = new ExamTeacherClassListAdapter(mActivity, newList);
            rvResult.setAdapter(adapter);
            // Positions index newList, the same filtered list the adapter shows; the item's status
            // goes out as "trainState" and its activity number as "number".
            adapter.setOnItemClickListener(new ExamTeacherClassListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    //0	未开始，1	进行中，2	未提交报告，3	已结束, 4	请假审核中, 5	未提交成绩，8	已取消
                    String classStatus = newList.get(position).getClassStatus();//考级活动状态
                    String orderNumber = newList.get(position).getGradeActivityNumber();//考级活动编号
                    Intent intent = new Intent(mActivity, ExamTeacherClassDetailActivity.class);
                    intent.putExtra("trainState", classStatus);
                    intent.putExtra("number", orderNumber);
                    startActivity(intent);
                }

                // Long presses are ignored.
                @Override
                public void onLongClick(View view, int position) {

                }
            });
        } else {
            // An empty filtered result shows the no-data panel; the no-network panel is hidden in
            // both branches.
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps items whose classStatus code matches the label, in server order. For example, with
     * state "进行中" only items with classStatus "1" are kept. A null classStatus is dropped under
     * any specific label but is kept by the default branch.
     */
    private ArrayList<ExamTeacherClassListBean.ResultEntity> getNewList(List<ExamTeacherClassListBean.ResultEntity> list) {
        ArrayList<ExamTeacherClassListBean.ResultEntity> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String classStatus = list.get(i).getClassStatus();
            // The label is mapped to a status code for each item: the seven labels stand for codes
            // 0, 1, 2, 3, 4, 5 and 8, as listed in initView's click handler.
            switch (state) {
                case "未开始":
                    if (classStatus != null && classStatus.equals("0"))
                        result.add(list.get(i));
                    break;
                case "进行中":
                    if (classStatus != null && classStatus.equals("1"))
                        result.add(list.get(i));
                    break;
                case "未提交报告":
                    if (classStatus != null && classStatus.equals("2"))
                        result.add(list.get(i));
                    break;
                case "已结束":
                    if (classStatus != null && classStatus.equals("3"))
                        result.add(list.get(i));
                    break;
                case "请假审核中":
                    if (classStatus != null && classStatus.equals("4"))
                        result.add(list.get(i));
                    break;
                case "未提交成绩":
                    if (classStatus != null && classStatus.equals("5"))
                        result.add(list.get(i));
                    break;
                case "已取消":
                    if (classStatus != null && classStatus.equals("8"))
                        result.add(list.get(i));
                    break;
                // Any other label, such as the all tab, keeps every item whatever its status.
                default:
                    result.add(list.get(i));//全部
                    break;

            }
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the cast fails otherwise.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold on to the activity after detaching.
        mActivity = null;
    }
}
