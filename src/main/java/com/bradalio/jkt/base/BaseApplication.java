/*
 * Runs once when the process starts. It saves the application context in a static field, records
 * device info and sets AutoSize design dimensions that depend on the device type. It then starts
 * the push and file-download libraries.
 */
package com.bradalio.jkt.base;

import android.app.Application;
import android.content.Context;

import com.bradalio.jkt.utils.DeviceUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.liulishuo.filedownloader.FileDownloader;

import cn.jpush.android.api.JPushInterface;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * 应用入口
 */
public class BaseApplication extends Application {
    /**
     * Static, so code without a Context can reach it; it stays null until onCreate assigns it.
     */
    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        //保存手机信息
        DeviceUtils.setDeviceInfo(this);
        //autosize自动适配宽高
        AutoSizeConfig am = AutoSizeConfig.getInstance();
        // Tablets get a 650x1024 dp design canvas and phones get 375x667 dp. With
        // setBaseOnWidth(true), only the width drives scaling.
        if (MyUtils.isPad(this)) {
            am.setDesignWidthInDp(650);
            am.setDesignHeightInDp(1024);
        } else {
            am.setDesignWidthInDp(375);
            am.setDesignHeightInDp(667);
        }
        // Text sizes ignore the system font-scale setting.
        am.setExcludeFontScale(true);
        am.setBaseOnWidth(true);
        //极光推送
        JPushInterface.init(this);
        //下载
        FileDownloader.setup(this);
    }
}
