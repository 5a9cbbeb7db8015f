/*
 * Runs a teacher's sign-up for one training class. It shows the class details from the launching
 * Intent and collects an ID photo, a certificate photo when the class needs one, and a nation when
 * the class needs one. onViewClicked checks the inputs and starts a chain: isUploadPhoto picks the
 * first pending upload, upLoadPic moves on to upLoadCerPic or submit, and upLoadCerPic ends in
 * submit. Each upload stores the returned server path in pictureUrl or cerUrl, and submit sends
 * those fields. The shared field imageType records which image was tapped, so onActivityResult can
 * send the picked file to the right view, cropping the photo with UCrop when its ratio is not near
 * 66:100.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.NormalTeacherTrainClass;
import com.bradalio.jkt.model.UpLoad;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.TypeListActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhy.http.okhttp.OkHttpUtils;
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

public class TeacherSignUpActivity extends BaseActivity {

    ImageView ivCer;
    ImageView ivPhoto;
    TextView tvNext;
    LinearLayout llCer;
    LinearLayout llDanceType;
    TextView tvTrainid;
    TextView tvPerson;
    TextView tvPhone;
    TextView tvTraintime;
    TextView tvTrainaddress;
    TextView tvNation;
    ImageView ivNation;
    TextView tvLevel;
    TextView tvPhotoNote;
    TextView tvType;
    TextView tvTrainorg;
    RelativeLayout llNation;
    LinearLayout llBack;
    TextView tvTitle;
    TextView tvOrgaTitle;
    TextView tvDanceTypeTitle;
    /**
     * Values stored in imageType. onActivityResult treats any value other than TYPE_PHOTO as the
     * certificate, including the initial 0 before any image is tapped.
     */
    private static final int TYPE_PHOTO = 2;
    private static final int TYPE_CER = 3;
    /**
     * Class number from the "number" extra. It is shown on screen and is the one key that submit
     * always posts.
     */
    private String number;
    /**
     * Paths returned by the file picker. onActivityResult clears the list on every result and
     * refills it only after a successful pick.
     */
    private ArrayList<String> photoPaths;
    /**
     * Set just before the permission and picker flow starts, and read when the picker result comes
     * back.
     */
    private int imageType;
    private KProgressHUD kProgressHUD;
    /**
     * "1" means the certificate row is shown and a certificate is required before submitting.
     */
    private String iaNeedUploadPic;
    /**
     * "0" means the nation row is shown and a nation must be chosen before submitting.
     */
    private String isChina;
    /**
     * Server-side paths. They start from the class data, which may already hold earlier uploads,
     * and are replaced by upload responses. A non-empty value lets validation pass without a new
     * pick.
     */
    private String pictureUrl;
    private String cerUrl;
    /**
     * Local files chosen in this session. A non-empty value makes isUploadPhoto upload that file
     * before submit.
     */
    private String picturePath;
    private String cerPath;
    /**
     * Starts as the bean's nation. On submit it is re-read from tvNation only when the nation row
     * applies, and it is sent whenever it is non-empty.
     */
    private String nation;
    private PromptBoxDialog promptBoxDialog;
    /**
     * Request code for the nation list. onActivityResult also expects result code 2 from that
     * screen.
     */
    private static final int REQUEST_CODE_NATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normalteacherpxbm4);

        llBack = findViewById(R.id.ll_back);
        tvTrainid = findViewById(R.id.tv_trainid);
        tvTraintime = findViewById(R.id.tv_traintime);
        tvTrainorg = findViewById(R.id.tv_trainorg);
        tvTrainaddress = findViewById(R.id.tv_trainaddress);
        tvPerson = findViewById(R.id.tv_person);
        tvPhone = findViewById(R.id.tv_phone);
        tvLevel = findViewById(R.id.tv_level);
        tvNation = findViewById(R.id.tv_nation);
        ivNation = findViewById(R.id.iv_nation);
        llNation = findViewById(R.id.ll_nation);
        ivPhoto = findViewById(R.id.iv_photo);
        tvPhotoNote = findViewById(R.id.tv_photo_note);
        ivCer = findViewById(R.id.iv_cer);
        llCer = findViewById(R.id.ll_cer);
        tvNext = findViewById(R.id.tv_next);
        tvTitle = findViewById(R.id.tv_title);
        tvType = findViewById(R.id.tv_type);
        tvOrgaTitle = findViewById(R.id.tv_orga_title);
        tvDanceTypeTitle = findViewById(R.id.tv_dance_type_title);
        llDanceType = findViewById(R.id.ll_dance_type);
        // All five clickable views share onViewClicked, which switches on the view id.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_cer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_nation).setOnClickListener(new View.OnClickListener() {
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
        // One HUD is created here and reused: each upload shows it and each upload callback
        // dismisses it.
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");
        promptBoxDialog = new PromptBoxDialog(this);
        Spanned html;
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24. Older
        // devices use the single-argument form with the same markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml("<p>要求:</p><p>1、本人近期正面、免冠、蓝底证件电子照片。</p><p>2、照片应当清晰完整，显示双肩、双耳，露双眉，不得上传全身照、风景照、生活照、艺术照、侧面照、不规则手机照等，不得对照片内容进行拉伸处理。</p><p>3、不得带有白边，黑边，反光等。</p>", Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml("<p>要求:</p><p>1、本人近期正面、免冠、蓝底证件电子照片。</p><p>2、照片应当清晰完整，显示双肩、双耳，露双眉，不得上传全身照、风景照、生活照、艺术照、侧面照、不规则手机照等，不得对照片内容进行拉伸处理。</p><p>3、不得带有白边，黑边，反光等。</p>");
        }
        tvPhotoNote.setText(html);
        // Runs after every view lookup, because initData writes into those views.
        initData();
    }

    private void initData() {
        // Extras expected: "number", a serializable "resultBean", and an optional "levelRepeat"
        // flag.
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        tvTrainid.setText(number);
        NormalTeacherTrainClass.ResultBean resultBean = (NormalTeacherTrainClass.ResultBean) intent.getSerializableExtra("resultBean");
        String levelRepeat = intent.getStringExtra("levelRepeat");
        // "1" means the same level was already signed up for. The confirm button only closes the
        // dialog and continues; the cancel button also finishes this screen.
        if (levelRepeat != null && levelRepeat.equals("1")) {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_submit_cancel, null);
            TextView tvNote = (TextView) inflate.findViewById(R.id.tv_note);
            TextView tvData = (TextView) inflate.findViewById(R.id.tv_data);
            TextView tvDismiss = (TextView) inflate.findViewById(R.id.tv_dismiss);
            tvNote.setText("此报名级别与之前已报名级别重复，是否继续报名？");
            Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(inflate);
            dialog.show();
            tvData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ActivityManagerUtils.getInstance().finishActivity(TeacherSignUpActivity.this);
                }
            });
        }
        // With no bean, the flags stay null. Validation then skips the nation and certificate
        // checks but still demands a photo.
        if (resultBean != null) {
            tvTraintime.setText(resultBean.getTrain_date());
            tvTrainaddress.setText(resultBean.getAddress());
            tvPerson.setText(resultBean.getResponsible_person());
            tvPhone.setText(resultBean.getResponsible_phone());
            tvLevel.setText(resultBean.getTrainLevelName());
            tvTrainorg.setText(resultBean.getOrganization());
            iaNeedUploadPic = resultBean.getIs_need_upload_pic();
            isChina = resultBean.getIs_China();
            pictureUrl = resultBean.getId_picture_img();
            cerUrl = resultBean.getCertificate_78_url();
            // Images uploaded earlier are shown at once, so the user does not have to pick them
            // again.
            if (!MyUtils.isStringEmpty(pictureUrl)) {
                Glide.with(TeacherSignUpActivity.this).load(pictureUrl).into(ivPhoto);
            }
            // The certificate row is visible only when the flag is exactly "1". A null or empty
            // flag hides it.
            if (!MyUtils.isStringEmpty(iaNeedUploadPic) && iaNeedUploadPic.equals("1")) {
                llCer.setVisibility(View.VISIBLE);
                if (!MyUtils.isStringEmpty(cerUrl)) {
                    Glide.with(TeacherSignUpActivity.this).load(cerUrl).into(ivCer);
                }
            } else {
                llCer.setVisibility(View.GONE);
            }
            // Nation is read even when its row is hidden, and submit still sends it if it is
            // non-empty.
            nation = resultBean.getNation();
            if (!MyUtils.isStringEmpty(isChina) && isChina.equals("0")) {
                llNation.setVisibility(View.VISIBLE);
                tvNation.setText(nation);
            } else {
                llNation.setVisibility(View.GONE);
            }
            tvType.setText(resultBean.getDacenTypeName());
        }
    }

    /**
     * Image taps record which target they are for before asking for permissions, because the
     * picker result comes back later in onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cer:
                imageType = TYPE_CER;
                reqPermission();
                break;
            case R.id.iv_photo:
                imageType = TYPE_PHOTO;
                reqPermission();
                break;
            case R.id.tv_next:
                if (!MyUtils.isStringEmpty(isChina) && isChina.equals("0")) {
                    // Read from the text view, so the value reflects the list choice or the
                    // preloaded nation.
                    nation = tvNation.getText().toString().trim();
                    if (MyUtils.isStringEmpty(nation)) {
                        promptBoxDialog.setTitle("报名失败");
                        promptBoxDialog.setContent("请选择民族");
                        promptBoxDialog.show();
                        return;
                    }
                }
                // The photo check passes with either an earlier server URL or a newly picked local
                // file.
                if (MyUtils.isStringEmpty(pictureUrl) && MyUtils.isStringEmpty(picturePath)) {
                    promptBoxDialog.setTitle("报名失败");
                    promptBoxDialog.setContent("请上传证件照");
                    promptBoxDialog.show();
                    return;
                }
                // The certificate is required only when the class flag is "1", and either an
                // existing URL or a new local path satisfies it.
                if (iaNeedUploadPic != null && iaNeedUploadPic.equals("1")) {
                    if (MyUtils.isStringEmpty(cerUrl) && MyUtils.isStringEmpty(cerPath)) {
                        promptBoxDialog.setTitle("报名失败");
                        promptBoxDialog.setContent("报考9-10级，请上传7-8级证书照片");
                        promptBoxDialog.show();
                        return;
                    }
                }
                // Validation has passed; what follows depends on which local files are still
                // waiting to upload.
                isUploadPhoto();
                break;
            case R.id.ll_nation:
                Intent intent1 = new Intent(TeacherSignUpActivity.this, TypeListActivity.class);
                intent1.putExtra("type", "nation");
                // TypeListActivity is told to list nations, and its choice returns under
                // REQUEST_CODE_NATION.
                startActivityForResult(intent1, REQUEST_CODE_NATION);
                break;
            case R.id.ll_back:
                // Closes through ActivityManagerUtils rather than calling finish directly.
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * The order is photo, then certificate, then submit. For example, with only cerPath set it
     * goes upLoadCerPic then submit; with no new files it submits the preloaded URLs directly.
     */
    private void isUploadPhoto() {
        if (!MyUtils.isStringEmpty(picturePath)) {
            upLoadPic();
        } else {
            if (!MyUtils.isStringEmpty(cerPath)) {
                upLoadCerPic();
            } else {
                submit();
            }
        }
    }

    private void upLoadPic() {
        File file = new File(picturePath);
        try {
            // 1048576 bytes is 1 MiB. Only larger files are compressed, and if compression throws,
            // the original file is uploaded.
            if (MyUtils.getFileSize(file) > 1048576) {
                file = new Compressor(this).compressToFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialogUtils.show(kProgressHUD, TeacherSignUpActivity.this);
        String fileName = file.getName();
        // The request carries the system params plus the login uuid from shared preferences and
        // the dictionary fields for an ID photo.
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(this);
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        systemParams.put("uuid", uuid);
        systemParams.put("dictPid", "1181739863813357570");
        systemParams.put("dictValue", "1181739863813357572");
        systemParams.put("dictName", "教师证件照片");
        // Any "sign" entry from the system params is dropped before SignUtils.getSignParams builds
        // the map that is posted.
        systemParams.remove("sign");
        Map<String, String> signParams = SignUtils.getSignParams(systemParams);
        OkHttpUtils.post()
                .url("https://203.0.113.10/jkt-api/upload")
                .params(signParams)
                .addFile("file", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD, TeacherSignUpActivity.this);
                        promptBoxDialog.setTitle("证件照上传失败");
                        promptBoxDialog.setContent("服务器忙，请稍后重试。" + e.getMessage());
                        promptBoxDialog.show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The HUD is dismissed before parsing, so it closes whether or not the
                        // server reports success.
                        ProgressDialogUtils.dismiss(kProgressHUD, TeacherSignUpActivity.this);
                        Log.e("response", response);
                        UpLoad upLoad = new Gson().fromJson(response, UpLoad.class);
                        // Code "0" is success. The returned filePath becomes pictureUrl for
                        // submit, and the chain goes on to the certificate upload if one is
                        // pending.
                        if (upLoad.getCode().equals("0")) {
                            pictureUrl = upLoad.getResult().getFilePath();
                            if (!MyUtils.isStringEmpty(cerPath)) {
                                upLoadCerPic();
                            } else {
                                submit();
                            }
                        } else {
                            promptBoxDialog.setTitle("证件照上传失败");
                            promptBoxDialog.setContent(upLoad.getMessage());
                            promptBoxDialog.show();
                        }
                    }
                });
    }

    /**
     * Unlike the photo upload, this one compresses the certificate whatever its size, and it shows
     * the HUD before compressing.
     */
    private void upLoadCerPic() {
        ProgressDialogUtils.show(kProgressHUD, TeacherSignUpActivity.this);
        File file = new File(cerPath);
        try {
            // If compression throws IOException, the original file is uploaded instead.
            file = new Compressor(this).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String fileName = file.getName();
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(this);
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        systemParams.put("uuid", uuid);
        systemParams.put("dictPid", "1181739863813357570");
        // Same dictionary parent as the photo upload but a different value and name, marking this
        // file as the level 7-8 certificate.
        systemParams.put("dictValue", "15");
        systemParams.put("dictName", "教师7-8级证书照片");
        systemParams.remove("sign");
        Map<String, String> signParams = SignUtils.getSignParams(systemParams);
        OkHttpUtils.post()
                .url("https://203.0.113.10/jkt-api/upload")
                .params(signParams)
                .addFile("file", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD, TeacherSignUpActivity.this);
                        promptBoxDialog.setTitle("提示");
                        promptBoxDialog.setContent("7-8级证书照片上传失败，请重试");
                        promptBoxDialog.show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD, TeacherSignUpActivity.this);
                        UpLoad upLoad = new Gson().fromJson(response, UpLoad.class);
                        // On success the path is stored in cerUrl. submit is always the next step,
                        // because this upload is always last in the chain.
                        if (upLoad.getCode().equals("0")) {
                            cerUrl = upLoad.getResult().getFilePath();
                            submit();
                        } else {
                            promptBoxDialog.setTitle("提示");
                            promptBoxDialog.setContent("7-8级证书照片上传失败 " + upLoad.getMessage());
                            promptBoxDialog.show();
                        }
                    }
                });
    }

    /**
     * Asks for camera and storage read/write access through HiPermission.
     */
    private void reqPermission() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("权限提醒")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .msg("为了您正常使用,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        // Only onFinish opens the picker, with a single selection, camera capture
                        // and no documents. The other callbacks do nothing.
                        FilePickerBuilder.getInstance()
                                .setMaxCount(1)
                                .enableCameraSupport(true)
                                .enableDocSupport(false)
                                .setActivityTheme(R.style.PhotoTheme)
                                .pickPhoto(TeacherSignUpActivity.this);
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
     * Handles three results: the nation list, the file picker and the UCrop crop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TypeListActivity answers with result code 2 and the chosen name in the "text" extra.
        if (resultCode == 2 && requestCode == REQUEST_CODE_NATION) {
            String text = data.getStringExtra("text");
            tvNation.setText(text);
        }
        // Emptied on every result, so the routing below sees a selection only right after a
        // successful pick.
        if (photoPaths != null && photoPaths.size() > 0) {
            photoPaths.clear();
        }
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            photoPaths = new ArrayList<>();
            photoPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA)));
        }
        // This runs for every result, but both add methods ignore an empty list. Nation and crop
        // results therefore change no image here.
        if (imageType == TYPE_PHOTO) {
            addThemToPhotoView(photoPaths);
        } else {
            addThemToCerView(photoPaths);
        }
        // A finished crop replaces picturePath with the cropped file in the cache directory and
        // shows it. That file is what upLoadPic later sends.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            picturePath = resultUri.getPath();
            Log.e("resultUri", resultUri + "-" + picturePath);
            Glide.with(TeacherSignUpActivity.this).load(picturePath).into(ivPhoto);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            ToastUtils.showToast("图片剪切失败，请重试");
        }
    }

    /**
     * Uses only the first selection and takes it as is, without checking its ratio or cropping it.
     */
    private void addThemToCerView(ArrayList<String> photoPaths) {
        if (photoPaths != null && photoPaths.size() > 0) {
            cerPath = photoPaths.get(0);
            Glide.with(this).load(cerPath).into(ivCer);
        }
    }

    /**
     * Accepts the photo directly only when its width-to-height ratio is close to 66:100; otherwise
     * it sends the photo to the cropper.
     */
    private void addThemToPhotoView(ArrayList<String> photoPaths) {
        if (photoPaths != null && photoPaths.size() > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int imgWidth = 0;
            int imgHeight = 0;
            // With inJustDecodeBounds, decodeFile fills only outWidth and outHeight and loads no
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoPaths.get(0), options);
            imgWidth = options.outWidth;//获取图像的宽
            imgHeight = options.outHeight;//获取图像的高
            Log.e("imgWidth", imgWidth + "");
            Log.e("imgHeight", imgHeight + "");
            // Dimensions that are zero or negative mean the bounds could not be read, and the file
            // goes straight to cropping.
            if (imgWidth > 0 && imgHeight > 0) {
                double div = 0;
                try {
                    // Ratio rounded to 4 places. Only values strictly between 0.65 and 0.67 are
                    // accepted: 660x1000 gives 0.66 and is kept, while 1080x1920 gives 0.5625 and
                    // is cropped.
                    div = MyUtils.div((double) imgWidth, (double) imgHeight, 4);
                    Log.e("div", div + "");
                    if (div <= 0.65 || div >= 0.67) {
                        shearPhoto(photoPaths.get(0));
                    } else {
                        picturePath = photoPaths.get(0);
                        Glide.with(this).load(picturePath).into(ivPhoto);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    shearPhoto(photoPaths.get(0));
                }
            } else {
                shearPhoto(photoPaths.get(0));
            }
        }
    }

    /**
     * Opens UCrop with the photo's ratio fixed. The result comes back to onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private void shearPhoto(String path) {
        File file = new File(path);
        Log.e("photoPath", path);
        Uri imageUri = Uri.fromFile(file);
        Log.e("imageUri", imageUri + "");
        // The output keeps the source file name but goes in the app cache directory.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), file.getName()));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);// 设置裁剪图片可操作的手势
        options.setToolbarColor(Color.BLACK);//设置头部颜色
        options.setStatusBarColor(Color.BLACK);//设置状态栏颜色
        options.setFreeStyleCropEnabled(false);//裁剪框不可拖动
        // 66:100 matches the 0.65 to 0.67 window that addThemToPhotoView accepts without cropping.
        options.withAspectRatio(66, 100);//裁剪框宽高比 66:100
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Besides "number", each field is posted only when non-empty. A class that needs no
     * certificate therefore sends no certificate key unless one was preloaded.
     */
    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("number", number);
        if (!MyUtils.isStringEmpty(cerUrl)) {
            map.put("certificate_78_url", cerUrl);
        }
        if (!MyUtils.isStringEmpty(pictureUrl)) {
            map.put("id_picture_img", pictureUrl);
        }
        if (!MyUtils.isStringEmpty(nation)) {
            map.put("nation", nation);
        }
        BaseHttpUtils.post(TeacherSignUpActivity.this, "https://203.0.113.10/jkt-api/teacher_apply", map, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code "0" is success: a toast, then the sign-up list opens and this screen
                    // finishes.
                    if (jsonObject.get("code").equals("0")) {
                        ToastUtils.showToast("报名成功");
                        Intent intent = new Intent(TeacherSignUpActivity.this, TeacherSignUpListActivity.class);
                        startActivity(intent);
                        ActivityManagerUtils.getInstance().finishActivity(TeacherSignUpActivity.this);
                    } else {
                        // A JSON null message becomes a Java null rather than the text "null"
                        // before it goes into the dialog.
                        String message = JSONObject.NULL.equals(jsonObject.get("message")) ? null : (String) jsonObject.get("message");
                        promptBoxDialog.setContent(message);
                        promptBoxDialog.setTitle("报名失败");
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setContent("报名失败,请重试");
                    promptBoxDialog.setTitle("报名失败");
                    promptBoxDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
