package com.tencent.live2;

// 替身：LiteAV 推流的常量与参数定义，只含应用用到的
public class V2TXLiveDef {
    public enum V2TXLiveMode {
        TXLiveMode_RTMP
    }

    public enum V2TXLivePushStatus {
        //与服务器断开
        V2TXLivePushStatusDisconnected,
        //连接服务器成功
        V2TXLivePushStatusConnectSuccess,
        //重连服务器中
        V2TXLivePushStatusReconnecting
    }

    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution960x540
    }

    public enum V2TXLiveVideoResolutionMode {
        V2TXLiveVideoResolutionModeLandscape
    }

    public static final class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode;

        /**
         * Only the resolution is set here, whereas the library constructor also fills in a default
         * frame rate and bitrates for it.
         */
        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
        }
    }
}
