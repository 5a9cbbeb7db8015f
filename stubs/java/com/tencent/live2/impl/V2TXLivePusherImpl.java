package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.liteav.videoproducer.capture.task.CameraCapturer;
import com.tencent.rtmp.ui.TXCloudVideoView;

// 替身：LiteAV 的 RTMP 推流器。没有相机和媒体服务器：记下各项调用，startPush 地址不为空即返回 0，并在主线程回调连接成功
public class V2TXLivePusherImpl extends V2TXLivePusher {
    //参数错误
    private static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;

    private final CameraCapturer mCameraCapturer = new CameraCapturer();
    private V2TXLivePusherObserver mObserver;
    private TXCloudVideoView mRenderView;
    private V2TXLiveDef.V2TXLiveVideoEncoderParam mVideoParam;
    private boolean mMicrophoneStarted;
    private String mPushUrl;

    /**
     * The context and mode are ignored, whereas the library uses them to set up its push engine.
     */
    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        mObserver = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        mRenderView = view;
        return 0;
    }

    /**
     * The frontCamera flag is ignored, whereas the library opens the front or the rear camera by
     * it.
     */
    @Override
    public int startCamera(boolean frontCamera) {
        mCameraCapturer.start();
        return 0;
    }

    @Override
    public int stopCamera() {
        mCameraCapturer.stop();
        return 0;
    }

    @Override
    public int startMicrophone() {
        mMicrophoneStarted = true;
        return 0;
    }

    @Override
    public int stopMicrophone() {
        mMicrophoneStarted = false;
        return 0;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        mVideoParam = param;
        return 0;
    }

    @Override
    public int startPush(String url) {
        if (TextUtils.isEmpty(url)) {
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        mPushUrl = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mObserver.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "连接服务器成功", new Bundle());
            }
        });
        return 0;
    }

    @Override
    public int stopPush() {
        mPushUrl = null;
        return 0;
    }

    @Override
    public int isPushing() {
        return mPushUrl != null ? 1 : 0;
    }

    /**
     * Does nothing, whereas the library stops a running local recording.
     */
    @Override
    public void stopLocalRecording() {
    }
}
