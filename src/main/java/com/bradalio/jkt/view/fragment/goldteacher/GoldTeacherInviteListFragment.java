/*
 * Lists invitations for one status tab, with pull-to-refresh. The status label comes from the
 * one-argument constructor, or from the saved instance state after re-creation, and initData maps
 * it to a status code sent with start 0 and limit 1000. A reply with code "0" and an applications
 * list goes to initView, which fills the RecyclerView through InviteListAdapter and, on a tap,
 * opens one of two detail activities depending on that item's status. Request errors, other codes
 * and empty lists show the no-data layout instead. The list loads once when the view is created
 * and again on every pull.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.TeachingInviteBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherInviteDetailsActivity;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherInviteOverDetailsActivity;
import com.bradalio.jkt.view.adapter.InviteListAdapter;
import com.bradalio.jkt.view.fragment.common.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GoldTeacherInviteListFragment extends BaseFragment {
    LinearLayout llNowifi;
    LinearLayout llNodata;
    RecyclerView rvResult;
    SmartRefreshLayout smartrefresh;

    private Activity mActivity;
    /**
     * Status label for this tab. It is set only by the one-argument constructor or read back from
     * the saved state under the key "state".
     */
    private String state;


    public GoldTeacherInviteListFragment() {
    }

    /**
     * The label is matched against the three cases in initData; any other label sends no status
     * parameter, so the server is queried without that filter.
     */
    public GoldTeacherInviteListFragment(String text) {
        state = text;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A re-created fragment is built through the no-argument constructor, so state starts out
        // null and has to be read back from the bundle written in onSaveInstanceState.
        if (state == null && savedInstanceState != null) {
            state = savedInstanceState.getString("state");
        }
        View view = inflater.inflate(R.layout.fragment_goldteacher_invite_list, container, false);
        llNowifi = (LinearLayout) view.findViewById(R.id.ll_nowifi);
        llNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
        rvResult = (RecyclerView) view.findViewById(R.id.rv_result);
        smartrefresh = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
              initData();
            }
        });

        // Only pull-down refresh is used; the whole list arrives in one request, so load-more is
        // turned off.
        smartrefresh.setEnableLoadMore(false);
        // mActivity is already set here because onAttach runs before onCreateView.
        smartrefresh.setRefreshHeader(new ClassicsHeader(mActivity).setLastUpdateTime(new Date()));
        // Initial state: the list is shown and both placeholder layouts are hidden until a reply
        // decides what to show.
        if (llNowifi!=null&&rvResult!=null&&llNodata!=null){
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
        initData();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreateView so the tab keeps its filter when the fragment is
        // re-created.
        outState.putString("state", state);
    }

    private void initData() {
        // num stays null for an unmatched label, and the status parameter is then left out of the
        // request.
        String num=null;
        switch (state){
            case "已接受":
                num="1";
                break;
            case "未接受":
                num="0";
                break;
            case "取消开班":
                num="3";
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        // Everything from offset 0 up to 1000 rows is fetched as one page.
        params.put("limit", "1000");
        if (!MyUtils.isStringEmpty(num))
            params.put("status", num);
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/gold_teacher_query_invited_train_classes", params, false,
                new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // finishRefresh is called on both the error and the response path so the
                        // pull header never stays in its refreshing state.
                        smartrefresh.finishRefresh();
                        llNowifi.setVisibility(View.GONE);
                        rvResult.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                       smartrefresh.finishRefresh();
                        TeachingInviteBean teachingInviteBean = new Gson().fromJson(response, TeachingInviteBean.class);
                        // Each level is checked before use, so a null body, code, result or
                        // applications list falls through to the no-data branch instead of being
                        // dereferenced.
                        if (teachingInviteBean!=null&&teachingInviteBean.getCode()!=null&&teachingInviteBean.getCode().equals("0")
                                &&teachingInviteBean.getResult()!=null&&teachingInviteBean.getResult().getApplications()!=null){
                            List<TeachingInviteBean.ResultBean.ApplicationsBean> applications = teachingInviteBean.getResult().getApplications();
                            initView(applications);
                        }else {
                            llNowifi.setVisibility(View.GONE);
                            rvResult.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    private void initView(final List<TeachingInviteBean.ResultBean.ApplicationsBean> applications) {
        // The callback only passes a non-null list, so this check mainly catches a code "0" reply
        // that holds zero applications.
        if (applications==null||applications.size()<=0){
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            return;
        }
        llNowifi.setVisibility(View.GONE);
        rvResult.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        // A new layout manager and adapter are set on every load, replacing the previous list
        // instead of updating it.
        rvResult.setLayoutManager(new LinearLayoutManager(mActivity));
        InviteListAdapter inviteListAdapter=new InviteListAdapter(mActivity,applications);
        rvResult.setAdapter(inviteListAdapter);
        inviteListAdapter.setOnItemClickListener(new InviteListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes the same list that was given to the adapter, so the bean passed
                // on belongs to the tapped row.
                TeachingInviteBean.ResultBean.ApplicationsBean applicationsBean = applications.get(position);
                // Status "0" opens GoldTeacherInviteDetailsActivity; every other status opens
                // GoldTeacherInviteOverDetailsActivity. Both receive the bean as the "application"
                // extra.
                if(applicationsBean.getStatus().equals("0")){
                    Intent intent=new Intent(mActivity, GoldTeacherInviteDetailsActivity.class);
                    intent.putExtra("application",applicationsBean);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(mActivity, GoldTeacherInviteOverDetailsActivity.class);
                    intent.putExtra("application",applicationsBean);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
