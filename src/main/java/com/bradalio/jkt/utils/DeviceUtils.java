/*
 * Gathers device and app details and stores them through SPUtils under fixed SP_DEVICE_ keys.
 * setDeviceInfo first writes zero latitude and longitude. It then checks whether the phone-state
 * permission is held and lets putSp write either real values or placeholders. The app version name
 * is written in both cases. The small getters each turn a null field into a placeholder so stored
 * values are never null from them.
 */
package com.bradalio.jkt.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class DeviceUtils {
    //获取手机信息
    public static void setDeviceInfo(Context context) {
        //默认经纬度0
        SPUtils.put(context,"SP_DEVICE_LATITUDE","0.000000");
        SPUtils.put(context,"SP_DEVICE_LONGITUDE","0.000000");
        // Runtime permissions exist only from API 23. Below that the permission is granted at
        // install, so real values are always written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                putSp(context,false);
            } else {
                putSp(context,true);
            }
        } else {//6.0以下无需运行时权限
            putSp(context,true);
        }
    }

    /**
     * Without permission, the serial becomes "0" and the model, OS version and manufacturer get
     * the placeholder text. Every key is still written, so later readers find a value either way.
     */
    private static void putSp(Context context,boolean isPermission){
        if(isPermission){
            SPUtils.put(context,"SP_DEVICE_IMEI",getUniqueSerialNumber());
            SPUtils.put(context,"SP_DEVICE_BRANDMODEL",getBuildBrandModel());
            SPUtils.put(context,"SP_DEVICE_SOFTWAREVERSION",getDeviceSoftwareVersion(context));
            SPUtils.put(context,"SP_DEVICE_MANUFACTURER",getBuildMANUFACTURER());
            SPUtils.put(context,"SP_DEVICE_VERSIONNAME",getAppVersionName(context));
        }else{
            SPUtils.put(context,"SP_DEVICE_IMEI","0");
            SPUtils.put(context,"SP_DEVICE_BRANDMODEL","暂无");
            SPUtils.put(context,"SP_DEVICE_SOFTWAREVERSION","暂无");
            SPUtils.put(context,"SP_DEVICE_MANUFACTURER","暂无");
            SPUtils.put(context,"SP_DEVICE_VERSIONNAME",getAppVersionName(context));
        }
    }

    //返回移动设备的唯一标识符
    private static String getUniqueSerialNumber() {
        // Falls back to "0" when the reflective lookup fails or yields null.
        String serialNumber = getSerialNumber();
        if (serialNumber != null) {
            return serialNumber;
        } else {
            return "0";
        }
    }

    //返回硬件串号
    private static String getSerialNumber() {
        String serial = null;
        try {
            // Reads a system property by reflection on the SystemProperties class, calling its
            // static get(String). Any failure, such as a missing class or method, is printed and
            // leaves serial null.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    //获取手机型号
    private static String getBuildBrandModel() {
        String BrandModel = Build.MODEL;
        if (BrandModel != null) {
            return BrandModel;
        } else {
            return "暂无";
        }
    }

    //获得手机软件版本号
    private static String getDeviceSoftwareVersion(Context context) {
        String softwareVersion = Build.VERSION.RELEASE;
        if (softwareVersion != null) {
            return softwareVersion + "";
        } else {
            return "暂无";
        }
    }

    //获取手机生产厂家
    public static String getBuildMANUFACTURER(){
        // Build.MANUFACTURER is read directly, and the placeholder is used only if it is null.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer;
        } else {
            return "暂无";
        }
    }

    //获取版本号versionCode
    private int getAppVersionNo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    //获取版本号versionName
    public static String getAppVersionName(Context mcontext) {
        // Looks up this app's own package with no extra flags; versionName comes from the app's
        // manifest.
        PackageManager packageManager = mcontext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(mcontext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }


}
