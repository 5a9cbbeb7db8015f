/*
 * Lets a signed-in user change their password. Three text watchers enable the submit button only
 * while the old, new and confirmation fields all hold text. A click on it runs onClickBack's
 * checks and then submit, which hashes each value with EncryptUtils.encryptToSHA. submit posts
 * them to one of two update endpoints, chosen by the role saved in SPUtils. On a "0" code the
 * screen closes; any other code, or a body that fails to parse, shows the failure dialog.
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
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity {

    LinearLayout llback;
    EditText etPrepwd;
    EditText etPwd;
    EditText etPwdcheck;
    TextView tvGetpwd;

    ImageView ivOpen;
    /**
     * Eye-toggle state for the new-password field; it starts true and each tap on ivOpen flips it.
     * submit also passes it as the fourth argument of BaseHttpUtils.post, so that argument follows
     * whatever the toggle was last set to.
     */
    private boolean isOpen = true;

    /**
     * Both dialogs are built once in onCreate and reused for every submit, so a retry after a
     * failure shows the same instances again.
     */
    private PromptBoxDialog promptBoxDialog;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatapwd);

        llback = (LinearLayout) findViewById(R.id.ll_back);
        etPrepwd = (EditText) findViewById(R.id.et_prepwd);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwdcheck = (EditText) findViewById(R.id.et_pwdcheck);
        tvGetpwd = (TextView) findViewById(R.id.tv_getpwd);
        ivOpen = (ImageView) findViewById(R.id.iv_open);
        // The eye icon, the submit text and the back row all go to onClickBack, which picks the
        // action by view id.
        findViewById(R.id.iv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.tv_getpwd).setOnClickListener(new View.OnClickListener() {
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

        promptBoxDialog = new PromptBoxDialog(this);
        kProgressHUD = ProgressDialogUtils.create(UpdatePwdActivity.this, "提交中...");
        // All three fields start empty, so the button starts unclickable; only the watchers below
        // turn it on.
        tvGetpwd.setClickable(false);
        // The three watchers hold the same check and each reads all three fields, not just its
        // own. Whichever field is edited, the button state then matches the whole form.
        etPrepwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Values are trimmed before the empty check, so leading or trailing spaces alone
                // do not enable the button.
                String prePwd = etPrepwd.getText().toString().trim();
                String newPwd = etPwd.getText().toString().trim();
                String checkPwd = etPwdcheck.getText().toString().trim();
                if (MyUtils.isStringEmpty(newPwd) || MyUtils.isStringEmpty(prePwd) || MyUtils.isStringEmpty(checkPwd)) {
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
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String prePwd = etPrepwd.getText().toString().trim();
                String newPwd = etPwd.getText().toString().trim();
                String checkPwd = etPwdcheck.getText().toString().trim();
                if (MyUtils.isStringEmpty(prePwd) || MyUtils.isStringEmpty(newPwd) || MyUtils.isStringEmpty(checkPwd)) {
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
                String prePwd = etPrepwd.getText().toString().trim();
                String newPwd = etPwd.getText().toString().trim();
                String checkPwd = etPwdcheck.getText().toString().trim();
                if (MyUtils.isStringEmpty(prePwd) || MyUtils.isStringEmpty(newPwd) || MyUtils.isStringEmpty(checkPwd)) {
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

    public void onClickBack(View v) {
        int id = v.getId();
        if (id == R.id.iv_open) {
            // The toggle changes only etPwd; the old-password and confirmation fields keep their
            // masking whatever the state.
            if (isOpen) {// 若为true，点击转为false
                isOpen = false;
                ivOpen.setImageResource(R.mipmap.icon_open);
                // 显示用户输入的明文字符串--不显示密码
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {// 若为false，点击转为true
                isOpen = true;
                ivOpen.setImageResource(R.mipmap.icon_close);
                // 显示密码按钮并切隐藏密码
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
        } else if (id == R.id.ll_back) {
            ActivityManagerUtils.getInstance().finishActivity(this);
        } else if (id == R.id.tv_getpwd) {
            // Unlike the other two fields, the old password is not trimmed, so any spaces typed in
            // it stay part of the value that is hashed and sent.
            String prePwd = etPrepwd.getText().toString();
            String newPwd = etPwd.getText().toString().trim();
            String checkPwd = etPwdcheck.getText().toString().trim();
            // Checks run in a fixed order: old empty, new empty, new format, confirmation empty,
            // mismatch. The first failure shows a toast and stops, and only the empty-field cases
            // move focus.
            if (MyUtils.isStringEmpty(prePwd)) {
                ToastUtils.showToast("原密码不能为空");
                etPrepwd.requestFocus();
                return;
            }
            if (MyUtils.isStringEmpty(newPwd)) {
                ToastUtils.showToast("新密码不能为空");
                etPwd.requestFocus();
                return;
            }
            // The whole trimmed value must be 6 to 18 ASCII letters or digits: "abc123" passes,
            // "abc12" is too short and "abc_123" fails on the underscore.
            String pwdRegex = "^[0-9A-Za-z]{6,18}$";
            if (!newPwd.matches(pwdRegex)) {
                ToastUtils.showToast("密码必须为6-18位字母、数字组成");
                return;
            }
            if (MyUtils.isStringEmpty(checkPwd)) {
                ToastUtils.showToast("确认密码不能为空");
                etPwdcheck.requestFocus();
                return;
            }
            // Compared after trimming both sides, so "abc123 " and "abc123" count as equal.
            if (!newPwd.equals(checkPwd)) {
                ToastUtils.showToast("输入密码和确认密码不一致");
                return;
            }
            submit(prePwd, newPwd, checkPwd);
        }

    }

    private void submit(String prePwd, String newPwd, String checkPwd) {
        // The progress HUD is shown before any work, and each failure path below dismisses it.
        ProgressDialogUtils.show(kProgressHUD, UpdatePwdActivity.this);
        // The confirmation is hashed and sent too, as repeat_password, in addition to the new
        // password.
        String password = EncryptUtils.encryptToSHA(newPwd);
        String oldPassword = EncryptUtils.encryptToSHA(prePwd);
        String oldRepwd = EncryptUtils.encryptToSHA(checkPwd);
        // SPUtils.get is given "" as the default, so with no saved login or role the role check
        // below fails and the default endpoint and map are used.
        String teacheruuid = (String) SPUtils.get(UpdatePwdActivity.this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        String role = (String) SPUtils.get(UpdatePwdActivity.this, "SP_ROLE", "");

        String url = "https://203.0.113.10/jkt-api/update_password";
        HashMap<String, String> map = new HashMap<>();
        // examiners use a separate service
        if (!MyUtils.isStringEmpty(role) && role.equals("考官")) {
            url = "https://exam.service.example/woa-api/update_password";
            map.put("uuid", teacheruuid);
        }
        // These three fields go out for both endpoints; only the examiner endpoint also gets uuid.
        map.put("old_password", oldPassword);
        map.put("password", password);
        map.put("repeat_password", oldRepwd);
        BaseHttpUtils.post(this, url, map, isOpen, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error only dismisses the HUD; no message is shown and the form stays
                // as filled.
                ProgressDialogUtils.dismiss(kProgressHUD, UpdatePwdActivity.this);
            }

            @Override
            public void onResponse(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws JSONException when "code" is missing, so such a body ends
                    // in the catch block rather than either branch.
                    String code = jsonObject.getString("code");
                    // Only the string "0" counts as success; any other code shows the server's
                    // "message" in the prompt dialog and leaves the screen open.
                    if (code.equals("0")) {
                        ToastUtils.showToast("密码修改成功");
                        ActivityManagerUtils.getInstance().finishActivity(UpdatePwdActivity.this);
                    } else {
                        ProgressDialogUtils.dismiss(kProgressHUD, UpdatePwdActivity.this);
                        promptBoxDialog.setTitle("密码修改失败");
                        promptBoxDialog.setContent(jsonObject.getString("message"));
                        promptBoxDialog.show();
                    }

                } catch (JSONException e) {
                    // Reached for a body that is not JSON or lacks "code" or "message"; the
                    // exception text is appended to the dialog content.
                    ProgressDialogUtils.dismiss(kProgressHUD, UpdatePwdActivity.this);
                    e.printStackTrace();
                    promptBoxDialog.setTitle("密码修改失败");
                    promptBoxDialog.setContent("服务器忙，请重试。" + e.getMessage());
                    promptBoxDialog.show();
                }
            }
        });
    }
}
