/*
 * Runs a registration form where the user enters a name, ID number, phone number and SMS code,
 * picks one or more levels, chooses an ID-card photo and a personal photo, and accepts the
 * agreement. Every click goes through onViewClicked. The get-code button starts a 60-second
 * countdown driven by the handler and sends an SMS request. Submit checks the fields in a fixed
 * order, then runs three requests in a chain: upLoadPicture sends the personal photo, its success
 * calls upLoadCard01, and that success calls submit with both returned image ids and the level
 * list. The shared progress HUD stays up across the chain and is dismissed on each failure path.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.GoldTeacherRegisterBean;
import com.bradalio.jkt.model.UpLoad;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.NetUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.AgreementActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps form state in fields so the asynchronous upload and submit callbacks can read values
 * captured when submit was tapped.
 */
public class GoldTeacherRegisterActivity extends BaseActivity {

    EditText etNumber;
    EditText etCode;
    TextView tvGetCode;
    LinearLayout llBack;
    ImageView ivCheck;
    TextView tvDoc;
    TextView tvSecretDoc;
    TextView tvSubmit;
    /**
     * Phone number captured at submit; used in the request, saved as the login name and set as the
     * push alias.
     */
    private String phoneLogin;
    EditText etPhone;
    EditText etName;
    ImageView ivCard;
    ImageView ivPicture;

    /**
     * Seconds left on the get-code countdown; reset to 60 on each code request and decremented
     * once per handled message 5.
     */
    private int startTime = 60;
    /**
     * Agreement flag: 0 means not accepted, 1 means accepted; toggled by iv_check and must be 1
     * before anything is uploaded.
     */
    private int isCheck = 0;
    /**
     * Stored in imageType so onActivityResult knows the picked photo is the personal photo.
     */
    private static final int TYPE_PICTURE = 6;
    private KProgressHUD kProgressHUD;
    private PromptBoxDialog promptBoxDialog;
    /**
     * Paths from the latest picker result; replaced by a new list on each successful photo pick.
     */
    private ArrayList<String> photoPaths;
    /**
     * Stored in imageType so onActivityResult knows the picked photo is the ID card.
     */
    private static final int TYPE_CARD01 = 2;
    /**
     * Entered SMS code, captured at submit and sent by submit().
     */
    private String code;
    LinearLayout llLevel;
    LinearLayout llLevel1;
    TextView tvLevel1;
    TextView tvLevel2;
    TextView tvLevel3;
    TextView tvLevel4;
    TextView tvLevel5;
    TextView tvLevel6;
    /**
     * Local path of the chosen ID-card photo; must be non-empty to submit, and upLoadCard01
     * uploads it.
     */
    private String pathCard01;
    /**
     * Local path of the chosen personal photo; must be non-empty to submit, and upLoadPicture
     * uploads it first.
     */
    private String pathPicture;
    private String name;
    private String number;
    /**
     * Server id of the uploaded personal photo, set in upLoadPicture's success callback and later
     * sent as idPicture.
     */
    private String pictureId;
    /**
     * Server id of the uploaded ID-card photo, set just before submit() runs and sent as
     * idCardImg.
     */
    private String card01Id;

    /**
     * Message 5 is the countdown tick. Each tick decrements startTime, shows the remaining
     * seconds, keeps the button unclickable and reposts itself after one second while time
     * remains. Trace: startTime 60, first tick shows 59S; the sixtieth tick brings it to 0 and
     * restores the label and clickability.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 5) {
                startTime--;
                tvGetCode.setText("重新发送(" + startTime + "S)");
                tvGetCode.setClickable(false);
                if (startTime > 0) {
                    Message message = handler.obtainMessage(5);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setClickable(true);
                }
            }
            return false;
        }
    });
    /**
     * Distinct type codes in the order they were added. Levels 1 to 4 all share "1", level 5 is
     * "2" and level 6 is "3"; submit() joins them.
     */
    private ArrayList<String> danceTypeList = new ArrayList<>();

    /**
     * Binds the views, sends each listed view's click to onViewClicked, and creates the HUD and
     * prompt dialog once so the upload and submit callbacks can reuse them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_register);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        etNumber = (EditText) findViewById(R.id.et_number);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_getCode);
        ivCheck = (ImageView) findViewById(R.id.iv_check);
        tvDoc = (TextView) findViewById(R.id.tv_doc);
        tvSecretDoc = (TextView) findViewById(R.id.tv_secret_doc);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etName = (EditText) findViewById(R.id.et_name);
        ivCard = (ImageView) findViewById(R.id.iv_card);
        ivPicture = (ImageView) findViewById(R.id.iv_picture);
        llLevel = (LinearLayout) findViewById(R.id.ll_level);
        tvLevel1 = (TextView) findViewById(R.id.tv_level1);
        tvLevel2 = (TextView) findViewById(R.id.tv_level2);
        tvLevel3 = (TextView) findViewById(R.id.tv_level3);
        tvLevel4 = (TextView) findViewById(R.id.tv_level4);
        tvLevel5 = (TextView) findViewById(R.id.tv_level5);
        tvLevel6 = (TextView) findViewById(R.id.tv_level6);
        llLevel1 = (LinearLayout) findViewById(R.id.ll_level1);
        findViewById(R.id.tv_level6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_level5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_level4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_level3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_level2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_level1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_secret_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_getCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // Created once here and reused; every show and dismiss in the upload chain acts on this
        // same instance.
        kProgressHUD = ProgressDialogUtils.create(this, "提交中...");
        promptBoxDialog = new PromptBoxDialog(this);
    }


    /**
     * Shows a non-cancelable rules dialog: refuse closes it and finishes the activity through
     * ActivityManagerUtils, accept only closes it.
     */
    private void showMyDialog() {
        View v = getLayoutInflater().inflate(R.layout.dialog_gold_teacher_roles, null);
        final TextView tv_refuse = (TextView) v.findViewById(R.id.tv_refuse);
        final TextView tv_accept = (TextView) v.findViewById(R.id.tv_accept);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.show();
        tv_refuse.setOnClickListener(refuseView -> {
            dialog.dismiss();
            ActivityManagerUtils.getInstance().finishActivity(this);
        });
        tv_accept.setOnClickListener(acceptView -> dialog.dismiss());
    }

    /**
     * Dispatches on the clicked view's id; validation branches return early after a toast so
     * nothing further runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            // Levels 1 to 4 toggle their selection. Selecting adds "1". Deselecting clears the
            // view first, because removeLevelType reads the four selection states and drops "1"
            // only when none is left. Example: select 1 and 3, deselect 1, and "1" stays; deselect
            // 3 and it goes.
            case R.id.tv_level1:
                if (tvLevel1.isSelected()) {
                    tvLevel1.setSelected(false);
                    removeLevelType();
                } else {
                    addDanceType("1");
                    tvLevel1.setSelected(true);
                }
                break;
            case R.id.tv_level2:
                if (tvLevel2.isSelected()) {
                    tvLevel2.setSelected(false);
                    removeLevelType();
                } else {
                    addDanceType("1");
                    tvLevel2.setSelected(true);
                }
                break;
            case R.id.tv_level3:
                if (tvLevel3.isSelected()) {
                    tvLevel3.setSelected(false);
                    removeLevelType();
                } else {
                    addDanceType("1");
                    tvLevel3.setSelected(true);
                }
                break;
            case R.id.tv_level4:
                if (tvLevel4.isSelected()) {
                    tvLevel4.setSelected(false);
                    removeLevelType();
                } else {
                    addDanceType("1");
                    tvLevel4.setSelected(true);
                }
                break;
            // Level 5 and level 6 each own a code by themselves, so deselecting removes the code
            // directly.
            case R.id.tv_level5:
                if (tvLevel5.isSelected()) {
                    removeDanceType("2");
                    tvLevel5.setSelected(false);
                } else {
                    addDanceType("2");
                    tvLevel5.setSelected(true);
                }
                break;
            case R.id.tv_level6:
                if (tvLevel6.isSelected()) {
                    removeDanceType("3");
                    tvLevel6.setSelected(false);
                } else {
                    addDanceType("3");
                    tvLevel6.setSelected(true);
                }
                break;
            // imageType is read only in onActivityResult, which runs after this click handler
            // returns, so setting it after reqPermission still tags the result correctly. The
            // camera option is off for the personal photo.
            case R.id.iv_picture:
                reqPermission(false); //先申请权限,如果同意权限就跳去图片选择器
                imageType = TYPE_PICTURE;
                break;
            // The ID-card pick turns on camera support in the picker.
            case R.id.iv_card:
                reqPermission(true); //先申请权限,如果同意权限就跳去图片选择器
                imageType = TYPE_CARD01;
                break;
            // The phone number must be "1" followed by exactly ten digits: "12345678901" passes,
            // "2345678901" and "1234567890" fail.
            case R.id.tv_getCode:
                String phone = etPhone.getText().toString().trim();
                if (MyUtils.isStringEmpty(phone)) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (!phone.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                //开始倒计时并发送验证码
                startTime = 60;
                // The first tick comes after 300 ms. The countdown starts even if getSmsCode then
                // returns early because the network is unavailable.
                Message message = handler.obtainMessage(5);
                handler.sendMessageDelayed(message, 300);
                getSmsCode(phone);
                break;
            // Switches between the two checkbox images and keeps isCheck in step with the image
            // shown.
            case R.id.iv_check:
                if (isCheck == 0) {
                    ivCheck.setImageResource(R.mipmap.choice_2);
                    isCheck = 1;
                } else {
                    ivCheck.setImageResource(R.mipmap.choice_1);
                    isCheck = 0;
                }
                break;
            // Both agreement links open AgreementActivity; the "type" extra is "1" for tv_doc and
            // "2" for tv_secret_doc.
            case R.id.tv_doc:
                Intent intent0 = new Intent(this, AgreementActivity.class);
                intent0.putExtra("type", "1");
                startActivity(intent0);
                break;
            case R.id.tv_secret_doc:
                Intent intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            // Captures the inputs into fields because the upload callbacks and submit() read them
            // later. Checks run in this order: name, ID number, level, ID-card photo, personal
            // photo, phone, code, agreement.
            case R.id.tv_submit:
                name = etName.getText().toString().trim();
                number = etNumber.getText().toString().trim();
                phoneLogin = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (MyUtils.isStringEmpty(name)) {
                    ToastUtils.showToast("姓名不能为空");
                    return;
                }
                if (MyUtils.isStringEmpty(number)) {
                    ToastUtils.showToast("身份证号码不能为空");
                    return;
                }
                // Checks only the character layout of an 18-character ID: six digits with a
                // non-zero first digit, a four-digit year with a non-zero first digit, month and
                // day fields, three digits, and a final digit or X/x.
                if (!number.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")) {
                    ToastUtils.showToast("请输入正确的身份证号码");
                    return;
                }
                // Builds a 0/1 string from the selection state of every child in both level rows.
                // It is used only to test that at least one child is selected, e.g. "000010"
                // passes and "000000" fails.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < llLevel.getChildCount(); i++) {
                    View cc = llLevel.getChildAt(i);
                    if (cc.isSelected()) {
                        stringBuilder.append("1");
                    } else {
                        stringBuilder.append("0");
                    }
                }
                for (int i = 0; i < llLevel1.getChildCount(); i++) {
                    View cc = llLevel1.getChildAt(i);
                    if (cc.isSelected()) {
                        stringBuilder.append("1");
                    } else {
                        stringBuilder.append("0");
                    }
                }
                if (!stringBuilder.toString().contains("1")) {
                    ToastUtils.showToast("请选择级别");
                    return;
                }
                if (MyUtils.isStringEmpty(pathCard01)) {
                    ToastUtils.showToast("请选择身份证照片");
                    return;
                }
                if (MyUtils.isStringEmpty(pathPicture)) {
                    ToastUtils.showToast("请选择个人证件照");
                    return;
                }
                if (MyUtils.isStringEmpty(phoneLogin)) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (!phoneLogin.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if (MyUtils.isStringEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                // When the agreement is not accepted, a prompt dialog is shown instead of a toast
                // and nothing is uploaded.
                if (isCheck == 0) {
                    promptBoxDialog.setTitle("温馨提示");
                    promptBoxDialog.setContent("请阅读并同意《用户协议》及《隐私协议》");
                    promptBoxDialog.show();
                    return;
                }
                // Starts the chain with the personal photo; the ID-card upload and the final
                // submit follow from its success callback.
                upLoadPicture(pathPicture);
                break;
        }
    }

    /**
     * Skips duplicates, so "1" is stored once even when several of levels 1 to 4 are selected.
     */
    private void addDanceType(String value) {
        if (danceTypeList != null && !danceTypeList.contains(value)) {
            danceTypeList.add(value);
        }
    }

    /**
     * Removes the first match; because addDanceType never adds duplicates, that is the only one.
     */
    private void removeDanceType(String value) {
        if (danceTypeList != null)
            danceTypeList.remove(value);
    }

    /**
     * Called after a level 1 to 4 view has been deselected; "1" is kept while any of those four is
     * still selected.
     */
    private void removeLevelType() {
        if (!tvLevel1.isSelected() && !tvLevel2.isSelected() && !tvLevel3.isSelected() && !tvLevel4.isSelected())
            removeDanceType("1");
    }

    /**
     * Asks for camera, read-storage and write-storage permissions through HiPermission. onFinish
     * opens a single-photo picker whose result comes back to onActivityResult; onClose, onDeny and
     * onGuarantee do nothing, so the picker does not open from those paths.
     */
    private void reqPermission(final boolean isCarama) {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissions.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储", R.drawable.permission_ic_storage));

        HiPermission.create(this)
                .title("权限提醒")
                .permissions(permissions)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .msg("为了您正常使用,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        FilePickerBuilder.getInstance()
                                .setMaxCount(1) //选择的最多个数
                                .enableCameraSupport(isCarama) //是否拍照
                                .enableDocSupport(false)
                                .setActivityTheme(R.style.PhotoTheme) //主题配置,不设置就是标准主题
                                .pickPhoto(GoldTeacherRegisterActivity.this);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    /**
     * Which slot the next picker result fills, TYPE_PICTURE or TYPE_CARD01; it stays 0 until a
     * photo view is tapped, so a result before that matches neither.
     */
    private int imageType;

    /**
     * Clears the old paths on every result. Only an OK photo-picker result with data installs new
     * paths. Otherwise the list is empty or null, the add methods return early, and the image
     * picked before stays in place. requireNonNull throws if the SELECTED_PHOTOS extra is missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPaths != null) photoPaths.clear();
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            photoPaths = new ArrayList<>();
            photoPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS")));
        }
        if (imageType == TYPE_CARD01) {
            addThemToViewCard01(photoPaths);
        }
        if (imageType == TYPE_PICTURE) {
            addThemToViewPicture(photoPaths);
        }
    }

    /**
     * Keeps the first picked path as the ID-card path and shows it in ivCard with Glide.
     */
    private void addThemToViewCard01(ArrayList<String> p) {
        if (p == null || p.size() == 0) return;
        pathCard01 = p.get(0);
        Glide.with(this).load(pathCard01).into(ivCard);
    }

    /**
     * Keeps the first picked path as the personal-photo path and shows it in ivPicture with Glide.
     */
    private void addThemToViewPicture(ArrayList<String> p) {
        if (p == null || p.size() == 0) return;
        pathPicture = p.get(0);
        Glide.with(this).load(pathPicture).into(ivPicture);
    }

    /**
     * Shows the HUD and compresses the file only when it is over 1024*1024 = 1,048,576 bytes. If
     * compression throws, the original file is sent. It posts a multipart form with the signed
     * parameters and the file under "file"; on a "0" code it stores the returned id and goes on to
     * the ID-card upload.
     */
    private void upLoadPicture(String filePath) {
        ProgressDialogUtils.show(kProgressHUD, this);
        File file = new File(filePath);
        try {
            if (MyUtils.getFileSize(file) > 1024 * 1024) {
                file = new Compressor(this).compressToFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fileName = file.getName();
        Map<String, String> params = SystemParamsUtils.getInstance().getSystemParams(this);
        params.put("dictPid", "1185104922564284418");
        params.put("dictValue", "2");
        params.put("dictName", "证件照");
        // Any sign entry from getSystemParams is dropped before getSignParams builds the map that
        // is actually sent.
        params.remove("sign");
        Map<String, String> maps = SignUtils.getSignParams(params);
        PostFormBuilder post = OkHttpUtils.post();
        PostFormBuilder builder = post.url("https://203.0.113.1/jkt-api/upload");
        builder.params(maps);
        builder.addFile("file", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error ends the chain: the HUD is dismissed and the exception
                        // message is shown in the prompt.
                        ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterActivity.this);
                        promptBoxDialog.setTitle("提交失败");
                        promptBoxDialog.setContent("服务器忙,个人证件照上传失败 " + e.getMessage());
                        promptBoxDialog.show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("upload_response", response);
                        UpLoad upLoad = new com.google.gson.Gson().fromJson(response, UpLoad.class);
                        // Success needs a non-null parsed object and a code of exactly "0";
                        // anything else dismisses the HUD and shows the server message, or an
                        // empty one when parsing gave null.
                        if (upLoad != null && upLoad.getCode() != null && upLoad.getCode().equals("0")) {
                            pictureId = upLoad.getResult().getId();
                            upLoadCard01(pathCard01);
                        } else {
                            ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterActivity.this);
                            promptBoxDialog.setTitle("提交失败");
                            promptBoxDialog.setContent("个人证件照上传失败 " + (upLoad != null ? upLoad.getMessage() : ""));
                            promptBoxDialog.show();
                        }
                    }
                });
    }

    /**
     * Same request as upLoadPicture with different dict fields, but it always runs the compressor
     * whatever the size and catches only IOException. It shows the already-visible HUD again. On a
     * "0" code it stores card01Id and calls submit().
     */
    private void upLoadCard01(String filePath) {
        ProgressDialogUtils.show(kProgressHUD, this);
        File file = new File(filePath);
        try {
            file = new Compressor(this).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String fileName = file.getName();
        Map<String, String> params = SystemParamsUtils.getInstance().getSystemParams(this);
        params.put("dictPid", "1185104922564284418");
        params.put("dictValue", "4");
        params.put("dictName", "身份证正面");
        params.remove("sign");
        Map<String, String> maps = SignUtils.getSignParams(params);
        PostFormBuilder post = OkHttpUtils.post();
        PostFormBuilder builder = post.url("https://203.0.113.1/jkt-api/upload");
        builder.params(maps);
        builder.addFile("file", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterActivity.this);
                        promptBoxDialog.setTitle("提交失败");
                        promptBoxDialog.setContent("服务器忙,身份证正面上传失败 " + e.getMessage());
                        promptBoxDialog.show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("upload_response", response);
                        UpLoad upLoad = new com.google.gson.Gson().fromJson(response, UpLoad.class);
                        // card01Id must be set before submit() runs, because submit() reads it
                        // straight from the field.
                        if (upLoad != null && upLoad.getCode() != null && upLoad.getCode().equals("0")) {
                            card01Id = upLoad.getResult().getId();
                            submit();
                        } else {
                            ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterActivity.this);
                            promptBoxDialog.setTitle("提交失败");
                            promptBoxDialog.setContent("身份证正面上传失败 " + (upLoad != null ? upLoad.getMessage() : ""));
                            promptBoxDialog.show();
                        }
                    }
                });
    }

    /**
     * Joins the type codes with a trailing comma, e.g. ["1","3"] becomes "1,3,". An empty list
     * gives "", so the danceType key is left out. It sends the captured form values and both image
     * ids.
     */
    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        if (danceTypeList != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < danceTypeList.size(); i++) {
                stringBuilder.append(danceTypeList.get(i));
                stringBuilder.append(",");
            }
            if (!MyUtils.isStringEmpty(stringBuilder.toString()))
                map.put("danceType", stringBuilder.toString());
        }
        map.put("name", name);
        map.put("IdCard", number);
        map.put("phone", phoneLogin);
        map.put("code", code);
        map.put("idCardImg", card01Id);
        map.put("idPicture", pictureId);
        BaseHttpUtils.post(this, "https://203.0.113.1/jkt-api/gold_teacher_register", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Only dismisses the HUD; no prompt is shown here.
                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterActivity.this);
            }

            @Override
            public void onResponse(String response) {
                GoldTeacherRegisterBean bean = new Gson().fromJson(response, GoldTeacherRegisterBean.class);
                // On code "0" it saves the phone, the returned uuid and the role through SPUtils,
                // sets the push alias to the phone with sequence 0, and opens the next
                // registration screen with the ID number. The HUD is not dismissed on this path.
                if (bean != null && bean.getCode() != null && bean.getCode().equals("0")) {
                    bean.getResult().getPassword();
                    String uuid = bean.getResult().getUuid();
                    SPUtils.put(GoldTeacherRegisterActivity.this, "SP_LOGIN_NAME", phoneLogin);
                    SPUtils.put(GoldTeacherRegisterActivity.this, "SP_LOGIN_UUID", uuid);
                    SPUtils.put(GoldTeacherRegisterActivity.this, "SP_ROLE", "金牌培训师");
                    JPushInterface.setAlias(GoldTeacherRegisterActivity.this, 0, phoneLogin);

                    Intent intent = new Intent(GoldTeacherRegisterActivity.this, GoldTeacherRegisterOtherDataActivity.class);
                    intent.putExtra("number", number);
                    startActivity(intent);
                } else {
                    // A non-"0" code dismisses the HUD and shows the server message, or an empty
                    // prompt when parsing gave null.
                    ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterActivity.this);
                    promptBoxDialog.setTitle("提交失败");
                    promptBoxDialog.setContent(bean != null ? bean.getMessage() : "");
                    promptBoxDialog.show();
                }
            }
        });
    }


    /**
     * Checks the network first and shows a toast when it is down. Otherwise it posts the phone as
     * "user". A non-"0" code toasts the server message, and a response that is not JSON toasts a
     * generic retry message.
     */
    private void getSmsCode(String phone) {
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast("网络异常,请检查网络状态");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user", phone);
        BaseHttpUtils.post(this, "https://203.0.113.1/jkt-api/send_mobile_code", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // This local code shadows the field, so the SMS code the user types is not
                    // overwritten by the response.
                    String code = obj.getString("code");
                    if (!code.equals("0")) {
                        ToastUtils.showToast("获取验证码失败:" + obj.get("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("获取验证码失败,请稍后重试");
                }
            }
        });
    }

    /**
     * Removes pending countdown ticks so the handler does not update tvGetCode after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(5);
    }
}
