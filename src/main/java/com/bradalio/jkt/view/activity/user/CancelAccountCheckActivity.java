/*
 * Finishes account cancellation by collecting a reason and asking the server to close the account.
 * With a non-empty reason, Yes posts the stored uuid and the reason as a signed form. On result
 * code "0" it clears push notifications, sets the push alias to "0", wipes the SPUtils store,
 * clears the activities managed by ActivityManagerUtils, and opens LoginCodeActivity. No opens
 * MainActivity, back finishes this screen, and errors appear in a shared PromptBoxDialog.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 注销账户原因页面
 */
public class CancelAccountCheckActivity extends BaseActivity {


    LinearLayout llBack;
    EditText etReason;
    TextView tvYes;
    TextView tvNo;

    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_check);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        etReason = (EditText) findViewById(R.id.et_reason);
        tvYes = (TextView) findViewById(R.id.tv_yes);
        tvNo = (TextView) findViewById(R.id.tv_no);

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        promptBoxDialog = new PromptBoxDialog(this);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(CancelAccountCheckActivity.this);
                break;
            case R.id.tv_yes:
                // Trimming makes a reason made only of whitespace count as empty.
                String reason = etReason.getText().toString().trim();
                if (MyUtils.isStringEmpty(reason)) {
                    promptBoxDialog.setContent("请输入注销原因");
                    promptBoxDialog.show();
                    return;
                }
                cancelAccount(reason);
                break;

            case R.id.tv_no:
                //重新进入首页
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    private void cancelAccount(String reason) {
        // A missing uuid is sent as an empty string; no check is made before the request.
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(CancelAccountCheckActivity.this);
        // "sign" is removed before uuid and reason are added, so the signature from getSignParams
        // covers the request fields.
        systemParams.remove("sign");
        systemParams.put("uuid", uuid);
        systemParams.put("reason", reason);

        Map<String, String> signParams = SignUtils.getSignParams(systemParams);
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://203.0.113.10/jkt-api/closeAccount/v2.2.7") // 请求的url
                .params(signParams)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport or HTTP failures show one fixed message with no exception details.
                promptBoxDialog.setContent("服务器忙，请重试");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response that lacks "code" or "message", or is not valid JSON, throws
                    // JSONException and is handled by the catch block.
                    if (jsonObject.getString("code").equals("0")) {
                        // The push steps run while this activity is still a valid context, before
                        // SPUtils.clear and clearActivity run.
                        JPushInterface.clearAllNotifications(CancelAccountCheckActivity.this);
                        JPushInterface.setAlias(CancelAccountCheckActivity.this, 0, "0");
                        SPUtils.clear(CancelAccountCheckActivity.this);
                        // clearActivity runs before LoginCodeActivity is started, so the login
                        // screen is not among the activities it clears.
                        ActivityManagerUtils.getInstance().clearActivity();
                        Intent intent = new Intent(CancelAccountCheckActivity.this, LoginCodeActivity.class);
                        CancelAccountCheckActivity.this.startActivity(intent);
                    } else {
                        promptBoxDialog.setContent("注销失败，请重试。" + jsonObject.getString("message"));
                        promptBoxDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setContent("注销失败，请重试。" + e.getMessage());
                    promptBoxDialog.show();
                }
            }
        });
    }

}
