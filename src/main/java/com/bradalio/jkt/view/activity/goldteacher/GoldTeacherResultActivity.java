/*
 * Lists the teachers approved for a class's attendance, lets the user mark each one pass or fail
 * with a reason, and hands those marks to a confirmation screen. onCreate reads the class id and
 * calls iniData, which posts a query and, on a non-empty result, seeds every teacher id in
 * hegeState with "2" before initView binds the list. The adapter listeners then rewrite hegeState
 * entries to "0" for pass or "1=reason" for fail. The commit listener blocks with a dialog while
 * any entry is still "2" or a fail entry lacks a reason, and only otherwise does submit forward
 * the list, the marks and the class id.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherStudent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.adapter.GoldTeacherResultAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

public class GoldTeacherResultActivity extends BaseActivity {

    LinearLayout llBack, llNodata;
    RecyclerView rlList;

    /**
     * Filled from the query response and forwarded whole by submit.
     */
    private List<GoldTeacherStudent.ResultBean.TeachersBean> teachers; //老师信息
    /**
     * Keyed by teacher id; values are "2" (not yet rated), "0" (pass) or "1=" followed by a fail
     * reason, with "null" standing for no reason. A TreeMap keeps entries sorted by id, so the
     * commit check walks them in id order.
     */
    private TreeMap<String, String> hegeState; //合格信息
    private String classId; //班级id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_result);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });

        // Kept in a field because submit forwards it to the confirmation screen as well as the
        // query using it.
        classId = getIntent().getStringExtra("classId");
        hegeState = new TreeMap<>();
        iniData(classId);
    }

    /**
     * 查询审核通过 学员 老师信息
     */
    private void iniData(String classId) {
        // 请求参数
        HashMap<String, String> map = new HashMap<>();
        // start 0 and limit 1000 ask for one page of up to 1000 teachers; no further pages are
        // requested.
        map.put("class_id", classId);
        map.put("start", "0");
        map.put("limit", "1000");
        //查询审核通过老师信息
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_query_pass_attendance_teachers", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                llNodata.setVisibility(View.VISIBLE);
                rlList.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                final GoldTeacherStudent data = gson.fromJson(response, GoldTeacherStudent.class);
                // The list is shown only for a non-null body whose code is the string "0" and
                // whose teacher list is non-empty; any other body, like a network error, shows the
                // no-data view.
                if (data != null && data.getCode().equals("0") && data.getResult().getTeachers().size() > 0) {
                    llNodata.setVisibility(View.GONE);
                    rlList.setVisibility(View.VISIBLE);
                    teachers = data.getResult().getTeachers();
                    //初始化合格状态
                    for (int i = 0; i < teachers.size(); i++) {
                        // With a fresh map each put of a new id grows it by one, so every teacher
                        // starts at "2"; once the map's size equals the list's, further puts are
                        // skipped.
                        if (hegeState.size() != teachers.size()) {
                            hegeState.put(teachers.get(i).getId(), "2");
                        }
                    }
                    // initView gets the same list object as the field, so the listeners and submit
                    // work on one list.
                    initView(teachers);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initView(final List<GoldTeacherStudent.ResultBean.TeachersBean> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        final GoldTeacherResultAdapter adapter = new GoldTeacherResultAdapter(getBaseContext(), list, hegeState,0, 1);
        rlList.setLayoutManager(mLayoutManager);
        rlList.setAdapter(adapter);
        adapter.setOnPicClickListener(new GoldTeacherResultAdapter.OnPicClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes the list the adapter was built from, so the tapped row's id
                // photo opens full screen.
                String picture = list.get(position).getId_picture();
                Intent intent = new Intent(GoldTeacherResultActivity.this, PhotoViewActivity.class);
                intent.putExtra("picture", picture);
                startActivity(intent);
            }
        });
        adapter.setOnHegeClickListener(new GoldTeacherResultAdapter.OnHegeClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A pass overwrites any earlier fail entry for that teacher, dropping its reason.
                hegeState.put(list.get(position).getId(), "0");
            }
        });

        adapter.setOnBuhegeClickListener(new GoldTeacherResultAdapter.OnBuhegeClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Commas and equals signs become their full-width forms because the confirmation
                // screen joins entries as id=value with commas and the commit check splits on "=";
                // e.g. "a=b, c" becomes "a＝b， c".
                String reason = ((EditText) view.findViewById(R.id.et_reason)).getText().toString().trim().replace(",", "，").replace("=", "＝");
                if (!MyUtils.isStringEmpty(reason)) {
                    hegeState.put(list.get(position).getId(), "1" + "=" + reason);
                } else {
                    // An empty reason is stored as the literal "null" so the commit check can spot
                    // a fail mark with no reason yet.
                    hegeState.put(list.get(position).getId(), "1" + "=" + "null");
                }
            }
        });
        adapter.setOnReasonChangeListener(new GoldTeacherResultAdapter.OnReasonChangeListener() {
            @Override
            public void onChange(View view, int position) {
                // Runs on each edit of the reason field and rewrites the entry as the fail click
                // does, so editing the reason also marks the row as fail.
                String reason = ((EditText) view.findViewById(R.id.et_reason)).getText().toString().trim().replace(",", "，").replace("=", "＝");
                if (!MyUtils.isStringEmpty(reason)) {
                    hegeState.put(list.get(position).getId(), "1" + "=" + reason);
                } else {
                    hegeState.put(list.get(position).getId(), "1" + "=" + "null");
                }
            }
        });

        //提交
        adapter.setOnCommitClickListener(new GoldTeacherResultAdapter.OnCommitClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The first problem found shows one dialog and returns, so submit runs only when
                // no entry is "2" and no fail entry lacks a reason.
                for (Map.Entry<String, String> entry : hegeState.entrySet()) {
                    if (entry.getValue().equals("2")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(entry.getKey())) {
                                // Names the teacher by serial number and name; the generic message
                                // below covers an id with no match in the list.
                                showMyDialog(list.get(i).getSerial_number() + list.get(i).getName() + "学员成绩未评定");
                                return;
                            }
                        }
                        showMyDialog("成绩提交失败\n部分学员成绩未评定");
                        return;
                    } else if (entry.getValue().contains("1=")) {
                        // For "1=late" the split gives ["1", "late"], so index 1 is the reason,
                        // and "1=null" yields "null".
                        String reason = entry.getValue().split("=")[1];
                        if (reason != null && reason.equals("null")) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId().equals(entry.getKey())) {
                                    showMyDialog(list.get(i).getSerial_number() + list.get(i).getName() + "成绩不合格，请填写不合格原因");
                                    return;
                                }
                            }
                            showMyDialog("成绩不合格，请填写不合格原因");
                            return;
                        }
                    }
                }
                submit();
            }
        });
    }

    /**
     * 弹窗
     */
    private void showMyDialog(String note) {
        // Each call inflates a fresh dialog_submit layout and Dialog; the confirm text and the
        // close icon both just dismiss it.
        View view = getLayoutInflater().inflate(R.layout.dialog_submit, null);
        TextView tv_note = view.findViewById(R.id.tv_note);
        TextView tv_data = view.findViewById(R.id.tv_data);
        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
        tv_note.setText(note);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();

        tv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 跳转到成绩确认页面
     */
    private void submit() {
        Intent intent = new Intent(this, GoldTeacherResultCheckActivity.class);
        // The list goes as a Serializable extra under "teacherList", which the confirmation screen
        // reads back with getSerializableExtra.
        intent.putExtra("teacherList", (Serializable) teachers);
        // TreeMap is Serializable, so the map travels as one extra and is read back as a Map under
        // "hegeState".
        intent.putExtra("hegeState", hegeState);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    public void onViewClicked() {
        // Closes this screen through ActivityManagerUtils.
        ActivityManagerUtils.getInstance().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
