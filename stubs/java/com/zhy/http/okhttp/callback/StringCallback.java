package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

// 替身：okhttputils 的 StringCallback，响应体按字符串返回
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
