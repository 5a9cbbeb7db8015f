/*
 * Collects a reason for refusing a gold-teacher invitation and posts it to the server. onCreate
 * binds the views, sends both the back and next buttons to onClickBack, and reads the invitation
 * "number" from the launching intent. onClickBack either closes the screen or checks the reason
 * and calls submit, whose callback parses the JSON reply and opens MainActivity on success.
 */
package com.bradalio.jkt.view.activity.goldteacher;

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
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldTeacherInviteRefuseActivity extends BaseActivity{

    TextView tvBack;

    TextView tvTitle;

    TextView tvNext;

    EditText etReason;

    /**
     * Identifier of the invitation being refused, read from the intent extra "number"; it stays
     * null if the caller did not supply it.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherjjsm);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNext = (TextView) findViewById(R.id.tv_next);
        etReason = (EditText) findViewById(R.id.et_reason);

        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoldTeacherInviteRefuseActivity.this.onClickBack(v);
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoldTeacherInviteRefuseActivity.this.onClickBack(v);
            }
        });

        number = getIntent().getStringExtra("number");
    }

    /**
     * Shared handler for both buttons that branches on the clicked view's id, so any other view
     * passed here does nothing.
     */
    public void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_next:
                // Trimming means input made only of spaces counts as empty and is rejected before
                // any request is made.
                String reason = etReason.getText().toString().trim();
                if(reason.equals("")){
                    ToastUtils.showToast("请填写拒绝原因");
                    return;
                }
                submit(reason);
                break;
        }
    }

    private void submit(String reason){
        HashMap<String, String> map = new HashMap<>();
        map.put("number", number);
        // State "2" marks the invitation as refused and is sent together with the reason text.
        map.put("gold_teacher_state", "2");
        map.put("gold_teacher_refuse_reason", reason);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_invited", map, true, new HttpCallBack(){

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success requires the reply's "code" field to equal the string "0"; any other
                    // value shows the server's "message" field in a toast.
                    if(jsonObject.get("code").equals("0")){
                        ToastUtils.showToast("提交成功");
                        Intent intent = new Intent(GoldTeacherInviteRefuseActivity.this, MainActivity.class);
                        startActivity(intent);
                    }else{
                        ToastUtils.showToast("提交失败:"+jsonObject.get("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("提交失败,请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {}
        });
    }
}
