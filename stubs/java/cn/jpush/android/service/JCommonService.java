package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// 替身：极光推送的 JCommonService，空服务
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
