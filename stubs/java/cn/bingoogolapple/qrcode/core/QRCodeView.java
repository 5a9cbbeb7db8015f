package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// 替身：BGAQRCode 1.x 的扫码视图，这里没有相机，相机与扫描的开关不做事，不会有扫码结果
public abstract class QRCodeView extends FrameLayout {
    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void showScanRect() {
    }

    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void onDestroy() {
    }

    public interface Delegate {
        //扫码成功
        void onScanQRCodeSuccess(String result);

        //打开相机出错
        void onScanQRCodeOpenCameraError();
    }
}
