/*
 * Collects an identity profile for a user entering from Hong Kong, Macau, Taiwan or abroad (name,
 * region, document type and number, gender, birthday and a document photo) and posts it to a
 * profile update endpoint. onCreate binds the views, sends every clickable row to onViewClicked,
 * and builds a submit dialog and a discard confirmation. Name, number and region come back through
 * onActivityResult from editor and list screens; the photo comes from a file picker that opens
 * after a permission prompt. submit validates the shown values, and the dialog's confirm runs
 * isUploadPhoto, which uploads a newly picked photo before calling submitData.
 */
package com.bradalio.jkt.view.activity.user;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.Callback;
import com.bradalio.jkt.custom.ConfirmDialog;
import com.bradalio.jkt.custom.CustomRadiobuttonDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.UpLoad;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.EditTextActivity;
import com.bradalio.jkt.view.activity.common.TypeListActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * 设置资料
 */
public class UserDataAbroadActivity extends BaseActivity {
    LinearLayout llBack;
    TextView tvCountry;
    ImageView ivCountry;
    RelativeLayout llCountry;
    TextView tvName;
    ImageView ivName;
    RelativeLayout llName;
    TextView tvGender;
    ImageView ivGender;
    RelativeLayout llGender;
    TextView tvCardtype;
    ImageView ivCardtype;
    RelativeLayout llCardtype;
    TextView tvCardId;
    ImageView ivCardId;
    RelativeLayout llCardId;
    TextView tvBirthday;
    ImageView ivBirthday;
    RelativeLayout llBirthday;
    TextView tvPassport;
    ImageView ivPassport;
    TextView tvSubmit;
    /**
     * Shown from the back row and from the back key after an edit; a callback value of 1 only
     * dismisses it, and any other value finishes the activity.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Set to "1" whenever an editing row is tapped; onKeyDown uses it to choose between asking for
     * confirmation and finishing at once.
     */
    private String isUpdate;
    /**
     * onActivityResult matches these codes only when the result code is 2.
     */
    private static final int REQUEST_CODE_NAME = 1;
    private static final int REQUEST_CODE_CARDID = 4;
    private static final int REQUEST_CODE_COUNTRY = 6;
    /**
     * Submit dialog, built once in onCreate and shown by submit after every check passes.
     */
    private Dialog dialog;
    private String name;
    private String birthday;
    private String cardId;
    /**
     * Derived in submit from the gender label: "男" gives "0", any other non-empty label gives "1".
     */
    private String genderId;//性别id
    private KProgressHUD kProgressHUD;
    private PromptBoxDialog promptBoxDialog;
    /**
     * Paths returned by the photo picker; cleared on every activity result and rebuilt only for a
     * successful pick.
     */
    private ArrayList<String> photoPaths;
    /**
     * File path returned by a successful upload; submit accepts it, like passPortPath, as proof
     * that a photo exists.
     */
    private String passport;//登港通行证
    /**
     * Local path of the picked photo; when non-empty, isUploadPhoto uploads it before submitting.
     */
    private String passPortPath;
    /**
     * Upload id of the photo; submitData sends it only when non-empty.
     */
    private String passportId;//登港通行证id
    private String type;//type==1代表港澳台入境，type==2代表外国入境
    /**
     * Set only when a region is chosen: "3" for the three permit regions, "2" for all others.
     */
    private String idTypeId;//证件类型id
    /**
     * Region id taken from the list screen's "id" extra and sent as nationality_id.
     */
    private String countryId;//地区id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before any findViewById call, because each lookup searches the
        // inflated content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherdata_adroad);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvCountry = (TextView) findViewById(R.id.tv_country);
        ivCountry = (ImageView) findViewById(R.id.iv_country);
        llCountry = (RelativeLayout) findViewById(R.id.ll_country);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivName = (ImageView) findViewById(R.id.iv_name);
        llName = (RelativeLayout) findViewById(R.id.ll_name);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        ivGender = (ImageView) findViewById(R.id.iv_gender);
        llGender = (RelativeLayout) findViewById(R.id.ll_gender);
        tvCardtype = (TextView) findViewById(R.id.tv_cardtype);
        ivCardtype = (ImageView) findViewById(R.id.iv_cardtype);
        llCardtype = (RelativeLayout) findViewById(R.id.ll_cardtype);
        tvCardId = (TextView) findViewById(R.id.tv_cardId);
        ivCardId = (ImageView) findViewById(R.id.iv_cardId);
        llCardId = (RelativeLayout) findViewById(R.id.ll_cardId);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        ivBirthday = (ImageView) findViewById(R.id.iv_birthday);
        llBirthday = (RelativeLayout) findViewById(R.id.ll_birthday);
        tvPassport = (TextView) findViewById(R.id.tv_passport);
        ivPassport = (ImageView) findViewById(R.id.iv_passport);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // All eight listeners delegate to onViewClicked, which branches on the clicked view's id.
        findViewById(R.id.iv_passport).setOnClickListener(new View.OnClickListener() {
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
        findViewById(R.id.ll_cardId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_country).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_gender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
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
        // The "type" extra picks the initial document labels; a value other than "1" or "2" leaves
        // the layout's own text.
        type = getIntent().getStringExtra("type");
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");
        promptBoxDialog = new PromptBoxDialog(this);
        switch (type) {
            case "1":
                tvCardtype.setText("港澳台居民来往大陆通行证");
                tvPassport.setText("上传港澳台居民来往大陆通行证");
                break;
            case "2":
                tvCardtype.setText("护照");
                tvPassport.setText("上传护照");
                break;
        }
        // The dialog's data button dismisses it and starts the upload-or-submit chain; the close
        // icon only dismisses it.
        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_submit, null);
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(viewDialog);
        TextView tvData = (TextView) viewDialog.findViewById(R.id.tv_data);
        ImageView ivDismiss = (ImageView) viewDialog.findViewById(R.id.iv_dismiss);
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isUploadPhoto();
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmDialog = new ConfirmDialog(this, new Callback() {
            @Override
            public void callback(int msg) {
                if (msg == 1) {
                    confirmDialog.dismiss();
                } else {
                    ActivityManagerUtils.getInstance().finishActivity(UserDataAbroadActivity.this);
                }
            }
        });
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setContent("是否放弃本次编辑");
        confirmDialog.setSureText("继续");
        confirmDialog.setCancleText("放弃");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is handled; returning true consumes it so the
        // default back handling does not also finish the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!MyUtils.isStringEmpty(isUpdate)) {
                confirmDialog.show();
            } else {
                ActivityManagerUtils.getInstance().finishActivity(UserDataAbroadActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each editing branch marks isUpdate before opening its editor; the back row shows the
     * confirmation whether or not anything was edited.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                confirmDialog.show();
                break;
            case R.id.ll_name:
                //姓名
                isUpdate = "1";
                // The current text is passed so the editor starts from the shown value; the result
                // returns under REQUEST_CODE_NAME.
                intent = new Intent(UserDataAbroadActivity.this, EditTextActivity.class);
                intent.putExtra("type", "name");
                intent.putExtra("text", tvName.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_NAME);
                break;
            case R.id.ll_country:
                //地区
                isUpdate = "1";
                // The list type follows the entry type: "1" asks for country_gat and "2" for
                // country_abroad; any other type sends no "type" extra.
                intent = new Intent(UserDataAbroadActivity.this, TypeListActivity.class);
                if (type.equals("1")) {
                    intent.putExtra("type", "country_gat");
                }
                if (type.equals("2")) {
                    intent.putExtra("type", "country_abroad");
                }
                startActivityForResult(intent, REQUEST_CODE_COUNTRY);
                break;
            case R.id.ll_gender:
                //性别
                isUpdate = "1";
                // The gender choice only writes the label; submit converts that label into
                // genderId.
                CustomRadiobuttonDialog.Builder dialogBuilder = new CustomRadiobuttonDialog.Builder(UserDataAbroadActivity.this);
                dialogBuilder.setTitle("选择性别");
                dialogBuilder.setBtnOneText("男", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvGender.setText("男");
                        dialog.dismiss();
                    }
                });
                dialogBuilder.setBtnTwoText("女", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvGender.setText("女");
                        dialog.dismiss();
                    }
                });
                dialogBuilder.create().show();
                break;
            case R.id.ll_birthday:
                //出生年月
                isUpdate = "1";
                // Both calendars start at the current moment; startDate is then moved to 1 January
                // 1900 (month 0 is January), so only dates from 1900 up to today can be chosen.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(1900, 0, 1); //设置时间
                TimePickerView birthdayOption = new TimePickerView.Builder(UserDataAbroadActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // A date of 5 March 1990 is shown as "1990-03-05", and submit later sends
                        // that text as birthday.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String contents = format.format(date);
                        tvBirthday.setText(contents);
                    }
                }).setRangDate(startDate, endDate).isCenterLabel(false)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setSubmitColor(Color.parseColor("#DD3D27"))
                        .setCancelColor(Color.parseColor("#222222"))
                        .build();
                // A new picker is built on each tap, and it always opens on today's date, not on
                // the date shown before.
                birthdayOption.setDate(Calendar.getInstance());//弹出选择器时重新设置为当前时间
                birthdayOption.show();
                break;
            case R.id.ll_cardId:
                //证件号码
                isUpdate = "1";
                intent = new Intent(UserDataAbroadActivity.this, EditTextActivity.class);
                intent.putExtra("type", "cardid");
                intent.putExtra("text", tvCardId.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_CARDID);
                break;
            case R.id.tv_submit:
                //保存
                submit();
                break;
            // The photo row marks an edit and then asks for permissions; the picker opens only
            // once the permission flow finishes.
            case R.id.iv_passport:
                //护照
                isUpdate = "1";
                reqPermission();
                break;
        }
    }

    /**
     * 权限申请
     */
    private void reqPermission() {
        // Asks for camera, read storage and write storage, each with its own label and icon in the
        // permission prompt.
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("权限提醒")
                .permissions(permissonItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("为了您正常使用,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    // Closing the prompt does nothing, so the picker does not open.
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        // Limits the pick to one photo with camera and document support off; the
                        // chosen path returns through onActivityResult under
                        // FilePickerConst.REQUEST_CODE_PHOTO.
                        FilePickerBuilder.getInstance().setMaxCount(1)
                                .enableCameraSupport(false)
                                .enableDocSupport(false)
                                .setActivityTheme(R.style.PhotoTheme)
                                .pickPhoto(UserDataAbroadActivity.this);
                    }

                    // Per-permission callbacks do nothing; only onFinish starts the picker.
                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }


    /**
     * Fields are checked in screen order, and the first empty one shows a toast and stops; name,
     * cardId, genderId and birthday are stored in fields for submitData.
     */
    private void submit() {
        //姓名
        name = tvName.getText().toString();
        if (MyUtils.isStringEmpty(name)) {
            ToastUtils.showToast("请设置姓名");
            return;
        }
        //地区
        String country = tvCountry.getText().toString();
        if (MyUtils.isStringEmpty(country)) {
            ToastUtils.showToast("请选择地区");
            return;
        }
        //证件类型
        String cardType = tvCardtype.getText().toString();
        if (MyUtils.isStringEmpty(cardType)) {
            ToastUtils.showToast("请设置证件类型");
            return;
        }
        //证件号码
        cardId = tvCardId.getText().toString();
        if (MyUtils.isStringEmpty(cardId)) {
            ToastUtils.showToast("请设置证件号码");
            return;
        }
        //性别
        String sex = tvGender.getText().toString();
        if (MyUtils.isStringEmpty(sex)) {
            ToastUtils.showToast("请设置性别");
            return;
        }
        // For example, "女" maps to "1"; any label other than "男" also gives "1".
        if (sex.equals("男")) {
            genderId = "0";
        } else {
            genderId = "1";
        }
        //出生年月
        birthday = tvBirthday.getText().toString();
        if (MyUtils.isStringEmpty(birthday)) {
            ToastUtils.showToast("请设置出生年月");
            return;
        }
        // A photo is required only when the document label matches one of the two known texts and
        // neither an uploaded path nor a picked path exists.
        if (!MyUtils.isStringEmpty(cardType) && cardType.equals("护照") &&
                MyUtils.isStringEmpty(passport) && MyUtils.isStringEmpty(passPortPath)) {
            ToastUtils.showToast("请选择护照照片");
            return;
        }
        if (!MyUtils.isStringEmpty(cardType) && cardType.equals("港澳台居民来往大陆通行证") &&
                MyUtils.isStringEmpty(passport) && MyUtils.isStringEmpty(passPortPath)) {
            ToastUtils.showToast("请上传港澳台居民来往大陆通行证照片");
            return;
        }
        // Passing every check only opens the submit dialog; nothing is sent until its data button
        // is tapped.
        dialog.show();
    }

    /**
     * The upload comes first because submitData needs passportId, which is set only in the
     * upload's success callback, which then calls submitData itself.
     */
    private void isUploadPhoto() {
        if (!MyUtils.isStringEmpty(passPortPath)) {
            upLoadPassPort(passPortPath);
        } else {
            submitData();
        }
    }

    private void submitData() {
        // Keys are put as they stand, so a field never set, such as idTypeId before a region is
        // chosen, goes in as null.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("gender", genderId);
        params.put("birthday", birthday);
        //证件类型
        params.put("id_type_id", idTypeId);
        //证件号码
        params.put("id_number", cardId);
        // Without an upload id the passport key is left out of the request entirely.
        if (!MyUtils.isStringEmpty(passportId)) {
            params.put("passport", passportId);//港澳通行证照片id
        }
        //地区id
        params.put("nationality_id", countryId);
        // Success and failure are decided from the response body's "code", not from the HTTP
        // result.
        BaseHttpUtils.post(this, "https://203.0.113.1/jkt-api/teacher_update", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    // A "code" of "0" means success; any other value shows the server's "message"
                    // in the prompt box and keeps the screen open.
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if (MyUtils.isStringEmpty(code) || !code.equals("0")) {
                        promptBoxDialog.setTitle("资料修改失败");
                        promptBoxDialog.setContent(jsonObject.getString("message"));
                        promptBoxDialog.show();
                    } else {
                        ToastUtils.showToast("资料修改成功");
                        // On success, "1" is stored under SP_IS_REAL_NAME and "0" under
                        // SP_DATA_IS_REFRESH before the activity is closed.
                        SPUtils.put(UserDataAbroadActivity.this, "SP_IS_REAL_NAME", "1");
                        SPUtils.put(UserDataAbroadActivity.this, "SP_DATA_IS_REFRESH", "0");
                        ActivityManagerUtils.getInstance().finishActivity(UserDataAbroadActivity.this);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks "code" or "message", lands here and
                    // shows a generic failure with the exception text.
                    e.printStackTrace();
                    promptBoxDialog.setTitle("资料修改失败");
                    promptBoxDialog.setContent("系统异常，请稍后重试。" + e.getMessage());
                    promptBoxDialog.show();
                }
            }
        });
    }

    private void upLoadPassPort(String path) {
        // The progress HUD is shown before the request, and both callbacks dismiss it first.
        final File file = new File(path);
        ProgressDialogUtils.show(kProgressHUD, UserDataAbroadActivity.this);
        String fileName = file.getName();
        // The upload form starts from the shared system parameters and then adds the login uuid,
        // defaulting to "", with the fixed dictionary fields.
        Map<String, String> params = SystemParamsUtils.getInstance().getSystemParams(this);
        //uuid
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        params.put("uuid", uuid);
        params.put("dictPid", "1191224604111388674");
        params.put("dictValue", "2");
        params.put("dictName", "护照");
        //移除form中原有的签名
        params.remove("sign");
        // Signing runs after every key is in place and the old "sign" is removed, so the new
        // signature covers only the final map.
        Map<String, String> resultParams = SignUtils.getSignParams(params);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://203.0.113.1/jkt-api/upload");
        // Sent as a multipart form with the picked file under the field "file", keeping its
        // on-disk name.
        postFormBuilder.params(resultParams)
                .addFile("file", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the server-busy prompt with the exception
                        // message appended; "" guards the log against a null message.
                        ProgressDialogUtils.dismiss(kProgressHUD, UserDataAbroadActivity.this);
                        Log.e("error", e.getMessage() + "");
                        promptBoxDialog.setTitle("照片上传失败");
                        promptBoxDialog.setContent("服务器忙，请稍后重试。" + e.getMessage());
                        promptBoxDialog.show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD, UserDataAbroadActivity.this);
                        Log.e("response", response);
                        Gson gson = new Gson();
                        // The body is read into UpLoad; code "0" stores the returned path and id
                        // and goes straight on to submitData, and any other code shows the
                        // server's message.
                        UpLoad upload = gson.fromJson(response, UpLoad.class);
                        if (upload.getCode().equals("0")) {
                            passport = upload.getResult().getFilePath();
                            passportId = upload.getResult().getId();
                            submitData();

                        } else {
                            promptBoxDialog.setTitle("照片上传失败");
                            promptBoxDialog.setContent(upload.getMessage());
                            promptBoxDialog.show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editor and list screens report success with result code 2; other codes skip this block.
        if (resultCode == 2) {
            switch (requestCode) {
                case REQUEST_CODE_NAME:
                    // This local name shadows the field; the field is set only later in submit,
                    // from the label.
                    String name = data.getStringExtra("text");
                    tvName.setText(name);
                    break;
                case REQUEST_CODE_CARDID:
                    String cardId = data.getStringExtra("text");
                    tvCardId.setText(cardId);
                    break;
                case REQUEST_CODE_COUNTRY:
                    String country = data.getStringExtra("text");
                    // The region id is stored along with its label so submitData can send it.
                    countryId = data.getStringExtra("id");
                    tvCountry.setText(country);
                    // Changing the region clears the document number, because the document type
                    // may change with it.
                    tvCardId.setText("");
                    // These three region labels choose the travel permit (id "3"); every other
                    // region chooses the passport (id "2").
                    if (country.equals("中国香港") || country.equals("中国澳门") || country.equals("中国台湾")) {
                        tvCardtype.setText("港澳台居民来往大陆通行证");
                        tvPassport.setText("上传港澳台居民来往大陆通行证");
                        idTypeId = "3";
                    } else {
                        tvCardtype.setText("护照");
                        tvPassport.setText("上传护照");
                        idTypeId = "2";
                    }
                    break;
            }
        }
        // Any result clears the previous picker list, so it never keeps paths from an earlier
        // pick.
        if (photoPaths != null) {
            photoPaths.clear();
        }
        // Only a successful picker result with data rebuilds the list; requireNonNull throws if
        // the SELECTED_PHOTOS extra is missing.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            //添加证件照片
            photoPaths = new ArrayList<>();
            photoPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS")));

        }
        // Called for every result; after a name edit the list is empty, so passPortPath and the
        // preview keep the earlier photo.
        addThemToPassPortView(photoPaths);

    }

    private void addThemToPassPortView(ArrayList<String> paths) {
        // Only the first path is used, matching the picker's limit of one; it becomes the upload
        // source and is loaded into the preview with Glide.
        if (paths != null && paths.size() > 0) {
            passPortPath = paths.get(0);
            Glide.with(this).load(paths.get(0)).into(ivPassport);
        }
    }
}
