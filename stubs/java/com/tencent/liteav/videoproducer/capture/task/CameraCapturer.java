package com.tencent.liteav.videoproducer.capture.task;

import android.os.Handler;
import android.os.Looper;

// 替身：LiteAV 的相机采集。没有相机设备：打开相机经 CaptureTask、预览请求经 RequestTask 在主线程执行
public class CameraCapturer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CaptureSessionCallback mSessionCallback = new CaptureSessionCallback();
    private int mSequence;

    public void start() {
        mHandler.post(CaptureTask.create(this, ++mSequence));
    }

    public void stop() {
        //之前投递的打开任务作废
        mSequence++;
    }

    void runCaptureTask(int sequence) {
        if (sequence != mSequence) {
            return;
        }
        //没有相机设备，预览请求为空
        mHandler.post(RequestTask.create(mSessionCallback, null));
    }
}
