package com.chuanglan.shanyan_sdk.listener;

// 替身：闪验 SDK 的一键登录结果回调
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
