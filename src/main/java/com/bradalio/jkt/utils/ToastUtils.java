/*
 * Shows a long toast through the application context, so callers need no Context.
 */
package com.bradalio.jkt.utils;

import android.widget.Toast;

import com.bradalio.jkt.base.BaseApplication;

public class ToastUtils {
    public static void showToast(String message) {
        Toast.makeText(BaseApplication.applicationContext, message, Toast.LENGTH_LONG).show();
    }
}
