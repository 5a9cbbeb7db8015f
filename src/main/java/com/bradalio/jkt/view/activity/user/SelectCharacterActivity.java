/*
 * Lets the user pick a working role from the roles the server reports for them. onCreate binds the
 * views, sends every click through onViewClicked, and then calls getRoleList. getRoleList posts to
 * the role-list endpoint and parses the reply with Gson into a RoleList. When the code is "0" and
 * the user_type list is not empty, initRoleListView makes visible the panels whose type strings
 * match. Tapping a panel stores a role label under "SP_ROLE" with SPUtils and opens MainActivity;
 * SetPwdActivity reads the same key to choose its password endpoint.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.RoleList;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;

import java.util.List;

import okhttp3.Call;

/**
 * 选择角色
 */
public class SelectCharacterActivity extends BaseActivity {
    /**
     * Bound in onCreate. The two RelativeLayout panels are made visible only from
     * initRoleListView, once the role list has loaded.
     */
    LinearLayout llBack;
    TextView tvStudent;
    TextView tvTeacher;
    TextView tvAss;
    TextView tvHeaderTeacher;
    TextView tvUnit;
    TextView tvStarUnit;
    RelativeLayout rlExamTeacher;
    RelativeLayout rlGoldTeacher;

    /**
     * Created in onCreate before getRoleList runs, so the response callback can always use it to
     * show the server's failure message.
     */
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_character);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvStudent = (TextView) findViewById(R.id.tv_student);
        tvTeacher = (TextView) findViewById(R.id.tv_teacher);
        tvAss = (TextView) findViewById(R.id.tv_ass);
        tvHeaderTeacher = (TextView) findViewById(R.id.tv_header_teacher);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvStarUnit = (TextView) findViewById(R.id.tv_star_unit);
        rlExamTeacher = (RelativeLayout) findViewById(R.id.rl_exam_teacher);
        rlGoldTeacher = (RelativeLayout) findViewById(R.id.rl_gold_teacher);

        // One shared listener for all nine views. onViewClicked handles only the two panels and
        // the back bar; clicks on the other text views match no case.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        rlExamTeacher.setOnClickListener(clickListener);
        tvStarUnit.setOnClickListener(clickListener);
        rlGoldTeacher.setOnClickListener(clickListener);
        tvUnit.setOnClickListener(clickListener);
        tvHeaderTeacher.setOnClickListener(clickListener);
        tvAss.setOnClickListener(clickListener);
        tvTeacher.setOnClickListener(clickListener);
        tvStudent.setOnClickListener(clickListener);
        llBack.setOnClickListener(clickListener);

        promptBoxDialog = new PromptBoxDialog(SelectCharacterActivity.this);

        // 加载角色列表
        getRoleList();
    }

    /**
     * 获取用户角色列表数据
     */
    private void getRoleList() {
        String url = "https://203.0.113.10/jkt-api/userTypeList";

        // Sends null params. The Gson parsing happens in the callback with the raw response
        // string.
        BaseHttpUtils.post(this, url, null, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                RoleList role = gson.fromJson(response, RoleList.class);
                // Accepts the reply only if all three checks pass: the parse gave an object, the
                // code is "0", and the user_type list has at least one entry. Any other reply goes
                // to the dialog, which shows the server's message.
                if (null != role && role.getCode().equals("0") && role.getResult().getUser_type().size() > 0) {
                    List<String> appTypeList = role.getResult().getUser_type();
                    initRoleListView(appTypeList);
                } else { // 出错
                    promptBoxDialog.setTitle("角色列表获取失败");
                    promptBoxDialog.setContent(role.getMessage());
                    promptBoxDialog.show();
                }
            }

            // A failed request leaves the screen as it is, with neither panel revealed by this
            // code.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 展示角色列表信息
     */
    private void initRoleListView(List<String> appTypeList) {
        // Each entry is checked on its own. For example, ["1","10"] reveals both panels, ["10"]
        // reveals only the exam panel, and unknown strings are skipped. A duplicate entry just
        // sets the same visibility and background again.
        if (null != appTypeList && appTypeList.size() > 0) {
            for (int i = 0; i < appTypeList.size(); i++) {
                String type = appTypeList.get(i);
                switch (type) {
                    case "1": // 金牌老师
                        rlGoldTeacher.setVisibility(View.VISIBLE);
                        rlGoldTeacher.setBackgroundResource(R.mipmap.identity_teacher);
                        break;
                    case "10": // 考官
                        rlExamTeacher.setVisibility(View.VISIBLE);
                        rlExamTeacher.setBackgroundResource(R.mipmap.identity_admin);
                        break;
                }
            }
        }
    }

    /**
     * The stored label decides the branch in SetPwdActivity.submit: only "考官" takes the exam path
     * there. The gold panel's "金牌培训师" falls to the other endpoint.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_exam_teacher: // 考官
                SPUtils.put(SelectCharacterActivity.this, "SP_ROLE", "考官");
                intent = new Intent(SelectCharacterActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_gold_teacher: // 金牌老师
                SPUtils.put(SelectCharacterActivity.this, "SP_ROLE", "金牌培训师");
                intent = new Intent(SelectCharacterActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_back:
                // Closes the screen through ActivityManagerUtils rather than calling finish()
                // directly.
                ActivityManagerUtils.getInstance().finishActivity(SelectCharacterActivity.this);
                break;
        }
    }
}
