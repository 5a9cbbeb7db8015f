/*
 * Fetches the result sheet for one exam site. It shows the pass and fail totals in a popup dialog
 * and in two header labels, and lists the organizations through an adapter. onCreate picks a
 * tablet or phone layout through MyUtils.isPad, binds the views, and then loads results for the
 * "number" extra. Pressing next commits the results for that site. On success it posts a refresh
 * message on EventBus and opens the report screen with the same number. The number field is shared
 * by the load request and the commit request.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ExamTeacherResultCheckBean;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.ExamTeacherResultCheckOrgaAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考官考级结果审核页面
 */
public class ExamTeacherResultCheckActivity extends BaseActivity {
    LinearLayout llBack;
    TextView tvBuhege;
    TextView tvHege;
    NestedScrollView scrollView;
    RecyclerView rlList;
    TextView tvNext;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tablet and phone layouts must both contain every id looked up below, because the
        // same findViewById calls follow either choice.
        if (MyUtils.isPad(this)) {
            setContentView(R.layout.activity_exam_teacher_result_check);
        }else {
            setContentView(R.layout.activity_exam_teacher_result_check_phone);
        }
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvBuhege = (TextView) findViewById(R.id.tv_buhege);
        tvHege = (TextView) findViewById(R.id.tv_hege);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        tvNext = (TextView) findViewById(R.id.tv_next);
        // Method references send both clicks to onViewClicked, which dispatches by view id.
        llBack.setOnClickListener(this::onViewClicked);
        tvNext.setOnClickListener(this::onViewClicked);
        // Kept in a field so commitResult sends the same site number whose results were loaded.
        number = getIntent().getStringExtra("number");
        initData(number);

    }

    private void initData(String number) {

        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("siteNumber", number);

        BaseHttpUtils.post(this, "https://exam.example/woa-api/newResultList", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);

                ExamTeacherResultCheckBean bean = new Gson().fromJson(response, ExamTeacherResultCheckBean.class);
                // Success needs a parsed bean, a non-null code and code "0". Otherwise a toast
                // shows the server message, or only the caption when the body did not parse; for
                // example, Gson returns null for an empty body.
                if (bean != null&&bean.getCode()!=null  && bean.getCode().equals("0")) {
                    initView(bean);
                } else {
                    ToastUtils.showToast("成绩单获取失败 "+(bean != null ? bean.getMessage() : ""));
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });


    }

    private void initView(ExamTeacherResultCheckBean bean) {
        List<ExamTeacherResultCheckBean.ResultEntity.ListEntity> listEntities = bean.getResult().getList();
        // The totals come straight from the server's result object rather than being counted from
        // the list.
        int totalPassCount = bean.getResult().getTotalPassCount();
        int totalNoPassCount = bean.getResult().getTotalNoPassCount();
        LayoutInflater inflater = getLayoutInflater();
        // The dialog content is inflated without a parent, and a new dialog opens on each
        // successful load; tapping tv_data dismisses it.
        View layout = inflater.inflate(R.layout.dialog_exam_check, null);
        final Dialog mdialog = new Dialog(this, R.style.dialog);
        mdialog.setContentView(layout);
        TextView tv_data = (TextView) layout.findViewById(R.id.tv_data);
        TextView tv_note = (TextView) layout.findViewById(R.id.tv_note);
        TextView tv_note_no = (TextView) layout.findViewById(R.id.tv_note_no);
        // Adding "" turns the int into a String; passing a bare int to setText would treat it as a
        // string resource id.
        tv_note.setText(totalPassCount + "");
        tv_note_no.setText(totalNoPassCount + "");
        tv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.show();
        // For example, totals of 12 and 3 show as "通过总人数（12）" and "未通过总人数（3）".
        tvHege.setText("通过总人数（" + totalPassCount + "）");
        tvBuhege.setText("未通过总人数（" + totalNoPassCount + "）");

        rlList.setLayoutManager(new LinearLayoutManager(this));
        ExamTeacherResultCheckOrgaAdapter adapter = new ExamTeacherResultCheckOrgaAdapter(this, listEntities);
        rlList.setAdapter(adapter);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_next:
                commitResult();
                break;
        }
    }

    private void commitResult() {

        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("sitNumber", number);

        BaseHttpUtils.post(this, "https://exam.example/woa-api/examTeacherCommitResult", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("code").equals("0")) {
                        // Posted on the default bus with a fixed text; any receiver must compare
                        // against this exact text to react to it.
                        MessageEvent event = MessageEvent.getInstance("刷新考官考级活动列表");
                        EventBus.getDefault().post(event);
                        ToastUtils.showToast("提交成功");
                        // The report screen receives the same site number under "number"; this
                        // screen is not finished here.
                        Intent intent = new Intent(ExamTeacherResultCheckActivity.this, ExamTeacherReportActivity.class);
                        intent.putExtra("number", number);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("提交失败:" + jsonObject.get("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that has no "code" key, ends here and shows a
                    // retry toast.
                    e.printStackTrace();
                    ToastUtils.showToast("提交失败,请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });


    }
}
