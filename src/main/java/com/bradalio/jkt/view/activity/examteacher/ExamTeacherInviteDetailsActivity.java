/*
 * Shows one exam invitation received as a serialized extra and lets the exam teacher accept it,
 * refuse it, or go back. onCreate sets the layout and calls initViews. initViews binds the views,
 * routes all three clickable views to onViewClicked, and then fills the labels from the
 * "application" extra through initDate. The invitation entity is kept in a field so the click
 * paths can read its activity number later. Accepting posts state "1" from this screen. Refusing
 * only forwards the activity number to the refuse screen, which posts the reply itself.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ExamTeacherClassListBean;
import com.bradalio.jkt.model.InvitedResult;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;

import java.util.HashMap;

import okhttp3.Call;

public class ExamTeacherInviteDetailsActivity extends BaseActivity {


    /**
     * Invitation read from the intent in initDate; onViewClicked and submit both read its activity
     * number, so initDate must run before any click is handled.
     */
    private ExamTeacherClassListBean.ResultEntity application;
    LinearLayout llBack;
    TextView tvName;
    TextView tvNumber;
    TextView tvDate;
    TextView tvAddress;
    TextView tvLevel;
    TextView tvAccept;
    TextView tvRefuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_teacher_invite_detali);
        initViews();

    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvAccept = (TextView) findViewById(R.id.tv_accept);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);

        // All three listeners forward to onViewClicked, which picks the action by the clicked
        // view's id.
        findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamTeacherInviteDetailsActivity.this.onViewClicked(v);
            }
        });

        findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamTeacherInviteDetailsActivity.this.onViewClicked(v);
            }
        });

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamTeacherInviteDetailsActivity.this.onViewClicked(v);
            }
        });
        // Called last so every text view above is already bound before initDate fills it.
        initDate();

    }

    private void initDate() {
        // The "application" key matches the extra the invite list screen puts when a row is
        // tapped.
        application = (ExamTeacherClassListBean.ResultEntity) getIntent().getSerializableExtra("application");


        // Each line gets a fixed Chinese caption before the value; the organization is shown
        // without a caption as the heading.
        tvAddress.setText("考级点地址：" + application.getAddress());
        tvName.setText(application.getOrganization());
        tvLevel.setText("考级级别：" + application.getGradeLevel());
        tvNumber.setText("考级活动编号：" + application.getGradeActivityNumber());
        tvDate.setText("考级时间：" + application.getGradeDate());

    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_refuse:
                // No request is sent here; only the activity number is passed, under "number", and
                // the refuse screen collects a reason and posts state "2".
                Intent intent = new Intent(this, ExamTeacherInviteRefuseActivity.class);
                intent.putExtra("number",application.getGradeActivityNumber());
                startActivity(intent);
                break;
            case R.id.tv_accept:
                submit();
                break;

        }
    }

    private void submit() {
        String number = application.getGradeActivityNumber();
        // Login uuid stored under the exam-teacher key, read with an empty-string default.
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("number", number);
        // "1" marks acceptance; the refuse screen posts to the same endpoint with "2" and a
        // reason.
        params.put("examTeacherState", "1");

        BaseHttpUtils.post(this, "https://exam.example/woa-api/examTeacherInvited", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {

                InvitedResult invitedResult = new Gson().fromJson(response, InvitedResult.class);
                // A response code of "0" counts as success and opens the main screen; any other
                // code shows the server's message in a toast.
                if (invitedResult.getCode().equals("0")) {

                    Intent intent = new Intent(ExamTeacherInviteDetailsActivity.this, MainActivity.class);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast("接受邀请失败:"+invitedResult.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });

    }

}
