/*
 * Lets a user set a new password by typing it twice. Two TextWatchers keep the submit button's
 * background and clickability in step with whether both fields hold non-blank text. On submit,
 * onViewClicked checks the input and then calls submit. submit hashes both values with
 * EncryptUtils.encryptToSHA and posts them to one of two endpoints, chosen by the "SP_ROLE" label
 * saved on the role-selection screen. A reply code of "0" closes the screen; any other code, or a
 * reply that fails to parse, shows promptBoxDialog.
 */
package com.bradalio.jkt.view.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.EncryptUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码界面
 */
public class SetPwdActivity extends BaseActivity {
    LinearLayout llBack;
    EditText etPwd;
    ImageView ivOpen;
    EditText etPwdcheck;
    TextView tvGetpwd;

    private PromptBoxDialog promptBoxDialog;

    /**
     * Starts true, matching the hidden state of etPwd. It flips on each tap of iv_open and is also
     * passed as the flag argument to BaseHttpUtils.post in submit.
     */
    private boolean isOpen = true; // 为true时密码处于隐藏状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        ivOpen = (ImageView) findViewById(R.id.iv_open);
        etPwdcheck = (EditText) findViewById(R.id.et_pwdcheck);
        tvGetpwd = (TextView) findViewById(R.id.tv_getpwd);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        tvGetpwd.setOnClickListener(clickListener);
        ivOpen.setOnClickListener(clickListener);
        llBack.setOnClickListener(clickListener);

        promptBoxDialog = new PromptBoxDialog(SetPwdActivity.this);
        // Both watchers run the same check over both fields, so the button state is correct
        // whichever field is edited last. For example, "abc" in the first field with the second
        // left empty keeps the button disabled.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str1 = etPwd.getText().toString().trim();
                String str2 = etPwdcheck.getText().toString().trim();
                // Trimming makes whitespace-only input count as empty.
                if (MyUtils.isStringEmpty(str1) || MyUtils.isStringEmpty(str2)) {
                    tvGetpwd.setBackgroundResource(R.drawable.btn_login_disable);
                    tvGetpwd.setClickable(false);
                } else {
                    tvGetpwd.setBackgroundResource(R.drawable.btn_bg_red_select);
                    tvGetpwd.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPwdcheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str1 = etPwd.getText().toString().trim();
                String str2 = etPwdcheck.getText().toString().trim();
                if (MyUtils.isStringEmpty(str1) || MyUtils.isStringEmpty(str2)) {
                    tvGetpwd.setBackgroundResource(R.drawable.btn_login_disable);
                    tvGetpwd.setClickable(false);
                } else {
                    tvGetpwd.setBackgroundResource(R.drawable.btn_bg_red_select);
                    tvGetpwd.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getpwd: // 提交
                String pwd1 = etPwd.getText().toString().trim();
                String pwd2 = etPwdcheck.getText().toString().trim();
                // Checks run in order and stop at the first failure; only the two emptiness checks
                // move focus.
                if (MyUtils.isStringEmpty(pwd1)) {
                    ToastUtils.showToast("密码不能为空");
                    etPwd.requestFocus();
                    return;
                }
                // The rule allows 6 to 18 ASCII letters or digits. "abc12" (5 characters) fails,
                // while "abc123" passes. Inner spaces also fail, because trim only strips the
                // ends.
                if (!pwd1.matches("^[0-9A-Za-z]{6,18}$")) {
                    ToastUtils.showToast("密码必须为6-18位字母、数字组成");
                    return;
                }
                // The confirm field gets no pattern check of its own; the equality check below
                // means it must equal the already-validated first password.
                if (MyUtils.isStringEmpty(pwd2)) {
                    ToastUtils.showToast("确认密码不能为空");
                    etPwdcheck.requestFocus();
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtils.showToast("输入密码和确认密码不一致");
                    return;
                }

                // 提交密码
                submit(pwd1, pwd2);
                break;
            case R.id.iv_open: // 是否显示密码
                // Only etPwd switches between plain and masked text; the confirm field keeps
                // whatever transformation the layout gives it.
                if (isOpen) { // 显示密码
                    isOpen = false;
                    ivOpen.setImageResource(R.mipmap.icon_open);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else { // 隐藏密码
                    isOpen = true;
                    ivOpen.setImageResource(R.mipmap.icon_close);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(SetPwdActivity.this);
                break;
        }
    }

    /**
     * 提交密码
     *
     * @param password       设置的密码
     * @param repeatPassword 重复密码
     */
    private void submit(String password, String repeatPassword) {
        // Both values are equal by this point, so the two hashes match as well. Both are still
        // sent because the server expects separate fields.
        String encyText1 = EncryptUtils.encryptToSHA(password);
        String encyText2 = EncryptUtils.encryptToSHA(repeatPassword);

        String urls;
        // The uid defaults to an empty string and is added to the params only on the exam-role
        // path.
        String uid = (String) SPUtils.get(SetPwdActivity.this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        String role = (String) SPUtils.get(SetPwdActivity.this, "SP_ROLE", "");
        HashMap<String, String> params = new HashMap<>();

        // Only the exact label "考官" selects the exam endpoint and adds the uuid. Any other label,
        // including an empty or missing one, posts to the other endpoint without a uuid.
        if (!MyUtils.isStringEmpty(role) && role.equals("考官")) { // 考试老师
            params.put("uuid", uid);
            urls = "https://exam.example/woa-api/update_password";
        } else { // 金牌老师
            urls = "https://203.0.113.10/jkt-api/update_password";
        }
        params.put("password", encyText1);
        params.put("repeat_password", encyText2);

        BaseHttpUtils.post(this, urls, params, isOpen, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jb = new JSONObject(response);
                    // getString throws JSONException if "code" or "message" is missing. The catch
                    // then shows the dialog with the exception text appended.
                    String code = jb.getString("code");
                    if (code.equals("0")) { // 设置成功
                        ToastUtils.showToast("密码设置成功");
                        // On success the toast is shown before the screen closes.
                        ActivityManagerUtils.getInstance().finishActivity(SetPwdActivity.this);
                    } else { // 密码设置失败
                        promptBoxDialog.setTitle("密码设置失败");
                        promptBoxDialog.setContent(jb.getString("message"));
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setTitle("密码设置失败");
                    promptBoxDialog.setContent("服务器忙，请重试。" + e.getMessage());
                    promptBoxDialog.show();
                }
            }

            // A network error leaves the screen open with both fields filled in, so the user can
            // tap submit again.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
