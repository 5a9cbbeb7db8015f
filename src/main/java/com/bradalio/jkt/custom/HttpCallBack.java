/*
 * Two outcomes for an OkHttp request: a failure with its call and exception, or the response as a
 * string.
 */
package com.bradalio.jkt.custom;

import okhttp3.Call;

public interface HttpCallBack {
    void onError(Call call, Exception e);

    void onResponse(String response);
}
