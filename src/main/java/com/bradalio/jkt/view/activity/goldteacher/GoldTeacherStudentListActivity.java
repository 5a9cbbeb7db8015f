/*
 * Shows the list of students signed up for one class, taken from the "classId" intent extra;
 * onCreate makes a request only when that extra is present. initData posts the query, parses the
 * reply with Gson, and either hands a non-empty teachers list to initView or shows the empty-state
 * layout. initView lays the entries out in a two-column grid, and tapping a cell opens
 * PhotoViewActivity when that entry has an id_picture. The back row closes the screen through
 * ActivityManagerUtils.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherSignUpStudent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.adapter.GoldTeacherStudentListAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 金师生-报名详情-学员名单
 */
public class GoldTeacherStudentListActivity extends BaseActivity {

    /**
     * View references bound in onCreate right after setContentView; the network callback and
     * initView switch llNodata and rlList between visible and gone.
     */
    LinearLayout llBack;
    TextView tvTitle;
    LinearLayout llNodata;
    RecyclerView rlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_student_list);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        Intent intent = getIntent();
        String classId = intent.getStringExtra("classId");
        // Without a classId no request is sent, so the list and empty-state views keep whatever
        // visibility the layout declares.
        if (classId != null) {
            initData(classId);
        }
    }

    /**
     * 请求老师列表
     *
     * @param classId 班级id
     */
    private void initData(String classId) {
        // The query asks for entries from offset 0 with a limit of 100, so a class with more
        // sign-ups shows only the first page the server returns.
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classId);
        map.put("start", "0");
        map.put("limit", "100");
        // onError is empty, so a failed request leaves the screen as inflated, with no message
        // shown.
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_query_teachers_sign_up_list", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                GoldTeacherSignUpStudent json = new Gson().fromJson(response, GoldTeacherSignUpStudent.class);
                // Success requires the response code to be the string "0"; any other code shows a
                // toast carrying the server's message.
                if (json != null && json.getCode().equals("0")) {
                    List<GoldTeacherSignUpStudent.ResultEntity.TeachersEntity> teachers = json.getResult().getTeachers();
                    // A null or empty teachers list shows the empty-state layout instead of the
                    // grid.
                    if (teachers != null && teachers.size() > 0) {
                        llNodata.setVisibility(View.GONE);
                        rlList.setVisibility(View.VISIBLE);
                        initView(teachers);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                        rlList.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast("学员列表获取失败：" + json.getMessage());
                }
            }
        });
    }

    /**
     * recyclerView视图加载数据
     *
     * @param teachers 学员列表
     */
    private void initView(List<GoldTeacherSignUpStudent.ResultEntity.TeachersEntity> teachers) {
        // Two vertical columns: for example, 5 entries fill three rows, and the last row holds one
        // cell.
        rlList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        GoldTeacherStudentListAdapter adapter = new GoldTeacherStudentListAdapter(getBaseContext(), teachers);
        rlList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GoldTeacherStudentListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //跳转图片，null==未上传
                String id_picture = teachers.get(position).getId_picture();
                // Only a non-empty picture value opens the viewer; a tap on any other entry does
                // nothing.
                if (!MyUtils.isStringEmpty(id_picture)) {
                    Intent intent = new Intent(GoldTeacherStudentListActivity.this, PhotoViewActivity.class);
                    intent.putExtra("picture", id_picture);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    /**
     * Public so the back row's listener can call it; it closes this screen through the shared
     * ActivityManagerUtils instance.
     */
    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
