package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// 替身：极光推送 JPushInterface，不连推送服务，只记下调用（calls）和最后设置的别名
public class JPushInterface {
    public static final List<String> calls = new ArrayList<>();
    public static String alias;

    public static void init(Context context) {
        calls.add("init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        calls.add("setAlias " + alias);
    }

    public static void clearAllNotifications(Context context) {
        calls.add("clearAllNotifications");
    }
}
