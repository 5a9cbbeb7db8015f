package com.chuanglan.shanyan_sdk.listener;

// 替身：闪验 SDK 的预取号回调
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
