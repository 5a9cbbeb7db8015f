package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

// 替身：okhttputils 的 RequestCall，用 okhttp3 异步请求，结果在主线程回调；非 2xx 和网络错误都走 onError
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Every callback gets id 0 here, whereas the library passes the id set on the request builder
     * and also calls onBefore and onAfter.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                sendFail(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(call, new IOException("request failed , response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    sendFail(call, e);
                } finally {
                    response.close();
                }
            }

            private void sendFail(final Call call, Exception e) {
                //onError 里直接用 e.getMessage()，不能为 null
                final Exception error = e.getMessage() == null ? new IOException(e.toString(), e) : e;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, error, 0);
                    }
                });
            }
        });
    }
}
