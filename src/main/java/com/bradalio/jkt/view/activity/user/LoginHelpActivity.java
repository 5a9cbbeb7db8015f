/*
 * Login help screen that lists three ways forward: password login, changing the phone number, and
 * recovering the password. Each opens its own screen on top of this one. Both the on-screen back
 * row and the hardware back key start a fresh LoginCodeActivity and finish this screen through
 * ActivityManagerUtils, instead of only popping back.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;

/**
 * Description: 登录帮助页面
 */
public class LoginHelpActivity extends BaseActivity {
    LinearLayout llBack;
    RelativeLayout rlPwdLogin;
    RelativeLayout rlChangePhone;
    RelativeLayout rlChangePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_help);
        //绑定控件
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlPwdLogin = (RelativeLayout) findViewById(R.id.rl_pwd_login);
        rlChangePhone = (RelativeLayout) findViewById(R.id.rl_change_phone);
        rlChangePwd = (RelativeLayout) findViewById(R.id.rl_change_pwd);
        //点击监听
        findViewById(R.id.rl_change_pwd).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_change_phone).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_pwd_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_back).setOnClickListener(this::onViewClicked);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens LoginCodeActivity and finishes this screen. The key event is still
        // passed to super afterwards, and its result is returned.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            startActivity(new Intent(LoginHelpActivity.this, LoginCodeActivity.class));
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击返回
            case R.id.ll_back:
                startActivity(new Intent(LoginHelpActivity.this, LoginCodeActivity.class));
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            //密码登录
            case R.id.rl_pwd_login:
                // These three entries start their screens without finishing this one, so backing
                // out of them returns here, unlike ll_back.
                startActivity(new Intent(LoginHelpActivity.this, LoginActivity.class));
                break;
            //无法使用原手机号
            case R.id.rl_change_phone:
                startActivity(new Intent(LoginHelpActivity.this, ChangePhoneActivity.class));
                break;
            //忘记密码
            case R.id.rl_change_pwd:
                startActivity(new Intent(LoginHelpActivity.this, RetrieveActivity.class));
                break;
        }
    }
}
