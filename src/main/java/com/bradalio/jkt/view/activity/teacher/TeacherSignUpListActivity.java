/*
 * Shows the signed-in teacher's own sign-up applications in a pull-to-refresh list, lets them open
 * one for details, and lets them start a new sign-up. Each onResume and each pull-down refresh
 * calls initData. initData posts a single paging request through BaseHttpUtils and parses the
 * reply with Gson into TeacherBaoMingJinDu. The reply then either rebuilds the list through
 * initView or shows the empty-state panel. Tapping a row hands that application entity to
 * TeacherSignUpScheduleActivity as the "applicationsBean" extra. The sign-up button is throttled
 * to one accepted tap per two seconds, asks for camera and storage permissions through
 * HiPermission, and opens SignUpQrcodeActivity from the permission callback's onFinish.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.TeacherBaoMingJinDu;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.activity.common.SignUpQrcodeActivity;
import com.bradalio.jkt.view.adapter.TeacherSignUpAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

/**
 * 老师端查看个人的报名进度
 */
public class TeacherSignUpListActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvTitle;
    TextView tvSignup;
    TextView tvNodata;
    LinearLayout llNodata;
    RecyclerView rvList;
    SmartRefreshLayout smartrefresh;
    private TeacherBaoMingJinDu baoMingJinDu;
    /**
     * Time in milliseconds of the last accepted sign-up tap. It starts at 0, so the first tap
     * always passes the throttle check in onViewClicked.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted sign-up taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_signup_list);
        llBack = this.findViewById(R.id.ll_back);
        tvTitle = this.findViewById(R.id.tv_title);
        tvSignup = this.findViewById(R.id.tv_signup);
        tvNodata = this.findViewById(R.id.tv_nodata);
        llNodata = this.findViewById(R.id.ll_nodata);
        rvList = this.findViewById(R.id.rv_list);
        smartrefresh = this.findViewById(R.id.smartrefresh);

        // The sign-up button and the back area share onViewClicked, which tells them apart by view
        // id.
        findViewById(R.id.tv_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherSignUpListActivity.this.onViewClicked(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherSignUpListActivity.this.onViewClicked(view);
            }
        });
        // Message shown in the empty-state panel, used for network errors, non-success codes and
        // an empty result alike.
        tvNodata.setText("暂无报名信息\n请点击报名按钮报名");
        // Pull-down refresh reuses initData. Both of its callbacks call finishRefresh, so the
        // header animation stops whether the request succeeds or fails.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Only pull-down refresh is offered, because initData asks for everything in one page and
        // there is nothing more to load.
        smartrefresh.setEnableLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setLastUpdateTime(new Date());
        smartrefresh.setRefreshHeader(classicsHeader);
        // The list starts visible and the empty panel hidden until the first response decides
        // which one to show.
        if (rvList != null && llNodata != null) {
            rvList.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen becomes visible again. After returning from
        // the detail screen, for example after a cancellation, it therefore shows the current
        // server state.
        initData();
    }

    private void initData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // One fixed page starting at offset 0 with up to 1000 entries; any entries beyond that are
        // never requested.
        paramsMap.put("start", "0");
        paramsMap.put("limit", "1000");
        String url = "https://203.0.113.1/jkt-api/teacher_query_applications";
        BaseHttpUtils.post(TeacherSignUpListActivity.this, url, paramsMap, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // On a request error the list is hidden and the empty panel shown. The old adapter
                // stays attached, so the next successful load simply replaces it.
                rvList.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                smartrefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String data) {
                // The refresh header is stopped before parsing, so it ends no matter which branch
                // below is taken.
                smartrefresh.finishRefresh(true);
                Gson gson = new Gson();
                baoMingJinDu = gson.fromJson(data, TeacherBaoMingJinDu.class);
                // Codes "0" and "16" are both accepted and lead to reading the application list.
                // Any other code shows the empty panel.
                if (baoMingJinDu.getCode().equals("0") || baoMingJinDu.getCode().equals("16")) {
                    List<TeacherBaoMingJinDu.ResultEntity.ApplicationsEntity> applications = baoMingJinDu.getResult().getApplications();
                    // A null or empty application list is treated the same as a failure: list
                    // hidden, empty panel shown.
                    if (applications != null && applications.size() > 0) {
                        rvList.setVisibility(View.VISIBLE);
                        llNodata.setVisibility(View.GONE);
                        initView(applications);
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
     * Builds a fresh layout manager and adapter on every load, replacing the previous ones. The
     * click listener captures this load's list, so a row position always indexes the same list the
     * adapter is displaying.
     */
    private void initView(List<TeacherBaoMingJinDu.ResultEntity.ApplicationsEntity> applications) {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        TeacherSignUpAdapter adapter = new TeacherSignUpAdapter(getBaseContext(), applications);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new TeacherSignUpAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position is a row index, so tapping the third row gives position 2 and sends
                // applications.get(2).
                TeacherBaoMingJinDu.ResultEntity.ApplicationsEntity applicationsBean = applications.get(position);
                Intent intent = new Intent(TeacherSignUpListActivity.this, TeacherSignUpScheduleActivity.class);
                intent.putExtra("applicationsBean", applicationsBean);
                startActivity(intent);
            }

            // Long presses are accepted but do nothing.
            @Override
            public void onLongClick(View v, int position) {
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_signup) {
            long time = Calendar.getInstance().getTimeInMillis();
            // Example: with lastClickTime 10000, a tap at 11500 gives a gap of 1500, which is not
            // over 2000, so it is ignored and lastClickTime stays the same. A tap at 12001 gives
            // 2001, passes, and becomes the new lastClickTime.
            if (time - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = time;

                reqPermission();
            }
        } else if (id == R.id.ll_back) {
            // Back closes this screen through ActivityManagerUtils.
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }

    /**
     * 申请权限
     */
    private void reqPermission() {
        // Three permissions, each with a label and icon for HiPermission's explanation dialog:
        // camera, storage read and storage write.
        List<PermissionItem> permissonItems = new ArrayList<>();
        permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("权限提醒")
                .permissions(permissonItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("为了您正常使用,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    // Closing the permission dialog does nothing, so the sign-up screen is not
                    // opened on that path.
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        // The QR sign-up screen is opened only from onFinish; the per-permission
                        // callbacks below are left empty.
                        Intent intent = new Intent(TeacherSignUpListActivity.this, SignUpQrcodeActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }
}
