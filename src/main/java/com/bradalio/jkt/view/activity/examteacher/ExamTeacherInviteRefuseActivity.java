/*
 * Collects a refusal reason for one invitation and posts it to the same invitation endpoint the
 * details screen uses for accepting, this time with state "2". The invitation's activity number
 * arrives as the "number" extra and is kept in a field for submit. Both the back view and the next
 * view route to onClickBack. The next view checks the reason, then submit posts it and reads the
 * reply as raw JSON.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamTeacherInviteRefuseActivity extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    TextView tvNext;
    EditText etReason;
    /**
     * Activity number from the details screen's "number" extra; submit sends it as the "number"
     * parameter.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherjjsm);
        initViews();

    }

    private void initViews() {

        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNext = (TextView) findViewById(R.id.tv_next);
        etReason = (EditText) findViewById(R.id.et_reason);

        // Both listeners go through onClickBack, which picks the action by view id.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        number = getIntent().getStringExtra("number");

    }


    public void onClickBack(View v) {
        switch (v.getId()) {

            case R.id.tv_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_next:
                // The text is trimmed, so a reason of only spaces is rejected too: for example, "
                // " becomes "", a toast asks for a reason, and no request is sent.
                String reason = etReason.getText().toString().trim();
                if (reason.equals("")) {
                    ToastUtils.showToast("请填写拒绝原因");
                    return;
                }
                submit(reason);
                break;
        }
    }

    private void submit(String reason) {

        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("number", number);
        // "2" marks refusal and is sent together with the reason; accepting sends "1" and no
        // reason.
        params.put("examTeacherState", "2");
        params.put("examTeacherRefuseReason", reason);

        BaseHttpUtils.post(this, "https://exam.example/woa-api/examTeacherInvited", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success requires the parsed "code" value to equal the string "0". get
                    // returns the value as parsed, so a numeric 0 would be an Integer and take the
                    // else branch.
                    if (jsonObject.get("code").equals("0")) {
                        ToastUtils.showToast("提交成功");
                        Intent intent = new Intent(ExamTeacherInviteRefuseActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("提交失败:" + jsonObject.get("message"));
                    }
                } catch (JSONException e) {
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
