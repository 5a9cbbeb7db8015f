/*
 * Forgotten-password screen. The user enters a phone, asks for an SMS code, types a new password
 * twice and submits. Input is checked on the client before any request. getSmsCode signs and sends
 * the code request and starts a 60-second countdown. submit sends the code with both passwords
 * hashed through EncryptUtils.encryptToSHA and closes the page when the server replies with code
 * "0".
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
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.EncryptUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:忘记密码页面
 */
public class RetrieveActivity extends BaseActivity {
    EditText etPhone;
    EditText etCode;
    TextView tvGetCode;
    EditText etPwd;
    EditText etPwdcheck;

    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        //绑定控件
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwdcheck = (EditText) findViewById(R.id.et_pwdcheck);
        //点击监听
        findViewById(R.id.ll_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_get_code).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_submit).setOnClickListener(this::onViewClicked);
        promptBoxDialog = new PromptBoxDialog(this);
    }

    //点击
    public void onViewClicked(View view) {
        // The phone is read on every click, including back, so both the code request and the
        // submit use the current field value.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            //获取验证码
            case R.id.tv_get_code:
                // Accepts exactly eleven digits starting with 1. For example, a ten-digit number
                // or one starting with 2 is rejected before any request.
                if (!phone.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // The countdown and request start only for a phone that passed the check above.
                getSmsCode(phone);
                break;
            //提交
            case R.id.tv_submit:
                String code = etCode.getText().toString().trim();
                String pwd1 = etPwd.getText().toString().trim();
                String pwd2 = etPwdcheck.getText().toString().trim();
                // The phone is checked again because it may have been edited after the code was
                // requested.
                if (!phone.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if (MyUtils.isStringEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if (MyUtils.isStringEmpty(pwd1)) {
                    ToastUtils.showToast("密码不能为空");
                    return;
                }
                // Six to eighteen ASCII letters or digits: "abc12" fails on length and "abc12!"
                // fails on the symbol.
                if (!pwd1.matches("^[0-9A-Za-z]{6,18}$")) {
                    ToastUtils.showToast("密码必须为6-18位字母、数字组成");
                    return;
                }
                if (MyUtils.isStringEmpty(pwd2)) {
                    ToastUtils.showToast("确认密码不能为空");
                    return;
                }
                // The comparison uses the trimmed values, so surrounding spaces do not count as a
                // mismatch.
                if (!pwd1.equals(pwd2)) {
                    ToastUtils.showToast("输入密码和确认密码不一致");
                    return;
                }
                // The checks run in field order, and the first failing one shows its toast and
                // stops the submit.
                submit(phone, code, pwd1, pwd2);
                break;
        }
    }

    /**
     * 重置密码，密码与设置密码时一样以SHA加密
     */
    private void submit(String phone, String code, String password, String repeatPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // Both fields are hashed the same way, so the server can compare them.
        params.put("password", EncryptUtils.encryptToSHA(password));
        params.put("repeat_password", EncryptUtils.encryptToSHA(repeatPassword));
        BaseHttpUtils.post(this, URLUtils.RETRIEVE, params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jb = new JSONObject(response);
                    // On success the page closes and the user logs in again elsewhere; any other
                    // code shows the server's message in the dialog.
                    if (jb.getString("code").equals("0")) {
                        ToastUtils.showToast("密码重置成功，请重新登录");
                        ActivityManagerUtils.getInstance().finishActivity(RetrieveActivity.this);
                    } else {
                        promptBoxDialog.setTitle("密码重置失败");
                        promptBoxDialog.setContent(jb.getString("message"));
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures leave the form as it is with no prompt.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode(String phone) {
        // The countdown restarts on every send, and the first tick shows 59 at once.
        startTime = 60;
        handler.sendMessage(handler.obtainMessage(23));
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(this);
        // The old sign is removed so the new hash from SignUtils is computed without it, after
        // user is added.
        systemParams.remove("sign");
        systemParams.put("user", phone);
        Map<String, String> signParams = SignUtils.getSignParams(systemParams);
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
                // The value is decremented before display, so 59 down to 1 is shown, then the
                // button resets at 0.
                startTime--;
                tvGetCode.setText("重新发送" + "(" + startTime + "S)");
                tvGetCode.setClickable(false);
                // Each tick schedules the next one second later until zero; the button stays
                // unclickable meanwhile, so only one chain runs.
                if (startTime > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(23), 1000);
                } else {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setClickable(true);
                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the handler does not update the button after the page is
        // destroyed.
        handler.removeMessages(23);
    }
}
