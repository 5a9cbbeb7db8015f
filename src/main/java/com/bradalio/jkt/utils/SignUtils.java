/*
 * Adds a sign entry to a request's parameters. All entries are sorted by key, joined as key=value&
 * pairs and hashed with EncryptUtils.md5.
 */
package com.bradalio.jkt.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class SignUtils {
    //返回新的参数表：全部参数按key排序拼接后md5，作为sign加入
    public static Map<String, String> getSignParams(Map<String, String> params) {
        // The TreeMap copy gives key order and receives the sign, leaving the caller's map as it
        // was. For example, {user=u, a=x} is joined as "a=x&user=u&", trailing & included, before
        // hashing.
        Map<String, String> signParams = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        signParams.put("sign", EncryptUtils.md5(sb.toString()));
        return signParams;
    }
}
