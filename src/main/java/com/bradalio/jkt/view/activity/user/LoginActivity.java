/*
 * Signs a user in with a phone number and a password, passing the checked pair to
 * LoginUtils.login. The phone field is prefilled from the SP_LOGIN_NAME preference. Two text
 * watchers keep the login button disabled, with the disabled background, until both fields hold
 * non-blank text, and a third, added in onStart, empties the password whenever the phone changes.
 * All clicks go through onClickBack, which also clears the password, toggles its visibility and
 * closes the screen.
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
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.LoginUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;

public class LoginActivity extends BaseActivity {

    LinearLayout llBack;
    EditText etPhone;
    EditText etPwd;
    ImageView ivDelete;
    ImageView ivOpen;
    TextView tvLogin;
    /**
     * True while the password is masked; it starts true, so the first tap on the eye icon reveals
     * it.
     */
    private boolean isOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivOpen = (ImageView) findViewById(R.id.iv_open);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.iv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });

        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });

        // Reads the saved login name, such as the new number stored by ChangePhoneActivity; the
        // default is used when none is stored.
        String loginName = (String) SPUtils.get(this, "SP_LOGIN_NAME", "");

        if (!MyUtils.isStringEmpty(loginName)) {
            etPhone.setText(loginName);
            // Puts the cursor after the prefilled number.
            etPhone.setSelection(etPhone.getText().length());
        }

        // Must come after setOnClickListener, which makes the view clickable. The button stays
        // disabled even with a prefilled phone until a password is typed, because the watchers are
        // added after the prefill and do not fire for it.
        tvLogin.setClickable(false);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are checked because either watcher may fire first; a blank-only
                // entry such as "   " trims to empty and keeps the button disabled.
                String id = etPhone.getText().toString().trim();
                if (MyUtils.isStringEmpty(etPwd.getText().toString().trim()) || MyUtils.isStringEmpty(id)) {
                    tvLogin.setBackgroundResource(R.drawable.btn_login_disable);
                    tvLogin.setClickable(false);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.btn_bg_red_select);
                    tvLogin.setClickable(true);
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
                String id = etPhone.getText().toString().trim();
                if (MyUtils.isStringEmpty(etPwd.getText().toString().trim())||MyUtils.isStringEmpty(id)) {
                    tvLogin.setBackgroundResource(R.drawable.btn_login_disable);
                    tvLogin.setClickable(false);
                    // Only the password watcher changes the delete icon, so editing the phone
                    // leaves its visibility as it was.
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.btn_bg_red_select);
                    tvLogin.setClickable(true);
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    @Override
    protected void onStart() {
        super.onStart();
        // Added in onStart, after the prefill in onCreate, so restoring the saved number does not
        // clear the password. A later phone edit empties the password, which runs the password
        // watcher and disables the button again.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etPwd.setText("");
            }
        });

    }

    public void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                etPwd.setText("");
                break;
            case R.id.iv_open:
                // Swaps icon and transformation together so the icon always matches whether the
                // text is masked.
                if (isOpen) {
                    isOpen = false;
                    ivOpen.setImageResource(R.mipmap.icon_open);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isOpen = true;
                    ivOpen.setImageResource(R.mipmap.icon_close);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_login:
                // Values are trimmed, so "  abc123 " is checked and sent as "abc123".
                String id = etPhone.getText().toString().trim();
                String idPwd = etPwd.getText().toString().trim();
                if (id.isEmpty()) {
                    ToastUtils.showToast("账号不能为空");
                } else if (idPwd.isEmpty()) {
                    ToastUtils.showToast("密码不能为空");
                } else if (!idPwd.matches("^[0-9A-Za-z]{6,18}$")) {
                    ToastUtils.showToast("密码必须为6-18位字母、数字组成");
                } else {
                    LoginUtils.login(LoginActivity.this, "2", id, idPwd);
                }
                break;
        }
    }

}
