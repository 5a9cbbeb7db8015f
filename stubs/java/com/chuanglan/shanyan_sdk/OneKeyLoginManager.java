package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

// 替身：闪验一键登录 SDK。这里没有运营商认证，初始化、预取号、拉起授权页都在主线程回调失败，应用转到验证码登录
public class OneKeyLoginManager {
    //失败码（成功码为：初始化/预取号 1022，授权页 1000）
    private static final int CODE_UNAVAILABLE = 1023;
    private static final String RESULT_UNAVAILABLE = "一键登录不可用";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * appId is not used here, so every id gets the same failure; the SDK uses the id to
     * authenticate the app.
     */
    public void init(Context context, String appId, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
            }
        });
    }

    /**
     * Both configs are dropped here, while the SDK applies them to the authorization page it
     * opens.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    //授权页拉不起来，登录回调不会被调用
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                openLoginAuthListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
            }
        });
    }
}
