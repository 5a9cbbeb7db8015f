/*
 * Collects a leave reason and submits it as a leave request for the class whose id arrives in the
 * launching Intent. onCreate binds the views and sends clicks from three views to onClickBack,
 * which tells them apart by view id. The next button checks the trimmed reason and calls record.
 * The back area finishes the screen through ActivityManagerUtils. record posts class_id and
 * reason, then either opens MainActivity on code "0" or shows the server's message.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldTeacherRecordActivity extends BaseActivity {
    /**
     * Read from the "classId" Intent extra at the end of onCreate and sent unchanged as class_id.
     * It is null when the extra is absent.
     */
    private String classId;
    EditText editText;
    TextView tvNext;
    LinearLayout llBack;
    TextView tvTeacher;
    LinearLayout llTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherqj);
        editText = (EditText) findViewById(R.id.editText);
        tvNext = (TextView) findViewById(R.id.tv_next);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTeacher = (TextView) findViewById(R.id.tv_teacher);
        llTeacher = (LinearLayout) findViewById(R.id.ll_teacher);
        // All three listeners forward to the same handler, so each id registered here needs a
        // matching case in onClickBack's switch.
        findViewById(R.id.ll_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        classId = getIntent().getStringExtra("classId");
    }

    public void onClickBack(View view) {
        switch (view.getId()) {
            // Clicks on the teacher row are accepted but have no effect.
            case R.id.ll_teacher:
                break;
            case R.id.tv_next:
                String name = tvTeacher.getText().toString().trim();
                String reason = editText.getText().toString().trim();
                // Because the text was trimmed, a reason made only of spaces counts as empty,
                // shows a prompt, and sends no request.
                if (reason.equals("")) {
                    Toast.makeText(this, "请输入请假原因", Toast.LENGTH_SHORT).show();
                } else {
                    record(reason);
                }
                break;
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(GoldTeacherRecordActivity.this);
                break;
        }
    }

    /**
     * 申请金牌老师请假记录
     */
    private void record(String reason) {
        HashMap<String, String> params = new HashMap<>();
        // The params map holds only these two fields, so no other form input reaches the server.
        params.put("class_id", classId);
        params.put("reason", reason);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_leave", params, true,
                new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is read as a String and compared with "0". Any other value,
                            // for example "1", takes the failure branch and shows the response's
                            // message field.
                            String result = (String) jsonObject.get("code");
                            if (result.equals("0")) {
                                Toast.makeText(GoldTeacherRecordActivity.this, "请假已提交 等待审核", Toast.LENGTH_SHORT).show();
                                // Success opens MainActivity on top of this screen; this activity
                                // is not finished here.
                                Intent intent = new Intent(GoldTeacherRecordActivity.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(GoldTeacherRecordActivity.this, "提交失败:" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Reached when the response is not valid JSON, or when the code or
                            // message key is missing, since JSONObject.get throws for an absent
                            // key.
                            Toast.makeText(GoldTeacherRecordActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
