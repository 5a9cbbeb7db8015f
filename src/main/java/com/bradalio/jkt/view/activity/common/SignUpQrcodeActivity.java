/*
 * Reads a training-class number from a QR code, either scanned live through the camera view or
 * decoded from a photo picked from the gallery, and then runs the same class lookup as manual
 * entry. The live path (onScanQRCodeSuccess) and the photo path (onActivityResult, which decodes
 * in the background) both lead into getClassNum. getClassNum pulls the number out of the code's
 * text and passes it to getTeacherClassInfo, together with a message dialog. The camera is started
 * in onStart, stopped in onStop and released in onDestroy. After a successful scan, the camera
 * stays paused until that dialog is dismissed, because its dismiss listener restarts scanning.
 */
package com.bradalio.jkt.view.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.NormalTeacherTrainClass;
import com.bradalio.jkt.model.SiteIdJson;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.teacher.TeacherSignUpActivity;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

/**
 * Implementing the delegate lets the scanner view report decoded text back through
 * onScanQRCodeSuccess.
 */
public class SignUpQrcodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private QRCodeView mQRCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_teacher);

        // The layout's view is a ZXingView, but it is kept through the QRCodeView base type, which
        // is all the rest of the class uses.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        LinearLayout llNum = findViewById(R.id.ll_number);
        LinearLayout llPhoto = findViewById(R.id.ll_photo);
        LinearLayout llBack = findViewById(R.id.ll_back);

        llPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows picking only one image, with no camera or documents; the picked path
                // comes back through onActivityResult with FilePickerConst.REQUEST_CODE_PHOTO.
                FilePickerBuilder.getInstance().setMaxCount(1)
                        .enableCameraSupport(false)
                        .enableDocSupport(false)
                        .setActivityTheme(R.style.PhotoTheme)
                        .pickPhoto(SignUpQrcodeActivity.this);
            }
        });

        llNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to manual number entry and finishes the scanner so that back does not
                // return to it.
                Intent intent = new Intent(SignUpQrcodeActivity.this, SignUpNumActivity.class);
                startActivity(intent);
                ActivityManagerUtils.getInstance().finishActivity(SignUpQrcodeActivity.this);
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(SignUpQrcodeActivity.this);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every result, before the request code is checked, so the scan frame is redrawn
        // after returning from any other screen.
        mQRCodeView.showScanRect();

        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // requireNonNull throws if the picker returned no path list; only the first path
                // is used, matching the single-image limit set above.
                final ArrayList<String> photoPaths = new ArrayList<>(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS")));

                // Decoding an image file is slow, so it runs in doInBackground off the main
                // thread, while onPostExecute runs on the UI thread, where it can show a toast or
                // start the lookup.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        return QRCodeDecoder.syncDecodeQRCode(photoPaths.get(0));
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(SignUpQrcodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                        } else {
                            getClassNum(result);
                        }
                    }
                }.execute();

            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        // Stopping the camera and the scan line keeps a second decode of the same code from
        // starting another lookup while this one is still running.
        vibrate();

        mQRCodeView.stopCamera();
        mQRCodeView.stopSpot();

        getClassNum(result);

    }

    /**
     * Empty content only shows a toast; otherwise the number is taken from the text and looked up,
     * with a dialog whose dismissal resumes scanning.
     */
    private void getClassNum(String content) {

        if (!MyUtils.isStringEmpty(content)) {

            // The class number is carried as JSON after the first "="
            if (content.contains("=")) {
                // The split uses the first "=" only: for "a=b=c", index is 1, the prefix is "a",
                // and json becomes "b=c".
                int index = content.indexOf("=");
                String substring = content.substring(0, index);
                String json = content.substring(substring.length() + 1);
                Gson gson1 = new Gson();
                SiteIdJson siteIdJson;
                try {
                    siteIdJson = gson1.fromJson(json, SiteIdJson.class);
                    content = siteIdJson.getClassSerialNo();
                } catch (Exception e) {
                    ToastUtils.showToast("扫码解析失败，请重试");
                }
            }

            final View qrcodeLayout = getLayoutInflater().inflate(R.layout.dialog_submit, null);
            final Dialog alertDialog = new Dialog(this, R.style.dialog);
            alertDialog.setContentView(qrcodeLayout);

            TextView tvOk = qrcodeLayout.findViewById(R.id.tv_data);
            ImageView ivCancel = qrcodeLayout.findViewById(R.id.iv_dismiss);
            final TextView tvNote = qrcodeLayout.findViewById(R.id.tv_note);

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // Scanning was paused in onScanQRCodeSuccess, so closing the message dialog is what
            // turns the camera and scan line back on.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    mQRCodeView.startSpot();
                }
            });
            getTeacherClassInfo(content, alertDialog, tvNote);
        } else {
            ToastUtils.showToast("扫码失败，请返回重试");
        }

    }

    /**
     * Same lookup and apply_state handling as manual entry: "0" or "5" opens TeacherSignUpActivity
     * with levelRepeat "0" or "1", and the other known states fill the note and show the dialog.
     */
    private void getTeacherClassInfo(final String number, final Dialog dialog, final TextView tvNote) {

        HashMap<String, String> params = new HashMap<>();
        params.put("number", number);

        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/teacher_query_class", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                NormalTeacherTrainClass bean = gson.fromJson(response, NormalTeacherTrainClass.class);

                if (bean.getCode().equals("0")) {

                    NormalTeacherTrainClass.ResultBean result = bean.getResult();
                    String applyState = result.getApply_state();
                    if (applyState == null) {
                        tvNote.setText("该培训班异常，无法报名");
                        dialog.show();
                        return;
                    }
                    switch (applyState) {
                        case "0":
                            Intent intent = new Intent(SignUpQrcodeActivity.this, TeacherSignUpActivity.class);
                            // The ternary passes an empty string if number is null, so the extra
                            // is never null.
                            intent.putExtra("number", number == null ? "" : number);
                            intent.putExtra("resultBean", result);
                            intent.putExtra("levelRepeat", "0");
                            startActivity(intent);
                            // Finishing here leaves the camera stopped, since the dialog that
                            // would restart it is never shown on this path.
                            ActivityManagerUtils.getInstance().finishActivity(SignUpQrcodeActivity.this);
                            break;
                        case "1":
                        case "2":
                            tvNote.setText("该培训班报名已结束");
                            dialog.show();
                            break;
                        case "3":
                            tvNote.setText("该培训班已取消");
                            dialog.show();
                            break;
                        case "4":
                            tvNote.setText("当前培训班与其他培训时间冲突，请重新选择。");
                            dialog.show();
                            break;
                        case "5":
                            Intent intent1 = new Intent(SignUpQrcodeActivity.this, TeacherSignUpActivity.class);
                            intent1.putExtra("number", number == null ? "" : number);
                            intent1.putExtra("resultBean", result);
                            intent1.putExtra("levelRepeat", "1");
                            startActivity(intent1);
                            ActivityManagerUtils.getInstance().finishActivity(SignUpQrcodeActivity.this);
                            break;
                        default:
                            break;
                    }

                } else {
                    tvNote.setText("培训班信息获取失败：" + bean.getMessage());
                    dialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Showing the dialog on failure also matters for the camera, because its dismiss
                // listener is what restarts scanning after a live scan.
                tvNote.setText("培训班信息获取失败，请重试");
                dialog.show();

            }
        });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting scanning on every onStart, paired with stopCamera in onStop, means the camera
        // is held only while the screen is visible.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view releases its resources before the activity itself is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Gives a 200 ms buzz as feedback for a successful scan; this call needs the VIBRATE
        // permission.
        vibrator.vibrate(200);
    }
}
