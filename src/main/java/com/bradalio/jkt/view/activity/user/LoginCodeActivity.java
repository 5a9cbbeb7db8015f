/*
 * Login screen where the user enters a phone number and either requests a verification code or,
 * after switching to password mode, signs in with a password; it can also start the one-key login
 * flow through OneKeyLoginManager. onCreate binds the views, routes every click to onViewClicked,
 * finishes SplashActivity, shows a failure dialog when a "message" extra is present, and pre-fills
 * the last saved login name. The fields loginType and isCheck carry the chosen mode and the
 * agreement checkbox state from the click handlers into the tv_login branch. That branch validates
 * the input, then either forwards the phone number to LoginInPutCodeActivity or calls
 * LoginUtils.login directly.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.ConfigUtils;
import com.bradalio.jkt.utils.DeviceUtils;
import com.bradalio.jkt.utils.LoginUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.AgreementActivity;
import com.bradalio.jkt.view.activity.common.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:登录-验证码登录页面
 */
public class LoginCodeActivity extends BaseActivity {
    EditText etPhone;
    TextView tvLogin;
    TextView tvOneKeyLogin;
    ImageView ivCheck;

    /**
     * Agreement checkbox state: 0 means unchecked and 1 means checked. Each iv_check click flips
     * it, and tv_login refuses to continue while it is 0.
     */
    private int isCheck = 0;
    TextView tvDoc;
    TextView tvSecretDoc;
    TextView tvHelp;
    ImageView ivLoginPhone;
    TextView tvLoginPhone;
    RelativeLayout rlLoginPhone;
    ImageView ivLoginPsw;
    TextView tvLoginPsw;
    RelativeLayout rlLoginPsw;
    TextView tvPswTitle;
    EditText etPwd;
    ImageView ivOpen;
    LinearLayout llPsw;
    View linePsw;

    /**
     * Either "phone" or "psw", set by the rl_login_phone and rl_login_psw clicks. It decides
     * whether tv_login checks the phone format or the password, and which path it takes
     * afterwards.
     */
    private String loginType = "phone";
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        //绑定控件
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvOneKeyLogin = (TextView) findViewById(R.id.tv_one_key_login);
        ivCheck = (ImageView) findViewById(R.id.iv_check);
        tvDoc = (TextView) findViewById(R.id.tv_doc);
        tvSecretDoc = (TextView) findViewById(R.id.tv_secret_doc);
        tvHelp = (TextView) findViewById(R.id.tv_help);
        ivLoginPhone = (ImageView) findViewById(R.id.iv_login_phone);
        tvLoginPhone = (TextView) findViewById(R.id.tv_login_phone);
        rlLoginPhone = (RelativeLayout) findViewById(R.id.rl_login_phone);
        ivLoginPsw = (ImageView) findViewById(R.id.iv_login_psw);
        tvLoginPsw = (TextView) findViewById(R.id.tv_login_psw);
        rlLoginPsw = (RelativeLayout) findViewById(R.id.rl_login_psw);
        tvPswTitle = (TextView) findViewById(R.id.tv_psw_title);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        ivOpen = (ImageView) findViewById(R.id.iv_open);
        llPsw = (LinearLayout) findViewById(R.id.ll_psw);
        linePsw = findViewById(R.id.line_psw);
        //点击监听
        findViewById(R.id.iv_open).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_login_psw).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_login_phone).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_help).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_one_key_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_doc).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_check).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_secret_doc).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_login).setOnClickListener(this::onViewClicked);
        promptBoxDialog = new PromptBoxDialog(this);

        // Finishes any open SplashActivity through the app's activity manager, so that screen does
        // not stay beneath this one.
        ActivityManagerUtils.getInstance().finishActivityclass(SplashActivity.class);

        // A non-empty "message" extra is shown as the body of a one-key login failure dialog;
        // without the extra, no dialog appears.
        String message = getIntent().getStringExtra("message");
        if (!MyUtils.isStringEmpty(message)) {
            promptBoxDialog.setTitle("一键登录失败");
            promptBoxDialog.setContent(message);
            promptBoxDialog.show();
        }

        DeviceUtils.setDeviceInfo(getApplicationContext());

        //赋值登录名
        String loginName = (String) SPUtils.get(this, "SP_LOGIN_NAME", "");
        if (!MyUtils.isStringEmpty(loginName)) {
            etPhone.setText(loginName);
            etPhone.setSelection(etPhone.getText().length());
        }

        // The login button starts disabled. The pre-fill above runs before the watcher below is
        // attached, so the watcher does not react to pre-filled text; onResume, which runs after
        // onCreate, enables the button in that case.
        tvLogin.setClickable(false);
        //输入框文字变化监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //不为空
                if (!MyUtils.isStringEmpty(etPhone.getText().toString().trim())) {
                    tvLogin.setBackgroundResource(R.drawable.btn_bg_red_select);
                    tvLogin.setClickable(true);
                //为空
                } else {
                    tvLogin.setBackgroundResource(R.drawable.btn_login_disable);
                    tvLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //页面显示监听
    @Override
    protected void onResume() {
        super.onResume();
        //不为空
        if (!MyUtils.isStringEmpty(etPhone.getText().toString().trim())) {
            tvLogin.setBackgroundResource(R.drawable.btn_bg_red_select);
            tvLogin.setClickable(true);
            //为空
        } else {
            tvLogin.setBackgroundResource(R.drawable.btn_login_disable);
            tvLogin.setClickable(false);
        }
    }

    /**
     * true pairs with the icon_close image and masked password text; false pairs with icon_open
     * and plain text. Each iv_open click flips it.
     */
    private boolean isOpen = true;

    //点击
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择框
            case R.id.iv_check:
                if (isCheck == 0) {
                    ivCheck.setImageResource(R.mipmap.choice_2);
                    isCheck = 1;
                } else {
                    ivCheck.setImageResource(R.mipmap.choice_1);
                    isCheck = 0;
                }
                break;
            //明文密文切换
            case R.id.iv_open:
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
            //选择登录方式
            case R.id.rl_login_psw:
                // Password mode shows the password title, input row and divider. It enlarges the
                // password tab label to 26sp, shrinks the phone tab label to 20sp, and relabels
                // the button to "登录".
                loginType = "psw";
                ivLoginPhone.setVisibility(View.GONE);
                tvLoginPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                ivLoginPsw.setVisibility(View.VISIBLE);
                tvLoginPsw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
                tvPswTitle.setVisibility(View.VISIBLE);
                llPsw.setVisibility(View.VISIBLE);
                linePsw.setVisibility(View.VISIBLE);
                tvLogin.setText("登录");
                break;
            // Phone mode reverses the password-mode changes, hides the password input, and
            // relabels the button to "获取验证码".
            case R.id.rl_login_phone:
                loginType = "phone";
                ivLoginPhone.setVisibility(View.VISIBLE);
                tvLoginPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
                ivLoginPsw.setVisibility(View.GONE);
                tvLoginPsw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                tvPswTitle.setVisibility(View.GONE);
                llPsw.setVisibility(View.GONE);
                linePsw.setVisibility(View.GONE);
                tvLogin.setText("获取验证码");
                break;
            //登录帮助
            case R.id.tv_help:
                startActivity(new Intent(LoginCodeActivity.this, LoginHelpActivity.class));
                break;
            //一键登录
            case R.id.tv_one_key_login:
                // The theme config from ConfigUtils is applied before openLoginAuth, so the auth
                // page opens with that configuration.
                setOneKeyLoginUi();
                openOneKeyLoginActivity();
                break;
            //阅读协议
            case R.id.tv_doc:
                Intent intent1 = new Intent(LoginCodeActivity.this, AgreementActivity.class);
                // The "type" extra tells AgreementActivity which document to show: "1" for tv_doc
                // and "2" for tv_secret_doc.
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.tv_secret_doc:
                Intent intent2 = new Intent(LoginCodeActivity.this, AgreementActivity.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            //登录
            case R.id.tv_login:
                //登录名
                String phone = etPhone.getText().toString().trim();
                //判断登录名是否为空
                if (MyUtils.isStringEmpty(phone)) {
                    ToastUtils.showToast("账号/手机号不能为空");
                    return;
                }
                //判断登录名是否不匹配手机号正则表达式
                if (!phone.matches("^[1]\\d{10}$") && loginType.equals("phone")) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                //密码
                if (loginType.equals("psw")) {
                    //密码
                    String code = etPwd.getText().toString().trim();
                    if (MyUtils.isStringEmpty(code)) {
                        ToastUtils.showToast("请输入密码");
                        return;
                    }
                    // The password must be 6 to 18 ASCII letters or digits. For example, "abc123"
                    // passes, while "abc12" (five characters) and "abc_123" (underscore) fail.
                    if (!code.matches("^[0-9A-Za-z]{6,18}$")) {
                        ToastUtils.showToast("密码必须为6-18位字母、数字组成");
                        return;
                    }
                }


                // The agreement check runs after input validation, so input errors are reported
                // first. An unchecked box shows a dialog and stops the login.
                if (isCheck == 0) {
                    promptBoxDialog.setTitle("温馨提示");
                    promptBoxDialog.setContent("请阅读并同意《用户协议》及《隐私协议》");
                    promptBoxDialog.show();
                    return;
                }

                // Phone mode sends no code from this screen; it only passes the trimmed number as
                // the "phone" extra to LoginInPutCodeActivity.
                if (loginType.equals("phone")) {
                    Intent intent = new Intent(LoginCodeActivity.this, LoginInPutCodeActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
                if (loginType.equals("psw")) {
                    login();
                }

                break;
        }
    }

    //登录
    private void login() {
        // Re-reads and trims both fields at call time. It passes "2", where the one-key path
        // passes "3" with an empty account and the token as the last argument.
        LoginUtils.login(this, "2", etPhone.getText().toString().trim(), etPwd.getText().toString().trim());
    }

    //设置一键登录UI
    private void setOneKeyLoginUi() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCConfig(getApplicationContext()), null);
    }

    //打开一键登录页面
    private void openOneKeyLoginActivity() {
        // The first listener shows the "use verification code instead" dialog for any code other
        // than 1000. The second listener handles only code 1000: it reads "token" from the JSON
        // string, stores it under SP_ONE_KEY_LOGIN_TOKEN, and logs in with it.
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code, s) -> {
            if (code != 1000) {
                promptBoxDialog.setTitle("一键登录失败");
                promptBoxDialog.setContent("请通过发送验证码登录");
                promptBoxDialog.show();
            }
        }, (code, s) -> {
            if (code == 1000) {
                try {
                    String token = (String) new JSONObject(s).get("token");
                    SPUtils.put(this, "SP_ONE_KEY_LOGIN_TOKEN", token);
                    LoginUtils.login(this, "3", "", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
