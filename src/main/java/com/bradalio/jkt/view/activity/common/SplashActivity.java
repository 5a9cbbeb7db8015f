/*
 * Launch screen that runs a two-second countdown and then routes the user by the login state
 * stored through SPUtils. onCreate derives loginState from the stored login UUID and role, starts
 * the Handler countdown, and shows the agreement dialog only when no UUID is stored. The skip
 * label and the end of the countdown both lead to toNextActivity. Users who are not logged in must
 * accept the agreement before toNextActivity initializes the one-key login SDK, whose init, number
 * prefetch and authorization callbacks fall back to LoginCodeActivity on any unexpected code.
 * Logged-in users go straight to MainActivity, InvigilatorActivity or SelectCharacterActivity.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.ConfirmDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.ConfigUtils;
import com.bradalio.jkt.utils.LoginUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.invigilator.InvigilatorActivity;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.bradalio.jkt.view.activity.user.SelectCharacterActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页面
 */
public class SplashActivity extends BaseActivity {
    /**
     * 开始时间
     */
    private int startTime = 2;
    /**
     * Shows the remaining seconds and also acts as the skip button wired in onCreate.
     */
    TextView tvSplashTime;
    /**
     * LOGIN未登录 MAIN已登录 SELECT选择角色
     */
    private String loginState;
    /**
     * Drives the countdown on the main thread: each what==1 message decrements startTime, shows
     * it, and either schedules the next tick one second later or navigates. With startTime
     * starting at 2, the tick at 1s shows 1 and reschedules, and the tick at 2s reaches 0 and
     * calls toNextActivity. The agreement dialog also reads startTime to tell whether the
     * countdown has already finished.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //倒计时计数
            if (msg.what == 1) {
                startTime--;//每次减一
                tvSplashTime.setText(startTime + "");
                if (startTime > 0) {
                    //每隔1s更新一次倒计时
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                }else {
                    //跳转页面
                    toNextActivity();
                }

            }
            // Returning false passes the message on to the Handler's own handleMessage, which adds
            // nothing for a plain Handler.
            return false;
        }
    });
    //是否同意用户协议
    private int isAgree = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tvSplashTime = findViewById(R.id.tv_splash_time);
        //跳过
        findViewById(R.id.tv_splash_time).setOnClickListener(v -> {
            // Cancelling the pending tick before navigating keeps the countdown from calling
            // toNextActivity a second time.
            handler.removeMessages(1);
            toNextActivity();
        });
        // A non-empty login UUID marks a logged-in user, and the stored role then decides between
        // MAIN and SELECT.
        String loginUuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        String role = (String) SPUtils.get(this, "SP_ROLE", "");
        if (!MyUtils.isStringEmpty(loginUuid)) {
            if (!MyUtils.isStringEmpty(role)) {
                loginState = "MAIN";
            } else {
                loginState = "SELECT";
            }
        }else{
            //未登录，弹窗提示显示用户协议
            loginState = "LOGIN";
            showDocDialog();
        }
        //启动计时器
        Message message = handler.obtainMessage(1);
        // The countdown starts in every state, including while the agreement dialog is still open.
        handler.sendMessageDelayed(message, 1000);
    }

    private void toNextActivity() {
        // For LOGIN nothing happens until isAgree is 1, so a countdown that ends before the user
        // agrees is handled by the dialog callback instead.
        switch (loginState) {
            case "LOGIN":
                //跳转登陆页面
                if (isAgree == 1) {
                    initOneKeyLogin();
                }
                break;
            case "SELECT":
                //选择角色
                String userType = (String) SPUtils.get(this, "USER_TYPE", "");
                if (userType.contains("1") && !userType.contains("10")) {
                    //金牌培训师
                    SPUtils.put(this, "SP_ROLE", "金牌培训师");
                    startActivity(new Intent(this, MainActivity.class));
                } else if (!userType.replace("10", "").contains("1") && userType.contains("10")) {
                    //考官身份
                    SPUtils.put(this, "SP_ROLE", "考官");
                    startActivity(new Intent(this, MainActivity.class));
                } else if (userType.replace("10", "").contains("1") && userType.contains("10")) {
                    //同时具有金牌培训师、考官身份
                    startActivity(new Intent(this, SelectCharacterActivity.class));
                }else{
                    SPUtils.put(this, "SP_ROLE", "普通用户");
                    startActivity(new Intent(this, MainActivity.class));
                }
                // The splash screen closes after any of the four role branches.
                finish();
                break;
            case "MAIN":
                String role = (String) SPUtils.get(this, "SP_ROLE", "");
                // Only the stored role 监考 opens the invigilator screen, and every other role opens
                // MainActivity.
                if (!MyUtils.isStringEmpty(role) && role.equals("监考")) {
                    //监考老师
                    startActivity(new Intent(this, InvigilatorActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
        }
    }

    /**
     * 手机验证码登陆页面
     */
    private void openLoginCodeActivity() {
        startActivity(new Intent(this, LoginCodeActivity.class));
        finish();
    }

    /**
     * 跳转一键登录页，跳转之前先调用setOneKeyLoginUi设置界面
     */
    private void openOneKeyLoginActivity() {
        // The first callback reports whether the authorization page opened, and the second reports
        // the login result. Either one with a code other than 1000 falls back to the SMS code
        // login screen.
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
            if (1000 != code) {
                //其他错误码，切换到验证码登录
                openLoginCodeActivity();
            }
        }, (code, result) -> {
            if (1000 == code) {
                try {
                    // The token is read from the JSON result and kept under SP_ONE_KEY_LOGIN_TOKEN
                    // before LoginUtils.login is called with "3". A parse failure also falls back
                    // to code login.
                    String token = (String) (new JSONObject(result)).get("token");
                    SPUtils.put(this, "SP_ONE_KEY_LOGIN_TOKEN", token);
                    LoginUtils.login(this, "3", "", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                    openLoginCodeActivity();
                }
            } else {
                //其他错误码，切换到验证码登录
                openLoginCodeActivity();
            }
        });
    }

    /**
     * 设置一键登录UI
     */
    private void setOneKeyLoginUi() {
        // Must run before openLoginAuth so that the authorization page uses the theme from
        // ConfigUtils.getCConfig.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCConfig(getApplicationContext()), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from navigating after the activity is
        // destroyed.
        handler.removeMessages(1);
    }


    /**
     * 弹出隐私协议
     */
    private void showDocDialog() {
        // Result 1 means the user accepted, and any other result closes this activity through
        // ActivityManagerUtils.
        final ConfirmDialog docDialog = new ConfirmDialog(this, result -> {
            if (result == 1) {
                //用户同意协议
                isAgree = 1;
                //如果计时器已结束，直接跳转页面
                if (startTime <= 0) {
                    toNextActivity();
                }
            } else {
                //不同意，关闭页面
                ActivityManagerUtils.getInstance().finishActivity(this);
            }
        });
        String doc_string = "为保障您的个人信息安全，使用本应用前需要您先阅读并同意《用户协议》及《隐私协议》。";
        SpannableStringBuilder builder = new SpannableStringBuilder(doc_string);
        //点击事件
        ClickableSpan service_protocol_clickable = new ClickableSpan() {
            //设置点击之后一系列操作
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, AgreementActivity.class);
                // The type extra is "1" for the user agreement span and "2" for the privacy span.
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            //设置文字的颜色
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF7F42"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacy_protocol_clickable = new ClickableSpan() {
            //设置点击之后一系列操作
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, AgreementActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }

            //设置文字的颜色
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF7F42"));
                ds.setUnderlineText(false);
            }
        };
        // The offsets are char indices into doc_string: 27 to 33 covers 《用户协议》 and 34 to 40 covers
        // 《隐私协议》, so any change to the text means moving them.
        builder.setSpan(service_protocol_clickable, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacy_protocol_clickable, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView content = docDialog.getContent();
        // 设置点击的响应事件
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(builder);
        // 设置点击背景的颜色
        content.setHighlightColor(Color.parseColor("#00000000"));
        docDialog.setSureText("同意");
        docDialog.setCancleText("不同意");
        // The dialog is not cancelable, so it can only end through the agree or disagree buttons.
        docDialog.setCancelable(false);
        docDialog.show();
    }

    /**
     * 初始化一键登录SDK
     */
    private void initOneKeyLogin() {
        // Init success is code 1022, which leads to getPhoneInfo. A 1022 there configures the UI
        // and opens the authorization page, and every other code at either step opens
        // LoginCodeActivity.
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("OneKeyLoginManager", code + "-" + result);
                if (1022 == code) {
                    //初始化成功，调用预取号接口
                    OneKeyLoginManager.getInstance().getPhoneInfo((code1, result1) -> {
                        SPUtils.put(SplashActivity.this, "SP_ONE_KEY_LOGIN_PHONE_INFO_STATUS", code);
                        if (1022 == code1) {
                            //预取号成功
                            setOneKeyLoginUi();
                            openOneKeyLoginActivity();
                        } else {
                            //预取号失败
                            openLoginCodeActivity();
                        }
                    });
                } else {
                    //初始化失败，跳转登录验证码登录页面
                    openLoginCodeActivity();
                }
            }
        });
    }

}
