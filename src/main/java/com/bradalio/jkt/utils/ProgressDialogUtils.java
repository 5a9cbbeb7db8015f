/*
 * Builds KProgressHUD loading dialogs, then shows or dismisses them only while the owning activity
 * can still host a window. Call create first, then call show and dismiss with the same activity.
 */
package com.bradalio.jkt.utils;

import android.app.Activity;
import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 数据加载对话框
 */
public class ProgressDialogUtils {
    //创建
    public static KProgressHUD create(Context context, String label) {
        return KProgressHUD.create(context).setLabel(label);
    }

    //显示，页面已关闭则不显示
    public static void show(KProgressHUD kProgressHUD, Activity activity) {
        // A finishing or destroyed activity has no usable window for the dialog, so showing is
        // skipped in both states.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            kProgressHUD.show();
        }
    }

    //隐藏，页面已销毁则不处理
    public static void dismiss(KProgressHUD kProgressHUD, Activity activity) {
        // Dismiss still runs while the activity is only finishing, so the HUD is taken down before
        // the window goes away.
        if (!activity.isDestroyed()) {
            kProgressHUD.dismiss();
        }
    }
}
