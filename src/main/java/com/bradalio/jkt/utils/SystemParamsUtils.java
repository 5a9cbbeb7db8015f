/*
 * Builds the common request parameters sent with API calls. Fixed format and platform values sit
 * beside the current time in milliseconds and device and location details read back from
 * preferences through SPUtils. One shared instance owns one map, and each call clears and refills
 * that map.
 */
package com.bradalio.jkt.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SystemParamsUtils {
    private Map<String, String> systemParams = new HashMap<>();

    private SystemParamsUtils(){

    }

    public static SystemParamsUtils mSystemParamsUtils = new SystemParamsUtils();
    public static SystemParamsUtils getInstance() {
        return mSystemParamsUtils;
    }

    /**
     * Returns the same map object every time, so a map obtained earlier is overwritten by the next
     * call. Every key is always present, and each preference lookup passes "" as its default.
     */
    public Map<String, String> getSystemParams(Context context){
        systemParams.clear();
        systemParams.put("version", "1.0.0");//客户端版本号
        systemParams.put("timestamp",getTime());
        systemParams.put("format","json");
        systemParams.put("device","mobile");
        // Only this entry turns a null lookup into an empty string; the other SP_DEVICE_* entries
        // store whatever the lookup returns.
        systemParams.put("device_identifier", (String) SPUtils.get(context, "SP_DEVICE_IMEI", "") == null ?"": (String) SPUtils.get(context, "SP_DEVICE_IMEI", ""));
        systemParams.put("device_type","android");
        systemParams.put("device_model", (String) SPUtils.get(context,"SP_DEVICE_BRANDMODEL",""));
        systemParams.put("device_version", (String) SPUtils.get(context,"SP_DEVICE_SOFTWAREVERSION",""));
        systemParams.put("device_vendor", (String) SPUtils.get(context,"SP_DEVICE_MANUFACTURER",""));
        systemParams.put("app_version", (String) SPUtils.get(context,"SP_DEVICE_VERSIONNAME",""));
        systemParams.put("longitude", (String) SPUtils.get(context, "SP_DEVICE_LONGITUDE",""));
        systemParams.put("latitude", (String) SPUtils.get(context, "SP_DEVICE_LATITUDE",""));
        return systemParams;
    }

    /**
     * 获取本机当前时间戳（毫秒）
     * @return
     */
    private String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
