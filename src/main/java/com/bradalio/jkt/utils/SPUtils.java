/*
 * Stores and reads values in one private SharedPreferences file. Integers are written as ints and
 * everything else as strings. Every read hands the value back as a String, whichever way it was
 * stored.
 */
package com.bradalio.jkt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取
 */
public class SPUtils {
    //保存在手机里面的文件名
    private static final String FILE_NAME = "share_data";

    //保存数据，按值的类型存
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            // Any value that is not an Integer is cast to String here, so callers must pass a
            // String or an Integer.
            editor.putString(key, (String) object);
        }
        // apply queues the disk write in the background, but the new value can be read from the
        // same file at once.
        editor.apply();
    }

    //取数据，读出的都是字符串
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            // A key that put stored as an Integer makes getString throw ClassCastException. The
            // catch turns it into text, so a stored 5 comes back as "5".
            return sp.getString(key, (String) defaultObject);
        } catch (ClassCastException e) {
            //put 按 int 存的值
            return String.valueOf(sp.getInt(key, 0));
        }
    }

    //清除所有数据
    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
