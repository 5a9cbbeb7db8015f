/*
 * Logs a user in by one of three methods and routes them by role. login builds request parameters
 * for the chosen type and posts them. On success saveLoginInfo stores the session fields and a
 * push alias, then toNextActivity picks the next screen. On failure the user gets a dialog, or for
 * one-tap login is sent to the code login screen through toLoginCode. Every screen change first
 * finishes tracked activities through ActivityManagerUtils.
 */
package com.bradalio.jkt.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.LoginInfo;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.invigilator.InvigilatorActivity;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.bradalio.jkt.view.activity.user.SelectCharacterActivity;

import java.util.HashMap;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Call;

/**
 * 登录
 */
public class LoginUtils {

    /**
     * @param type    1验证码登录 2账号密码登录 3一键登录
     * @param account 手机号/账号，一键登录为空
     * @param secret  验证码/密码/一键登录token
     */
    public static void login(final Activity activity, final String type, String account, String secret) {
        // "type" is always sent; an unknown type adds nothing else, so only that key goes out.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        switch (type) {
            case "1":
                params.put("phone", account);
                params.put("code", secret);
                break;
            case "2":
                params.put("user", account);
                // The password is hashed with EncryptUtils before sending, so the plain text never
                // goes in the parameters.
                params.put("password", EncryptUtils.encryptToSHA(secret));
                break;
            case "3":
                params.put("access_token", secret);
                break;
        }
        BaseHttpUtils.post(activity, URLUtils.LOGIN, params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Only one-tap login reacts to a network error; for types 1 and 2 this callback
                // does nothing.
                if (type.equals("3")) {
                    toLoginCode(activity, "服务器忙，请重试");
                }
            }

            @Override
            public void onResponse(String response) {
                LoginInfo loginInfo = new Gson().fromJson(response, LoginInfo.class);
                // Success needs both code "0" and a result; code "0" with a null result is treated
                // as failure.
                if (loginInfo.getCode().equals("0") && loginInfo.getResult() != null) {
                    saveLoginInfo(activity, loginInfo.getResult());
                    toNextActivity(activity, loginInfo.getResult().getUser_type());
                } else if (type.equals("3")) {
                    //一键登录失败，到验证码登录页提示
                    toLoginCode(activity, loginInfo.getMessage());
                } else {
                    PromptBoxDialog promptBoxDialog = new PromptBoxDialog(activity);
                    promptBoxDialog.setTitle("登录失败");
                    promptBoxDialog.setContent(loginInfo.getMessage());
                    promptBoxDialog.show();
                }
            }
        });
    }

    //保存登录信息
    private static void saveLoginInfo(Activity activity, LoginInfo.ResultEntity result) {
        // Every field is written to SPUtils under a fixed key, so other screens must read with the
        // same key names.
        SPUtils.put(activity, "SP_LOGIN_UUID", result.getUuid());
        SPUtils.put(activity, "SP_TOKEN", result.getToken());
        // Stores the list's text form, so ["1","10"] is saved as "[1, 10]", not as separate
        // values.
        SPUtils.put(activity, "USER_TYPE", String.valueOf(result.getUser_type()));
        SPUtils.put(activity, "SP_LOGIN_UUID_EXAM_TEACHER", result.getWoa_uuid());
        SPUtils.put(activity, "SP_MODIFY_PASS", result.getModify_pass());
        SPUtils.put(activity, "SP_IS_REAL_NAME", result.getIs_hasAuth());
        SPUtils.put(activity, "SP_LOGIN_NAME", result.getPhone());
        //推送别名
        JPushInterface.setAlias(activity, 0, result.getPhone());
    }

    //按用户类型选择角色并跳转：1金牌培训师 10考官 2监考
    private static void toNextActivity(Activity activity, List<String> userType) {
        Intent intent;
        // Type "2" is checked first, so a user with "2" goes to the invigilator screen even if
        // they also have "1" or "10".
        if (userType.contains("2")) {
            //监考老师
            SPUtils.put(activity, "SP_ROLE", "监考");
            intent = new Intent(activity, InvigilatorActivity.class);
        } else if (userType.contains("1") && userType.contains("10")) {
            //同时具有金牌培训师、考官身份
            intent = new Intent(activity, SelectCharacterActivity.class);
        } else if (userType.contains("1")) {
            //金牌培训师
            SPUtils.put(activity, "SP_ROLE", "金牌培训师");
            intent = new Intent(activity, MainActivity.class);
        } else if (userType.contains("10")) {
            //考官身份
            SPUtils.put(activity, "SP_ROLE", "考官");
            intent = new Intent(activity, MainActivity.class);
        } else {
            // Any list without "1", "2" or "10", including an empty one, falls through to the
            // ordinary-user role.
            SPUtils.put(activity, "SP_ROLE", "普通用户");
            intent = new Intent(activity, MainActivity.class);
        }
        //关闭启动页和登录页
        ActivityManagerUtils.getInstance().clearActivity();
        activity.startActivity(intent);
    }

    //验证码登录页面，显示一键登录失败信息
    private static void toLoginCode(Activity activity, String message) {
        // Any open code login screens are finished first, so only the new one with the message
        // remains.
        ActivityManagerUtils.getInstance().finishActivityclass(LoginCodeActivity.class);
        Intent intent = new Intent(activity, LoginCodeActivity.class);
        intent.putExtra("message", message);
        activity.startActivity(intent);
    }
}
