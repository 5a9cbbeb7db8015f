package com.chuanglan.shanyan_sdk.listener;

// 替身：闪验 SDK 的初始化回调
public interface InitListener {
    void getInitStatus(int code, String result);
}
