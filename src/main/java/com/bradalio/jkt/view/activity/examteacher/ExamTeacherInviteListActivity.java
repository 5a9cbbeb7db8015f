/*
 * Loads the exam teacher's pending invitations from the server and lists them, with
 * pull-to-refresh running the same query again. initViews binds the views, hooks up the back view
 * and the refresh listener, turns off load-more, and calls initData once. Each refresh calls
 * initData again. initData posts the stored login uuid with inviteStatus "0" and shows either the
 * list or an empty-state panel, depending on the reply. initView builds a new adapter for each
 * successful load, and tapping a row opens the details screen with that row's entity.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ExamTeacherClassListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.ExamTeacherInviteListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ExamTeacherInviteListActivity extends BaseActivity {


    LinearLayout llBack;
    RecyclerView rlJxyqlist;
    /**
     * Empty-state panel, shown instead of the list when the request fails, returns a non-"0" code,
     * or returns no items.
     */
    LinearLayout llNodata;
    /**
     * Parent whose background follows the state: grey behind a filled list, white behind the empty
     * panel.
     */
    RelativeLayout rlParent;
    SmartRefreshLayout smartrefresh;

    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examteacherjxyqlist);
        initViews();

    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlJxyqlist = (RecyclerView) findViewById(R.id.rl_jxyqlist);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(ExamTeacherInviteListActivity.this);

            }
        });
        // Pull-to-refresh reruns initData; both callbacks stop the refresh header when the reply
        // arrives.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();

            }
        });
        // No page parameter is ever sent, so the whole list arrives in one reply and there is
        // nothing more to load.
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));
        // The first load runs here, after the refresh layout is set up.
        initData();
    }

    private void initData() {
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        // The same "0" invitation-status filter is sent on the first load and on every refresh.
        params.put("inviteStatus", "0");

        BaseHttpUtils.post(this, "https://exam.example/woa-api/examTeacherQueryInvitedGradeClasses", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is shown the same way as an empty result.
                llNodata.setVisibility(View.VISIBLE);
                rlJxyqlist.setVisibility(View.GONE);
                rlParent.setBackgroundColor(Color.WHITE);
                smartrefresh.finishRefresh();
            }

            @Override
            public void onResponse(String response) {
                // The header is stopped before parsing, so it closes whatever the body contains.
                smartrefresh.finishRefresh();
                ExamTeacherClassListBean bean = new Gson().fromJson(response, ExamTeacherClassListBean.class);
                // Three outcomes are possible. Code "0" with items shows the list. Code "0" with a
                // null or empty result shows the empty panel. Anything else toasts the server
                // message, when the body parsed, and shows the empty panel.
                if (bean != null&& bean.getCode().equals("0")) {
                    List<ExamTeacherClassListBean.ResultEntity> resultEntityList = bean.getResult();
                    // The null check comes first, so size() is only called on a real list.
                    if (bean.getResult() != null && resultEntityList.size() > 0) {
                        rlJxyqlist.setVisibility(View.VISIBLE);
                        llNodata.setVisibility(View.GONE);
                        rlParent.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        initView(resultEntityList);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                        rlParent.setBackgroundColor(Color.WHITE);
                        rlJxyqlist.setVisibility(View.GONE);
                    }
                }else {
                    if (bean != null) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                    llNodata.setVisibility(View.VISIBLE);
                    rlParent.setBackgroundColor(Color.WHITE);
                    rlJxyqlist.setVisibility(View.GONE);
                }

            }
        });


    }


    /**
     * Each successful load sets a new layout manager and a new adapter, replacing the old ones
     * rather than updating them.
     */
    private void initView(List<ExamTeacherClassListBean.ResultEntity> beanList) {
        rlJxyqlist.setLayoutManager(new LinearLayoutManager(this));
        ExamTeacherInviteListAdapter adapter = new ExamTeacherInviteListAdapter(getBaseContext(), beanList);
        rlJxyqlist.setAdapter(adapter);

        adapter.setOnItemClickListener(new ExamTeacherInviteListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes beanList, the same list given to the adapter, so the tapped row
                // and the entity match.
                ExamTeacherClassListBean.ResultEntity application = beanList.get(position);
                Intent intent = new Intent(ExamTeacherInviteListActivity.this, ExamTeacherInviteDetailsActivity.class);
                // Passed as a serializable extra under "application", which the details screen
                // reads back and casts.
                intent.putExtra("application", application);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }
}
