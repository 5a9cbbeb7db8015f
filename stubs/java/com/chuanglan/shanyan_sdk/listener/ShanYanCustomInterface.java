package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

// 替身：闪验 SDK 授权页自定义控件的点击回调
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
