/*
 * Shows a cooperation record list, with pull-to-refresh. The data is fetched in onResume and on
 * each pull, so the list is reloaded every time the fragment comes back to the foreground. The
 * post sends no parameters. A reply with code "0" and a non-null result list goes to initView,
 * which shows the rows through OgraInviteListAdapter, or shows the no-data layout when the list is
 * empty. A failed request toasts a message and also shows the no-data layout. Rows get no click
 * handling here.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

import android.app.Activity;
import android.content.Context;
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
import com.bradalio.jkt.model.TeachingOrgaInviteBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.OgraInviteListAdapter;
import com.bradalio.jkt.view.fragment.common.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class GoldTeacherOrgaListFragment extends BaseFragment {
    /**
     * Bound in onCreateView; the callbacks switch these between the list and the no-data layout.
     */
    LinearLayout llNowifi;
    LinearLayout llNodata;
    RecyclerView rvResult;
    SmartRefreshLayout smartrefresh;

    private Activity mActivity;

    public GoldTeacherOrgaListFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goldteacher_orga_list, container, false);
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

        // Only pull-down refresh is used, because the whole record list comes back in one request.
        smartrefresh.setEnableLoadMore(false);
        // mActivity is already set here because onAttach runs before onCreateView.
        smartrefresh.setRefreshHeader(new ClassicsHeader(mActivity).setLastUpdateTime(new Date()));
        // Initial state: the list is shown and both placeholder layouts are hidden until a reply
        // arrives.
        if (llNowifi!=null&&rvResult!=null&&llNodata!=null){
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }


        return view;
    }


    /**
     * onResume also runs right after the view is first created, so this one call covers both the
     * first load and each return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Passing null params calls the endpoint with no request fields; unlike the invite list,
        // the boolean argument here is true.
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/gold_teacher_cooperation_record", null, true,
                new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Ends the pull animation first, then shows the no-data layout in place of
                        // the list.
                        smartrefresh.finishRefresh();
                        ToastUtils.showToast("服务器忙，请重试");
                        llNowifi.setVisibility(View.GONE);
                        rvResult.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        smartrefresh.finishRefresh();
                        TeachingOrgaInviteBean teachingInviteBean = new Gson().fromJson(response, TeachingOrgaInviteBean.class);
                        // Here the result is itself the list, with no nested wrapper, so a
                        // non-null result is all that has to be checked before use.
                        if (teachingInviteBean!=null&&teachingInviteBean.getCode()!=null&&teachingInviteBean.getCode().equals("0")
                                &&teachingInviteBean.getResult()!=null){
                            List<TeachingOrgaInviteBean.ResultEntity> result = teachingInviteBean.getResult();
                            initView(result);
                        }else {
                            llNowifi.setVisibility(View.GONE);
                            rvResult.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initView(final List<TeachingOrgaInviteBean.ResultEntity> result) {
        // A code "0" reply holding an empty list ends here and shows the no-data layout.
        if (result==null||result.size()<=0){
            llNowifi.setVisibility(View.GONE);
            rvResult.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            return;
        }
        llNowifi.setVisibility(View.GONE);
        rvResult.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        // A new layout manager and adapter are set on every load, replacing the earlier rows.
        rvResult.setLayoutManager(new LinearLayoutManager(mActivity));
        OgraInviteListAdapter ograInviteListAdapter=new OgraInviteListAdapter(mActivity,result);
        rvResult.setAdapter(ograInviteListAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept as the context for requests, the refresh header and the adapter; cleared in
        // onDetach.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
