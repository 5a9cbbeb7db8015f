/*
 * Confirms by SMS code that the logged-in user controls their phone, as the step before cancelling
 * the account. onCreate binds the views, sends every click to onViewClicked, and reads the stored
 * login phone once into the field that both requests use. Requesting a code starts a 60-second
 * countdown on the handler and posts a signed form to the send endpoint. Submitting posts the
 * typed code to the check endpoint and, when the result code is "0", opens
 * CancelAccountDocActivity. Every failure is reported through the one shared PromptBoxDialog.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.NetUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:注销账户验证码页面
 */
public class CancelAccountActivity extends BaseActivity {


    LinearLayout llBack;
    TextView tvPhone;
    EditText etCode;
    TextView tvGetCode;
    TextView tvSubmit;

    /**
     * One dialog is reused for every prompt on this screen; each use sets its content and then
     * shows it.
     */
    private PromptBoxDialog promptBoxDialog;

    /**
     * Empty string when no login name is stored; in that case a code cannot be requested and the
     * failure prompt is shown instead.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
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

        // The "" default makes a missing key read as empty rather than null, and the cast expects
        // the stored value to be a String.
        phone = (String) SPUtils.get(this, "SP_LOGIN_NAME", "");
        // When the phone is empty the hint keeps its text from the layout.
        if (!MyUtils.isStringEmpty(phone)) {
            tvPhone.setText("请输入 " + phone + " 收到的验证码");
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(CancelAccountActivity.this);
                break;
            case R.id.tv_get_code:
                if (!MyUtils.isStringEmpty(phone)) {
                    // Resetting to 60 makes each new request restart the countdown. The first tick
                    // comes after 300 ms, so the button disables almost at once; later ticks come
                    // one second apart.
                    startTime = 60;
                    Message msg = handler.obtainMessage(23);
                    handler.sendMessageDelayed(msg, 300);
                    getSmsCode(phone);
                } else {
                    promptBoxDialog.setContent("验证码获取失败,请稍后重试");
                    promptBoxDialog.show();
                }
                break;
            case R.id.tv_submit:
                // Trimming makes input made only of whitespace count as empty, which triggers the
                // prompt.
                String code = etCode.getText().toString().trim();
                if (MyUtils.isStringEmpty(code)) {
                    promptBoxDialog.setContent("请输入验证码");
                    promptBoxDialog.show();
                    return;
                }
                checkCode(code);
                break;

        }
    }

    /**
     * Verifies the SMS code on the server; only a "code" of "0" moves on to the next cancellation
     * screen, while anything else keeps the user here with a message.
     */
    private void checkCode(String code) {
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(CancelAccountActivity.this);
        // Any "sign" entry is removed from the base parameters before phone and code are added,
        // and SignUtils.getSignParams builds the map that is actually posted.
        systemParams.remove("sign");
        systemParams.put("phone", phone);
        systemParams.put("code", code);
        Map<String, String> signParams = SignUtils.getSignParams(systemParams);
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://203.0.113.10/jkt-api/check_mobile_code/v2.2.7") // 请求的url
                .params(signParams)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reached on transport or HTTP failure; the exception text is appended to the
                // prompt.
                promptBoxDialog.setContent("验证码错误,请稍后重试。" + e.getMessage());
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response that lacks "code" or is not valid JSON throws JSONException and
                    // goes to the catch block, which shows the same error prompt.
                    if (jsonObject.getString("code").equals("0")) {
                        // This activity is not finished, so pressing back from the next screen
                        // returns here.
                        Intent intent = new Intent(CancelAccountActivity.this, CancelAccountDocActivity.class);
                        CancelAccountActivity.this.startActivity(intent);
                    } else {
                        promptBoxDialog.setContent("验证码错误，请重新输入。" + jsonObject.getString("message"));
                        promptBoxDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setContent("验证码错误，请重新输入。" + e.getMessage());
                    promptBoxDialog.show();
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode(String phone) {
        if (!NetUtils.isNetworkAvailable(this)) {
            promptBoxDialog.setContent("网络异常,请检查网络状态");
            promptBoxDialog.show();
            return;
        }
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(CancelAccountActivity.this);
        systemParams.remove("sign");
        systemParams.put("user", phone);
        // The signature is built after "user" is added, so the phone number is part of the signed
        // parameters.
        Map<String, String> signParams = SignUtils.getSignParams(systemParams);
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://203.0.113.10/jkt-api/send_mobile_code") // 请求的url
                .params(signParams)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                promptBoxDialog.setContent("验证码获取失败,请稍后重试");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success is silent because the countdown already gives feedback; only a
                    // nonzero code produces a message.
                    if (!jsonObject.getString("code").equals("0")) {
                        // get is used instead of getString, so the message value is appended by
                        // string concatenation whatever its JSON type; a missing key throws and
                        // goes to the catch.
                        promptBoxDialog.setContent("获取验证码失败:" + jsonObject.get("message"));
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setContent("验证码获取失败,请稍后重试");
                    promptBoxDialog.show();
                }
            }
        });

    }

    /**
     * Seconds left in the countdown. onViewClicked resets it and the handler decrements it, both
     * on the main thread.
     */
    private int startTime = 60;

    // 验证码倒计时，每秒刷新一次按钮文字
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 23 is the only one handled; each tick schedules the next until the count
            // reaches zero.
            if (msg.what == 23) {
                // The count is decremented before it is shown, so a start of 60 first displays
                // "(59S)". After 59 ticks it reaches 0, and the button text and clickability are
                // restored.
                startTime--;
                tvGetCode.setText("重新发送" + "(" + startTime + "S)");
                // Setting this on every tick keeps the button disabled for the whole countdown.
                tvGetCode.setClickable(false);
                if (startTime > 0) {
                    Message m = handler.obtainMessage(23);
                    handler.sendMessageDelayed(m, 1000);
                } else {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setClickable(true);
                }
            }
            // Returning false passes the message on to Handler.handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the countdown from touching views after the activity is
        // destroyed.
        handler.removeMessages(23);
    }
}
