/*
 * Second login step: sends an SMS code to the phone passed in as an extra and logs in with the
 * code the user types. getSmsCode requests a signed code and starts a 60-second countdown. The
 * handler ticks the countdown once a second and keeps the resend button disabled until it reaches
 * zero. onDestroy removes any pending tick.
 */
package com.bradalio.jkt.view.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.LoginUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:登录-输入验证码页面
 */
public class LoginInPutCodeActivity extends BaseActivity {
    TextView tvPhone;
    EditText etCode;
    TextView tvGetCode;

    private PromptBoxDialog promptBoxDialog;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_input_code);
        //绑定控件
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        //点击监听
        findViewById(R.id.ll_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_get_code).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_login).setOnClickListener(this::onViewClicked);
        promptBoxDialog = new PromptBoxDialog(this);

        // The phone comes only from the launching intent and is reused for both the code request
        // and the login.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText("验证码已发送至 " + phone);
        //进入页面即发送验证码
        getSmsCode();
    }

    //点击
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            //重新发送
            case R.id.tv_get_code:
                getSmsCode();
                break;
            //登录
            case R.id.tv_login:
                // Only an empty check is done here; the server decides whether the code is right.
                String code = etCode.getText().toString().trim();
                if (MyUtils.isStringEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // LoginUtils carries out the login with the phone and the trimmed code.
                LoginUtils.login(this, "1", phone, code);
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        // The countdown restarts on every send. The first tick runs at once, so the button shows
        // 59 immediately.
        startTime = 60;
        handler.sendMessage(handler.obtainMessage(23));
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(this);
        // SignUtils hashes every entry it is given, so any existing sign is dropped first to keep
        // it out of the new hash.
        systemParams.remove("sign");
        systemParams.put("user", phone);
        // The sign is computed only after user is added, so the phone is covered by it.
        Map<String, String> signParams = SignUtils.getSignParams(systemParams);
        // The countdown is already running whether or not this request succeeds.
        OkHttpUtils.post().url(URLUtils.GET_CODE)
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
                    // A non-"0" code shows the server's message; success needs no prompt because
                    // the countdown is already on screen.
                    if (!jsonObject.getString("code").equals("0")) {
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
     * Seconds left before resend is allowed; getSmsCode sets it back to 60 each time.
     */
    private int startTime = 60;

    // 验证码倒计时，每秒刷新一次按钮文字
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 23) {
                // The value is decremented before display, so the button shows 59 down to 1, then
                // resets when it reaches 0 about 59 seconds after sending.
                startTime--;
                tvGetCode.setText("重新发送" + "(" + startTime + "S)");
                // The button stays unclickable for the whole countdown, which prevents overlapping
                // tick chains.
                tvGetCode.setClickable(false);
                if (startTime > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(23), 1000);
                } else {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setClickable(true);
                }
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed tick so the countdown does not touch views after the page is
        // gone.
        handler.removeMessages(23);
    }
}
