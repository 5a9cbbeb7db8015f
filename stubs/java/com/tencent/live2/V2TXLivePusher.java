package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

// 替身：LiteAV 推流器接口
public abstract class V2TXLivePusher {
    public abstract void setObserver(V2TXLivePusherObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int startCamera(boolean frontCamera);

    public abstract int stopCamera();

    public abstract int startMicrophone();

    public abstract int stopMicrophone();

    public abstract int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    public abstract int startPush(String url);

    public abstract int stopPush();

    //推流中返回 1
    public abstract int isPushing();

    public abstract void stopLocalRecording();
}
