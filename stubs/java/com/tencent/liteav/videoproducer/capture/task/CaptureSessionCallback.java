package com.tencent.liteav.videoproducer.capture.task;

import android.hardware.camera2.CaptureRequest;

// 替身：LiteAV 的相机会话回调，没有相机设备，只记下收到的请求数
class CaptureSessionCallback {
    private int mRequestCount;

    void runRequestTask(CaptureRequest request) {
        mRequestCount++;
    }
}
