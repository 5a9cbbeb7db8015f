package com.chuanglan.shanyan_sdk.listener;

// 替身：闪验 SDK 的拉起授权页回调
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
