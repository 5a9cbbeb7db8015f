package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

// 替身：okhttputils 的 OkHttpUtils，请求交给 okhttp3；设了系统属性 jkt.server（如 http://127.0.0.1:8089）时，所有请求改发到该服务器，路径和参数不变
public class OkHttpUtils {
    private static OkHttpClient mOkHttpClient = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    //按 jkt.server 换掉地址的协议、主机和端口
    public static String rewrite(String url) {
        String server = System.getProperty("jkt.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // A jkt.server with no port gives the scheme's default, such as 80 for http. The library
        // never rewrites addresses.
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build().toString();
    }
}
