/*
 * Scans a QR code with the camera and returns its text to the caller as the "number" extra with
 * result code 2. The camera and detection start in onStart, stop in onStop and are released in
 * onDestroy.
 */
package com.bradalio.jkt.view.activity.invigilator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.ToastUtils;

/**
 * 扫描活动编号，以结果码2和number返回
 */
public class InvigilatorQrcodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private QRCodeView mQRCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_invigilator);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(InvigilatorQrcodeActivity.this);
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Detection is stopped first so a second scan cannot deliver another result while the page
        // closes.
        mQRCodeView.stopSpot();
        Intent intent = new Intent();
        intent.putExtra("number", result);
        // Callers recognise a successful scan by result code 2; backing out returns no result.
        setResult(2, intent);
        ActivityManagerUtils.getInstance().finishActivity(this);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showToast("打开相机失败，请检查相机权限");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is restarted on every onStart because onStop releases it each time the page
        // is hidden.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop so other apps can use it while this page is
        // hidden.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner's resources before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }
}
