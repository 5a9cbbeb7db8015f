package cn.jpush.android.api;

import android.content.Context;

// 替身：极光推送 JPushInterface，不连推送服务，调用不做事
public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
