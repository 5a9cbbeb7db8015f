package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

// 替身：okhttputils 的 Callback，parseNetworkResponse 在后台线程，onError / onResponse 在主线程
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
