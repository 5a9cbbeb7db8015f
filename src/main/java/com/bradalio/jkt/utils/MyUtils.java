package com.bradalio.jkt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small shared helpers for string checks, screen size, dp conversion, click throttling, the soft
 * keyboard, exact division and bitmap bytes.
 */
public class MyUtils {
    //上次点击时间
    private static long lastClickTime;

    //字符串是否为空
    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //是否是平板
    public static boolean isPad(Context context) {
        // Masks out the size bits of screenLayout, so both LARGE and XLARGE count as a tablet.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //dp转px
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    //获取文件大小（字节）
    public static long getFileSize(File file) {
        return file.length();
    }

    //防止重复点击，1秒内只响应一次
    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        // Shared across all callers: if an accepted click was at 1000 ms, one at 1500 ms returns
        // false. The time only moves on an accepted click, and the first call always passes
        // because lastClickTime starts at 0.
        if (time - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    //隐藏键盘
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    //除法，scale为保留的小数位数
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1 rather than its
        // binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up: div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67. A v2 of zero makes
        // BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    //bitmap转字节数组（微信分享缩略图）
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compression, so the bytes are already taken, but the bitmap
        // can't be used afterward.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
