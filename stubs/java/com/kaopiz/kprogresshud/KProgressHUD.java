package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

// 替身：KProgressHUD，用系统 ProgressDialog 显示转圈和文字
public class KProgressHUD {
    private final ProgressDialog mDialog;

    private KProgressHUD(Context context) {
        mDialog = new ProgressDialog(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setLabel(String label) {
        mDialog.setMessage(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        mDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
