/*
 * Sends signed GET and POST requests on behalf of an Activity and routes server replies back
 * through HttpCallBack. Both request methods build one parameter map from the system parameters,
 * the stored uuid and token, and the caller's parameters. They strip any sign entry, then pass the
 * map through SignUtils before sending. Each reply is logged, the loading indicator is dismissed,
 * and the JSON code field is inspected: 60 shows a blocking dialog that leads to the app store,
 * and 99 shows one that logs the user out. Network failures, empty bodies and unparsable JSON each
 * end in a PromptBoxDialog.
 */
package com.bradalio.jkt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttpUtils {

    /**
     * 异步get请求
     */
    public static void get(final Activity context, final String url, Map<String, String> mapParams, final HttpCallBack callBack) {
        //创建对话框
        final PromptBoxDialog promptBoxDialog = new PromptBoxDialog(context);
        //创建数据加载对话框
        final KProgressHUD kProgressHUD = ProgressDialogUtils.create(context, "加载中...");
        //显示数据加载对话框
        ProgressDialogUtils.show(kProgressHUD, context);
        // 从封装系统参数的类里获取系统参数，系统参数包括设备信息、用户信息
        Map<String, String> systemParams_ = SystemParamsUtils.getInstance().getSystemParams(context);
        // The stored uuid is always sent, as an empty string when none is saved; the token is
        // added only when non-empty.
        String uuid = (String) SPUtils.get(context,"SP_LOGIN_UUID","");
        String token = (String) SPUtils.get(context,"SP_TOKEN","");
        systemParams_.put("uuid",uuid);
        if (!MyUtils.isStringEmpty(token)){
            systemParams_.put("token",token);
        }
        // Caller parameters are merged last, so they override any system parameter, uuid or token
        // with the same key.
        if (mapParams != null) {
            systemParams_.putAll(mapParams);
        }
        // Removing sign before signing keeps a stale sign value, from either source, out of the
        // input to getSignParams, whose returned map is what is actually sent.
        if (systemParams_.containsKey("sign")) {
            systemParams_.remove("sign");
        }
        Map<String, String> params = SignUtils.getSignParams(systemParams_);
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the indicator is dismissed and an error dialog
                        // shown before the caller's onError runs.
                        Log.e("BaseHttpUtils",url+"-"+e.getMessage());
                        //隐藏数据加载对话框
                        ProgressDialogUtils.dismiss(kProgressHUD, context);
                        showErrorDialog(promptBoxDialog, "服务器忙，请重试");
                        // 网络请求错误
                        callBack.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("BaseHttpUtils",url+"-"+response);
                        //隐藏数据加载对话框
                        ProgressDialogUtils.dismiss(kProgressHUD, context);
                        // An empty body only shows a dialog and never reaches the callback, so the
                        // caller is not notified in that case.
                        if (!MyUtils.isStringEmpty(response)) {
                            try {
                                //解析数据
                                JSONObject jsonObject = new JSONObject(response);
                                // get throws JSONException when code or message is absent, which
                                // lands in the catch below. Concatenating with an empty string
                                // turns numeric and string codes alike into text, e.g. 60 into
                                // "60".
                                String code = jsonObject.get("code") + "";
                                // A JSON null message becomes a Java null, which handleCode then
                                // places in the dialog text.
                                String message = JSONObject.NULL.equals(jsonObject.get("message")) ? null : (String) jsonObject.get("message");
                                //服务器异常
                                switch (code) {
                                    // Code 60 shows the app-store dialog and then falls through to
                                    // callBack.onResponse, so the caller still handles the reply.
                                    case "60":
                                        handleCode(code, message, response, context);
                                        break;
                                    // Code 99 shows the logout dialog and returns, so the caller's
                                    // onResponse is skipped.
                                    case "99":
                                        handleCode(code, message, response, context);
                                        return;
                                }
                                callBack.onResponse(response);
                            } catch (JSONException e) {
                                // Malformed JSON is reported only through the dialog; the callback
                                // receives nothing.
                                e.printStackTrace();
                                showErrorDialog(promptBoxDialog, "服务器忙，请稍后重试 " + e.getMessage());
                            }
                        } else {
                            showErrorDialog(promptBoxDialog, "服务器忙，未返回数据，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 异步post请求，showProgress为true则显示对话框，为false则不显示对话框
     */
    public static void post(final Activity context, final String url, Map<String, String> mapParams, boolean showProgress, final HttpCallBack callBack) {
        //创建警告对话框
        final PromptBoxDialog promptBoxDialog = new PromptBoxDialog(context);
        //创建数据加载对话框
        final KProgressHUD kProgressHUD = ProgressDialogUtils.create(context, "加载中...");
        //显示数据加载对话框
        if (showProgress)
            ProgressDialogUtils.show(kProgressHUD, context);
        // 从封装系统参数的类里获取系统参数，系统参数包括设备信息、用户信息
        Map<String, String> systemParams_ = SystemParamsUtils.getInstance().getSystemParams(context);
        // Parameter assembly matches get: uuid always, token when non-empty, caller parameters
        // last, sign removed before signing.
        String uuid = (String) SPUtils.get(context,"SP_LOGIN_UUID","");
        String token = (String) SPUtils.get(context,"SP_TOKEN","");
        systemParams_.put("uuid",uuid);
        if (!MyUtils.isStringEmpty(token)){
            systemParams_.put("token",token);
        }
        if (mapParams != null) {
            systemParams_.putAll(mapParams);
        }
        if (systemParams_.containsKey("sign")) {
            systemParams_.remove("sign");
        }
        Map<String, String> params = SignUtils.getSignParams(systemParams_);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("BaseHttpUtils",url+"-"+e.getMessage());
                        //隐藏数据加载对话框
                        ProgressDialogUtils.dismiss(kProgressHUD, context);
                        showErrorDialog(promptBoxDialog, "服务器忙，请重试");
                        // 网络请求错误
                        callBack.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("BaseHttpUtils",url+"-"+response);
                        //隐藏数据加载对话框
                        ProgressDialogUtils.dismiss(kProgressHUD, context);
                        // Reply handling mirrors get, including the fall-through to onResponse for
                        // code 60 and the early return for code 99. dismiss runs here even when
                        // showProgress left the indicator hidden.
                        if (!MyUtils.isStringEmpty(response)) {
                            try {
                                //解析数据
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.get("code") + "";
                                String message = JSONObject.NULL.equals(jsonObject.get("message")) ? null : (String) jsonObject.get("message");
                                //服务器异常
                                switch (code) {
                                    case "60":
                                        handleCode(code, message, response, context);
                                        break;
                                    case "99":
                                        handleCode(code, message, response, context);
                                        return;
                                }
                                callBack.onResponse(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showErrorDialog(promptBoxDialog, "服务器忙，请稍后重试 " + e.getMessage());
                            }
                        } else {
                            showErrorDialog(promptBoxDialog, "服务器忙，未返回数据，请稍后重试");
                        }
                    }
                });
    }

    private static void showErrorDialog(PromptBoxDialog promptBoxDialog, String msg) {
        promptBoxDialog.setTitle("请求失败");
        promptBoxDialog.setContent(msg);
        promptBoxDialog.show();
    }

    /**
     * Builds a non-cancelable dialog from R.layout.dialog_submit showing the server message. Its
     * close icon is hidden, which leaves a tap on tv_data as the way to dismiss it.
     */
    private static void handleCode(String code, String message, String response, final Activity context) {
        switch (code) {
            // Code 60: tapping tv_data dismisses the dialog and sends the user toward the app
            // store via toMarket.
            case "60":
                View dialogView = context.getLayoutInflater().inflate(R.layout.dialog_submit, null);
                final Dialog dialog = new Dialog(context, R.style.dialog);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                TextView tv_data = (TextView) dialogView.findViewById(R.id.tv_data);
                ImageView iv_dismiss = (ImageView) dialogView.findViewById(R.id.iv_dismiss);
                TextView tv_note = (TextView) dialogView.findViewById(R.id.tv_note);
                tv_note.setText(message);
                tv_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        toMarket(context);
                    }
                });
                iv_dismiss.setVisibility(View.GONE);
                dialog.show();
                break;
            // Code 99: tapping tv_data dismisses the dialog and runs exit, which logs the user
            // out.
            case "99":
                View dialogView_db = context.getLayoutInflater().inflate(R.layout.dialog_submit, null);
                final Dialog dialog_db = new Dialog(context, R.style.dialog);
                dialog_db.setContentView(dialogView_db);
                dialog_db.setCancelable(false);
                TextView tv_data_db = (TextView) dialogView_db.findViewById(R.id.tv_data);
                ImageView iv_dismiss_db = (ImageView) dialogView_db.findViewById(R.id.iv_dismiss);
                TextView tv_note_db = (TextView) dialogView_db.findViewById(R.id.tv_note);
                tv_note_db.setText(message);
                tv_data_db.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_db.dismiss();
                        exit(context);
                    }
                });
                iv_dismiss_db.setVisibility(View.GONE);
                dialog_db.show();
                break;
        }
    }

    /**
     * Opens the store page for this package. When no activity resolves the intent, or starting it
     * still throws, a prompt asks the user to open the store by hand.
     */
    private static void toMarket(Activity context) {
        PromptBoxDialog promptBoxDialog = new PromptBoxDialog(context);
        Intent i = getIntent(context);
        // judge returns true when nothing can handle the intent, so the negation means a handler
        // exists. The catch still covers a start that fails anyway.
        if (!judge(context, i)) {
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // 使用此方法时，应注意主动捕获异常
                promptBoxDialog.setTitle("提示");
                promptBoxDialog.setContent("自动跳转到应用市场失败，请到应用市场内操作。");
                promptBoxDialog.show();
            }
        } else {
            promptBoxDialog.setTitle("提示");
            promptBoxDialog.setContent("自动跳转到应用市场失败，请到应用市场内操作。");
            promptBoxDialog.show();
        }
    }

    /**
     * 把用户引导到到应用商店
     */
    public static Intent getIntent(Context context) {
        // A market-scheme details URI keyed on the given context's package name.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        return i;
    }

    /**
     * 判断是否没有能处理该请求的App，没有则返回true
     */
    public static boolean judge(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        // A null or empty result both count as no handler and yield true.
        if (null == activities || activities.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Logs the user out: clears push notifications, resets the push alias, wipes stored
     * preferences via SPUtils, restores a few keys, clears the activity stack and opens
     * LoginCodeActivity.
     */
    private static void exit(Activity activity){
        JPushInterface.clearAllNotifications(activity);
        JPushInterface.setAlias(activity,0,"0");
        // The login name is read before SPUtils.clear and written back afterwards, so it survives
        // the wipe; reordering these lines would lose it.
        String login_name = (String) SPUtils.get(activity,"SP_LOGIN_NAME","");
        //清空SP中的所有数据
        SPUtils.clear(activity);
        // After the clear, SP_GUIDE is set to 5, the current version name is saved, and
        // SP_DATA_IS_REFRESH is set to "0". Every other key starts empty.
        SPUtils.put(activity,"SP_GUIDE",5);
        SPUtils.put(activity, "SP_LOGIN_NAME", login_name);
        /** 保存版本号*/
        SPUtils.put(activity,"SP_DEVICE_VERSIONNAME", DeviceUtils.getAppVersionName(activity));
        //添加一条数据用来标识刷新
        SPUtils.put(activity,"SP_DATA_IS_REFRESH","0");
        //清空activity栈
        ActivityManagerUtils.getInstance().clearActivity();
        // The login screen is started only after the activity stack has been cleared.
        activity.startActivity(new Intent(activity,LoginCodeActivity.class));
    }
}
