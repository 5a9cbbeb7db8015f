/*
 * Settings screen that sends taps on its rows to the password, phone, feedback, about and
 * account-cancellation screens, and handles the push-notification toggle and logout itself.
 * onCreate gives nine views one shared click listener, and every tap goes through the switch on
 * view id in onClickBack. onResume re-reads values kept through SPUtils to refresh the password
 * label, the notification label and whether the cancellation row shows, so changes made in child
 * screens appear on return. notificationState is loaded in onResume, then read and rewritten by
 * the notification toggle, which keeps the label, the stored flag and the JPush alias in step.
 */
package com.bradalio.jkt.view.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.DeviceUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.user.CancelAccountActivity;
import com.bradalio.jkt.view.activity.user.ChangePhoneActivity;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.bradalio.jkt.view.activity.user.SetPwdActivity;
import com.bradalio.jkt.view.activity.user.UpdatePwdActivity;

/**
 * 设置
 */
public class MySetActivity extends BaseActivity {
    LinearLayout llBack, llUpdatepwd,llCancellation, llClear, llChangePhone, llEdit, llAboutus,llNotification;
    View  lineCancellation;

    TextView tvExit, tvCache, tvPsw,tvNotification;
    private PromptBoxDialog promptBoxDialog;
    /**
     * Holds the stored push flag as a string, where "1" means on; onResume loads it, and the
     * notification case in onClickBack compares against it.
     */
    private String  notificationState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myset);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llUpdatepwd = (LinearLayout) findViewById(R.id.ll_updatepwd);
        llClear = (LinearLayout) findViewById(R.id.ll_clear);
        tvExit = (TextView) findViewById(R.id.tv_exit);
        tvCache = (TextView) findViewById(R.id.tv_cache);
        tvPsw = (TextView) findViewById(R.id.tv_psw);
        llChangePhone = (LinearLayout) findViewById(R.id.ll_change_phone);
        llEdit = (LinearLayout) findViewById(R.id.ll_edit);
        llAboutus = (LinearLayout) findViewById(R.id.ll_aboutus);
        tvNotification = (TextView) findViewById(R.id.tv_notification);
        llNotification = (LinearLayout) findViewById(R.id.ll_notification);
        llCancellation=(LinearLayout) findViewById(R.id.ll_cancellation);
        lineCancellation=(View) findViewById(R.id.line_cancellation);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        };
        // Every id here is looked up on this layout and gets the same listener, so each must exist
        // in activity_myset or setting the listener fails on a null view.
        int[] clickIds = {R.id.ll_back, R.id.ll_updatepwd, R.id.ll_clear, R.id.tv_exit, R.id.ll_edit, R.id.ll_change_phone,
                R.id.ll_aboutus, R.id.ll_notification, R.id.ll_cancellation};
        for (int clickId : clickIds) {
            findViewById(clickId).setOnClickListener(clickListener);
        }
        promptBoxDialog = new PromptBoxDialog(MySetActivity.this);
        // Shows the stored login name in the prompt dialog, or "0" when none is stored. Returning
        // false leaves the long press unconsumed, so lifting the finger also runs the normal click
        // and opens the change-phone screen.
        llChangePhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String loginname = (String) SPUtils.get(MySetActivity.this, "SP_LOGIN_NAME", "0");
                promptBoxDialog.setTitle("当前登录账号");
                promptBoxDialog.setContent(loginname);
                promptBoxDialog.show();
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of exactly "0" means no password has been set, so the row reads "Set
        // password"; an empty or any other value reads "Change password". The ll_updatepwd case in
        // onClickBack uses the same test to choose the screen.
        String statePsw = (String) SPUtils.get(MySetActivity.this, "SP_MODIFY_PASS", "");
        if (!MyUtils.isStringEmpty(statePsw) && statePsw.equals("0")) {
            tvPsw.setText("设置密码");
        } else {
            tvPsw.setText("修改密码");
        }
        // Any value other than "1", including the empty default, is shown as off.
        notificationState= (String) SPUtils.get(MySetActivity.this, "SP_NOTIFICATION_STATE", "");
        if (notificationState.equals("1")){
            tvNotification.setText("已开启");
        }else {
            tvNotification.setText("已关闭");
        }
        // The row and its divider show only when the stored role equals the ordinary-user label
        // "普通用户"; the default "0" and any other role hide both.
        String username = (String) SPUtils.get(MySetActivity.this, "SP_ROLE", "0");
        if (!MyUtils.isStringEmpty(username) && username.equals("普通用户")) {
            llCancellation.setVisibility(View.VISIBLE);
            lineCancellation.setVisibility(View.VISIBLE);
        } else {
            llCancellation.setVisibility(View.GONE);
            lineCancellation.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the action by view id; an id with no case here does nothing.
     */
    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(MySetActivity.this);
                break;
            case R.id.ll_cancellation:
                showMyDialog();
                break;
            case R.id.ll_notification:
                // Each branch updates the field, the stored flag and the label together, so later
                // taps and onResume agree. Turning off clears shown notifications and sets the
                // JPush alias to "0". Turning on sets the alias to the stored login name, or "0"
                // if none is stored.
                if (notificationState.equals("1")) {
                    notificationState="0";
                    SPUtils.put(MySetActivity.this, "SP_NOTIFICATION_STATE", "0");
                    tvNotification.setText("已关闭");
                    JPushInterface.clearAllNotifications(MySetActivity.this);
                    JPushInterface.setAlias(MySetActivity.this, 0, "0");

                }
                else {
                    notificationState="1";
                    tvNotification.setText("已开启");
                    SPUtils.put(MySetActivity.this, "SP_NOTIFICATION_STATE", "1");
                    String loginName = (String) SPUtils.get(MySetActivity.this, "SP_LOGIN_NAME", "0");
                    JPushInterface.setAlias(MySetActivity.this, 0, loginName);
                }

                break;
            case R.id.ll_aboutus:
                startActivity(new Intent(MySetActivity.this, AboutCdaActivity.class));
                break;
            case R.id.ll_updatepwd:
                String statePsw = (String) SPUtils.get(MySetActivity.this, "SP_MODIFY_PASS", "");
                // Same test as in onResume: "0" opens the set-password screen, anything else opens
                // the change-password screen.
                if (!MyUtils.isStringEmpty(statePsw) && statePsw.equals("0")) {
                    startActivity(new Intent(MySetActivity.this, SetPwdActivity.class));
                } else {
                    startActivity(new Intent(MySetActivity.this, UpdatePwdActivity.class));
                }
                break;
            case R.id.ll_change_phone:
                startActivity(new Intent(MySetActivity.this, ChangePhoneActivity.class));
                break;
            case R.id.ll_clear:
                tvCache.setText("0M");
                ToastUtils.showToast("清除缓存成功");
                break;
            case R.id.ll_edit:
                Intent intent = new Intent(MySetActivity.this, OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                JPushInterface.clearAllNotifications(MySetActivity.this);
                JPushInterface.setAlias(MySetActivity.this, 0, "0");
                // The login name is read before clear() because clear() would erase it; it is then
                // written back.
                String mobile = (String) SPUtils.get(MySetActivity.this, "SP_LOGIN_NAME", "");
                // After the wipe, only the login name, guide value 5, current app version name and
                // SP_DATA_IS_REFRESH "0" are written back. The screen stack is then cleared and
                // the code-login screen opened.
                SPUtils.clear(MySetActivity.this);
                SPUtils.put(MySetActivity.this, "SP_GUIDE", 5);
                SPUtils.put(MySetActivity.this, "SP_LOGIN_NAME", mobile);
                SPUtils.put(MySetActivity.this, "SP_DEVICE_VERSIONNAME", DeviceUtils.getAppVersionName(this));
                SPUtils.put(MySetActivity.this, "SP_DATA_IS_REFRESH", "0");
                ActivityManagerUtils.getInstance().clearActivity();
                startActivity(new Intent(MySetActivity.this, LoginCodeActivity.class));
                break;
        }
    }

    /**
     * Builds a confirmation dialog from the dialog_data layout, reusing its button and note views.
     * Confirm dismisses the dialog and opens CancelAccountActivity; the close icon only dismisses.
     * No stored data is changed here.
     */
    private void showMyDialog() {
        // 获取布局
        View viewone = getLayoutInflater().inflate(R.layout.dialog_data, null);
        // 创建对话框
        final Dialog dialog = new Dialog(this, R.style.dialog);
        // 设置对话框对应的布局
        dialog.setContentView(viewone);
        TextView tv_quit = (TextView) viewone.findViewById(R.id.tv_data);
        tv_quit.setText("确认");
        ImageView iv_dismis = (ImageView) viewone.findViewById(R.id.iv_dismiss);
        TextView tv_note=(TextView) viewone.findViewById(R.id.tv_note);
        tv_note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The note asks the user to confirm cancelling and warns that all account-related
        // information will be removed.
        tv_note.setText("确认注销账号吗？账号注销后将清除所有与账号相关的信息，请谨慎操作。");
        // 点击确认
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(MySetActivity.this, CancelAccountActivity.class);
                MySetActivity.this.startActivity(intent);
            }
        });
        // 点击关闭按钮
        iv_dismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // 令对话框显示出来
        dialog.show();
    }

}
