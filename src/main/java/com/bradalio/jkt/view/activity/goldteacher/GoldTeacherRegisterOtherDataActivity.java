/*
 * Collects a teacher's remaining profile details and up to four certificate photos on one screen,
 * then submits them in a fixed order. Text fields are filled by opening picker or editor screens
 * for a result and reading their "text" and id extras back in onActivityResult. Photos go through
 * a permission prompt and a single-photo picker, and each one lands in the pathCardLevel slot
 * named by imageType. Submitting uploads the chosen photos one after another, from level 1 to
 * level 4, and stores each returned id. commit then posts the collected fields with those ids, and
 * any upload failure stops the chain before commit.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.CustomRadiobuttonDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.UpLoad;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.view.activity.common.AddressActivity;
import com.bradalio.jkt.view.activity.common.EditTextActivity;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.activity.common.TypeListActivity;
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
 * All form state lives in instance fields between user actions. onViewClicked is the single
 * dispatcher for every click, and onActivityResult is the single entry point for values returned
 * by other screens and by the photo picker.
 */
public class GoldTeacherRegisterOtherDataActivity extends BaseActivity {

    /**
     * View references bound once in onCreate through findViewById. The handlers below read and
     * write them directly, and commit reads the gender back from tvGender's text.
     */
    TextView tvNext;
    TextView tvGender;
    TextView tvNation;
    TextView tvEducation;
    TextView tvAddress;
    TextView tvStreet;
    TextView tvVitae;
    ImageView ivLevel1;
    TextView tvLevel1Edit;
    ImageView ivLevel2;
    TextView tvLevel2Edit;
    ImageView ivLevel3;
    TextView tvLevel3Edit;
    ImageView ivLevel4;
    TextView tvLevel4Edit;
    TextView tvSubmit;

    /**
     * Request codes used when launching the picker and editor screens; onActivityResult routes
     * each returned result by them. They must not equal FilePickerConst.REQUEST_CODE_PHOTO,
     * because that code is checked in a separate branch and a collision would run both branches
     * for one result.
     */
    private static final int REQUEST_CODE_ADDRESS = 2;
    private static final int REQUEST_CODE_STREET = 3;
    private static final int REQUEST_CODE_NATION = 1;
    private static final int REQUEST_CODE_VITAE = 4;

    private static final int REQUEST_CODE_EDU = 5;

    /**
     * Ids chosen on the nation and address screens. They stay null until a result arrives, and
     * commit leaves out any that are still empty.
     */
    private String nationId;
    private String provinceId;
    private String cityId;
    private String districtId;

    /**
     * Free text returned by the editor screen, kept so commit can send it; the TextViews only
     * display it.
     */
    private String street;

    private String vitae;

    private String education;

    /**
     * Local file paths of the chosen certificate photos. A non-empty path makes a tap on the
     * matching image open the viewer instead of the picker, and makes the submit chain upload that
     * photo.
     */
    private String pathCardLevel1;//证书等级1
    private String pathCardLevel2;//证书等级2
    private String pathCardLevel3;//证书等级3
    private String pathCardLevel4;//证书等级4

    /**
     * Records which certificate slot the next picker result belongs to. It is set just before
     * reqPermission and read when the photo result returns. The TYPE_LEVEL constants are only
     * compared for equality.
     */
    private int imageType;
    private static final int TYPE_LEVEL_1 = 15;
    private static final int TYPE_LEVEL_2 = 16;
    private static final int TYPE_LEVEL_3 = 17;
    private static final int TYPE_LEVEL_4 = 18;

    /**
     * One progress overlay and one prompt dialog, created in onCreate and reused by every upload
     * callback and by commit.
     */
    private KProgressHUD kProgressHUD;
    private PromptBoxDialog promptBoxDialog;

    /**
     * Replaced with a fresh list on each photo result and handed to the addThemToLevel method that
     * matches imageType.
     */
    private ArrayList<String> photoPaths;


    /**
     * Server ids returned by the four uploads, read by commit. They are not cleared between submit
     * attempts. A retry uploads each chosen photo again and overwrites the id, while a slot
     * without a photo keeps whatever id it already holds.
     */
    private String level1Id;
    private String level2Id;
    private String level3Id;
    private String level4Id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout, binds the views, routes every clickable view to onViewClicked,
        // builds the reusable dialogs, and presets the gender from the ID number passed in.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_register_other_data);

        tvNext = findViewById(R.id.tv_next);
        tvGender = findViewById(R.id.tv_gender);
        tvNation = findViewById(R.id.tv_nation);
        tvEducation = findViewById(R.id.tv_education);
        tvAddress = findViewById(R.id.tv_address);
        tvStreet = findViewById(R.id.tv_street);
        tvVitae = findViewById(R.id.tv_vitae);

        ivLevel1 = findViewById(R.id.iv_level1);
        tvLevel1Edit = findViewById(R.id.tv_level1_edit);
        ivLevel2 = findViewById(R.id.iv_level2);
        tvLevel2Edit = findViewById(R.id.tv_level2_edit);

        ivLevel3 = findViewById(R.id.iv_level3);
        tvLevel3Edit = findViewById(R.id.tv_level3_edit);

        ivLevel4 = findViewById(R.id.iv_level4);
        tvLevel4Edit = findViewById(R.id.tv_level4_edit);

        tvSubmit = findViewById(R.id.tv_submit);

        // Each listener only forwards to onViewClicked, which tells the views apart by id. A view
        // added to that switch also needs a listener here.
        findViewById(R.id.tv_level4_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.iv_level4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_level3_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_level3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_level2_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.iv_level2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_level1_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.iv_level1).setOnClickListener(new View.OnClickListener() {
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

        findViewById(R.id.tv_vitae).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_street).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_education).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_nation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_gender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });


        // Created once here so that the upload chain can show and dismiss the same overlay across
        // its async steps.
        kProgressHUD = ProgressDialogUtils.create(this, "提交中...");
        promptBoxDialog = new PromptBoxDialog(this);

        // May be null when the launching intent carries no "number" extra; the check below covers
        // that case.
        String idNumber = getIntent().getStringExtra("number");

        // The 17th digit of an 18-digit ID number is odd for men and even for women
        String gender;
        if (!MyUtils.isStringEmpty(idNumber) && idNumber.length() == 18) {
            // Index 16 is the 17th character. Example: if that character is '7', then 7 % 2 = 1
            // and the field shows 男; if it is '4', the field shows 女. A null or empty value, or
            // any length other than 18, falls back to 男.
            boolean isMale = Integer.parseInt(idNumber.substring(16, 17)) % 2 != 0;
            gender = isMale ? "男" : "女";
        } else {
            gender = "男";
        }
        tvGender.setText(gender);
        // The dark text colour marks the field as filled. The same colour is applied whenever
        // another field receives a value.
        tvGender.setTextColor(Color.parseColor("#222222"));

    }

    /**
     * Asks for camera and storage access in one prompt and opens the picker only from onFinish.
     * onClose, onDeny and onGuarantee do nothing, so closing the prompt does not open the picker.
     */
    private void reqPermission() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("权限提醒")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("为了您正常使用,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        pickPhoto();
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
     * Limits the pick to one photo and allows camera capture but no documents. The result comes
     * back to onActivityResult under FilePickerConst.REQUEST_CODE_PHOTO, with the paths in the
     * "SELECTED_PHOTOS" extra.
     */
    private void pickPhoto() {
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .enableCameraSupport(true)
                .enableDocSupport(false)
                .setActivityTheme(R.style.PhotoTheme)
                .pickPhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs for any result code. When the picker is cancelled the list stays empty,
        // the addThemToLevel methods return early, and the previously chosen photo stays in place.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
            photoPaths = new ArrayList<>();
            photoPaths.clear();
            if (resultCode == RESULT_OK && data != null) {
                photoPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS")));
            }
            // Only the slot matching imageType is updated. Because imageType is set just before
            // the picker opens, the photo goes to the slot the user tapped.
            if (imageType == TYPE_LEVEL_1)
                addThemToLevel1(photoPaths);
            if (imageType == TYPE_LEVEL_2)
                addThemToLevel2(photoPaths);

            if (imageType == TYPE_LEVEL_3)
                addThemToLevel3(photoPaths);

            if (imageType == TYPE_LEVEL_4)
                addThemToLevel4(photoPaths);
        }

        // Only a result code of 2 is treated as a returned value. Any other code, including a
        // cancel, leaves every text field and id unchanged.
        if (resultCode == 2) {
            switch (requestCode) {
                case REQUEST_CODE_NATION:
                    String nation = data != null ? data.getStringExtra("text") : "";
                    tvNation.setText(nation);
                    tvNation.setTextColor(Color.parseColor("#222222"));
                    nationId = data.getStringExtra("id");
                    break;
                case REQUEST_CODE_ADDRESS:
                    // The address screen returns display text plus province, city and district
                    // ids. All three ids are stored for commit, and each falls back to an empty
                    // string when there is no data.
                    String address = data != null ? data.getStringExtra("text") : "";
                    tvAddress.setText(address);
                    tvAddress.setTextColor(Color.parseColor("#222222"));
                    provinceId = data != null ? data.getStringExtra("provinceId") : "";
                    cityId = data != null ? data.getStringExtra("cityId") : "";
                    districtId = data != null ? data.getStringExtra("districtId") : "";
                    break;
                case REQUEST_CODE_STREET:
                    street = data != null ? data.getStringExtra("text") : "";
                    tvStreet.setText(street);
                    tvStreet.setTextColor(Color.parseColor("#222222"));
                    break;
                case REQUEST_CODE_VITAE:
                    // The returned text is kept in vitae for commit and also shown in tvVitae.
                    vitae = data != null ? data.getStringExtra("text") : "";
                    tvVitae.setTextColor(Color.parseColor("#222222"));
                    tvVitae.setText(vitae);
                    break;
                case REQUEST_CODE_EDU:
                    education = data != null ? data.getStringExtra("text") : "";
                    tvEducation.setText(education);
                    tvEducation.setTextColor(Color.parseColor("#222222"));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Single click dispatcher. Text fields open a picker or editor screen for a result, the
     * certificate views either view or pick a photo, and submit starts the upload chain.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_next:
                // Moves to MainActivity without uploading or submitting anything entered on this
                // screen.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_gender:
                // The dialog only changes tvGender's text. No separate field holds the gender;
                // commit derives the value it sends from this text.
                CustomRadiobuttonDialog.Builder genderBuilder = new CustomRadiobuttonDialog.Builder(this);
                genderBuilder.setTitle("选择性别");
                genderBuilder.setBtnOneText("男", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvGender.setText("男");
                        dialog.dismiss();
                    }
                });
                genderBuilder.setBtnTwoText("女", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvGender.setText("女");
                        dialog.dismiss();
                    }
                });
                genderBuilder.create().show();
                break;
            case R.id.tv_nation:
                intent = new Intent(this, TypeListActivity.class);
                // The "type" extra tells the shared list and editor screens which kind of value to
                // offer. The request code decides which field receives the result.
                intent.putExtra("type", "nation");
                startActivityForResult(intent, REQUEST_CODE_NATION);
                break;
            case R.id.tv_education:
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("type", "edu");
                startActivityForResult(intent, REQUEST_CODE_EDU);
                break;
            case R.id.tv_address:
                intent = new Intent(this, AddressActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.tv_street:
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("type", "street");
                startActivityForResult(intent, REQUEST_CODE_STREET);
                break;
            case R.id.tv_vitae:
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("type", "vitae");
                startActivityForResult(intent, REQUEST_CODE_VITAE);
                break;
            // The edit label always opens the picker, so an existing photo can be replaced. The
            // image itself opens the viewer when a photo exists and the picker when none does.
            case R.id.tv_level1_edit:
                imageType = TYPE_LEVEL_1;
                reqPermission();
                break;
            case R.id.iv_level1:
                if (!MyUtils.isStringEmpty(pathCardLevel1)) {
                    intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("picture", pathCardLevel1);
                    startActivity(intent);
                } else {
                    imageType = TYPE_LEVEL_1;
                    reqPermission();
                }
                break;
            case R.id.tv_level2_edit:
                imageType = TYPE_LEVEL_2;
                reqPermission();
                break;
            case R.id.iv_level2:
                if (!MyUtils.isStringEmpty(pathCardLevel2)) {
                    intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("picture", pathCardLevel2);
                    startActivity(intent);
                } else {
                    imageType = TYPE_LEVEL_2;
                    reqPermission();
                }
                break;

            case R.id.tv_level3_edit:
                imageType = TYPE_LEVEL_3;
                reqPermission();
                break;
            case R.id.iv_level3:
                if (!MyUtils.isStringEmpty(pathCardLevel3)) {
                    intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("picture", pathCardLevel3);
                    startActivity(intent);
                } else {
                    imageType = TYPE_LEVEL_3;
                    reqPermission();
                }
                break;
            case R.id.tv_level4_edit:
                imageType = TYPE_LEVEL_4;
                reqPermission();
                break;
            case R.id.iv_level4:
                if (!MyUtils.isStringEmpty(pathCardLevel4)) {
                    intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("picture", pathCardLevel4);
                    startActivity(intent);
                } else {
                    imageType = TYPE_LEVEL_4;
                    reqPermission();
                }
                break;
            case R.id.tv_submit:
                // Starts the chain at level 1. Each later step is started from the previous step's
                // success callback or, when that slot has no photo, called directly.
                upLoadLevel1(pathCardLevel1);
                break;
            default:
                break;
        }
    }

    /**
     * First upload step. With a photo it shows the overlay, compresses and uploads the file,
     * stores the returned id and moves to level 2. Without a photo it moves to level 2 at once.
     */
    private void upLoadLevel1(String path) {
        if (!MyUtils.isStringEmpty(path)) {
            ProgressDialogUtils.show(kProgressHUD, this);
            File currentFile = new File(path);
            try {
                // If compression throws, currentFile still points at the original file, so the
                // uncompressed photo is uploaded instead.
                currentFile = new Compressor(this).compressToFile(currentFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String fileName = currentFile.getName();

            // The request starts from the shared system parameters, adds the stored login uuid
            // (empty when absent) and a fixed dictPid, and removes any existing "sign" entry so it
            // is not fed into SignUtils.getSignParams.
            Map<String, String> paramsMap = SystemParamsUtils.getInstance().getSystemParams(this);
            paramsMap.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
            paramsMap.put("dictPid", "1181560929679278081");
            paramsMap.remove("sign");
            Map<String, String> signParams = SignUtils.getSignParams(paramsMap);


            // A multipart POST carrying the signed params and the photo under the form field
            // "file". The callback runs later, so this method returns before the upload finishes.
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url("https://203.0.113.1/jkt-api/upload");
            postFormBuilder.params(signParams)
                    .addFile("file", fileName, currentFile)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                            promptBoxDialog.setTitle("1-3级证书上传失败");
                            promptBoxDialog.setContent(e.getMessage());
                            promptBoxDialog.show();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            UpLoad upLoad = new Gson().fromJson(response, UpLoad.class);
                            // A code of "0" means success. The id from the result is kept for
                            // commit, and level 2 starts while the overlay stays visible. Any
                            // other code dismisses the overlay, shows the server message, and ends
                            // the chain, so commit does not run.
                            if (upLoad.getCode().equals("0")) {
                                level1Id = upLoad.getResult().getId();
                                upLoadLevel2(pathCardLevel2);
                            } else {
                                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                                promptBoxDialog.setTitle("1-3级证书上传失败");
                                promptBoxDialog.setContent(upLoad.getMessage());
                                promptBoxDialog.show();
                            }
                        }
                    });
        } else {
            // No level 1 photo was chosen, so the chain moves on without showing the overlay or
            // making a request.
            upLoadLevel2(pathCardLevel2);
        }
    }


    /**
     * Second step, built the same way as level 1. It stores level2Id and continues to level 3, and
     * its failure dialogs carry their own title.
     */
    private void upLoadLevel2(String path) {
        if (!MyUtils.isStringEmpty(path)) {
            ProgressDialogUtils.show(kProgressHUD, this);
            File currentFile = new File(path);
            try {
                currentFile = new Compressor(this).compressToFile(currentFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String fileName = currentFile.getName();

            Map<String, String> paramsMap = SystemParamsUtils.getInstance().getSystemParams(this);
            paramsMap.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
            paramsMap.put("dictPid", "1181560929679278081");
            paramsMap.remove("sign");
            Map<String, String> signParams = SignUtils.getSignParams(paramsMap);


            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url("https://203.0.113.1/jkt-api/upload");
            postFormBuilder.params(signParams)
                    .addFile("file", fileName, currentFile)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                            promptBoxDialog.setTitle("4-6级证书上传失败");
                            promptBoxDialog.setContent(e.getMessage());
                            promptBoxDialog.show();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            UpLoad upLoad = new Gson().fromJson(response, UpLoad.class);
                            if (upLoad.getCode().equals("0")) {
                                level2Id = upLoad.getResult().getId();
                                upLoadLevel3(pathCardLevel3);
                            } else {
                                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                                promptBoxDialog.setTitle("4-6级证书上传失败");
                                promptBoxDialog.setContent(upLoad.getMessage());
                                promptBoxDialog.show();
                            }
                        }
                    });
        } else {
            // Skips level 2 when no photo was chosen, moving directly to level 3.
            upLoadLevel3(pathCardLevel3);
        }
    }

    /**
     * Third step. It stores level3Id and continues to level 4, stopping the chain with its own
     * titled dialog on an error or a non-"0" code.
     */
    private void upLoadLevel3(String path) {
        if (!MyUtils.isStringEmpty(path)) {
            ProgressDialogUtils.show(kProgressHUD, this);
            File currentFile = new File(path);
            try {
                currentFile = new Compressor(this).compressToFile(currentFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String fileName = currentFile.getName();

            Map<String, String> paramsMap = SystemParamsUtils.getInstance().getSystemParams(this);
            paramsMap.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
            paramsMap.put("dictPid", "1181560929679278081");
            paramsMap.remove("sign");
            Map<String, String> signParams = SignUtils.getSignParams(paramsMap);


            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url("https://203.0.113.1/jkt-api/upload");
            postFormBuilder.params(signParams)
                    .addFile("file", fileName, currentFile)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                            promptBoxDialog.setTitle("7-8级证书上传失败");
                            promptBoxDialog.setContent(e.getMessage());
                            promptBoxDialog.show();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            UpLoad upLoad = new Gson().fromJson(response, UpLoad.class);
                            if (upLoad.getCode().equals("0")) {
                                level3Id = upLoad.getResult().getId();
                                upLoadLevel4(pathCardLevel4);
                            } else {
                                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                                promptBoxDialog.setTitle("7-8级证书上传失败");
                                promptBoxDialog.setContent(upLoad.getMessage());
                                promptBoxDialog.show();
                            }
                        }
                    });
        } else {
            upLoadLevel4(pathCardLevel4);
        }
    }

    /**
     * Last upload step. A success, or an empty slot, leads to commit, so commit runs only after
     * every chosen photo has uploaded.
     */
    private void upLoadLevel4(String path) {
        if (!MyUtils.isStringEmpty(path)) {
            ProgressDialogUtils.show(kProgressHUD, this);
            File currentFile = new File(path);
            try {
                currentFile = new Compressor(this).compressToFile(currentFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String fileName = currentFile.getName();

            Map<String, String> paramsMap = SystemParamsUtils.getInstance().getSystemParams(this);
            paramsMap.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
            paramsMap.put("dictPid", "1181560929679278081");
            paramsMap.remove("sign");
            Map<String, String> signParams = SignUtils.getSignParams(paramsMap);


            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url("https://203.0.113.1/jkt-api/upload");
            postFormBuilder.params(signParams)
                    .addFile("file", fileName, currentFile)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                            promptBoxDialog.setTitle("9-10级证书上传失败");
                            promptBoxDialog.setContent(e.getMessage());
                            promptBoxDialog.show();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            UpLoad upLoad = new Gson().fromJson(response, UpLoad.class);
                            if (upLoad.getCode().equals("0")) {
                                level4Id = upLoad.getResult().getId();
                                commit();
                            } else {
                                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherRegisterOtherDataActivity.this);
                                promptBoxDialog.setTitle("9-10级证书上传失败");
                                promptBoxDialog.setContent(upLoad.getMessage());
                                promptBoxDialog.show();
                            }
                        }
                    });
        } else {
            commit();
        }
    }


    private void commit() {
        // The overlay may not be showing when all four slots were empty; the dismiss is called
        // either way before the final request.
        ProgressDialogUtils.dismiss(kProgressHUD, this);
        HashMap<String, String> params = new HashMap<>();
        // Only non-empty values are added, so unset fields are left out of the request rather than
        // sent blank. Example: with only a province picked and one level 2 photo uploaded, the map
        // holds province_id, level2 and gender.
        if (!MyUtils.isStringEmpty(vitae))//简历
            params.put("resume", vitae);
        if (!MyUtils.isStringEmpty(education))
            params.put("education", education);
        if (!MyUtils.isStringEmpty(provinceId))
            params.put("province_id", provinceId);
        if (!MyUtils.isStringEmpty(nationId))
            params.put("nation_id", nationId);
        if (!MyUtils.isStringEmpty(cityId))
            params.put("city_id", cityId);
        if (!MyUtils.isStringEmpty(districtId))
            params.put("district_id", districtId);
        if (!MyUtils.isStringEmpty(street))
            params.put("street", street);
        if (!MyUtils.isStringEmpty(level1Id))
            params.put("level1", level1Id);
        if (!MyUtils.isStringEmpty(level2Id))
            params.put("level2", level2Id);

        if (!MyUtils.isStringEmpty(level3Id))
            params.put("level3", level3Id);
        if (!MyUtils.isStringEmpty(level4Id))
            params.put("level4", level4Id);
        // Gender is always sent. The text 男 maps to "0", and any other text maps to "1".
        params.put("gender", tvGender.getText().toString().equals("男") ? "0" : "1");


        // Sends the collected map to the profile update endpoint through the shared BaseHttpUtils
        // helper, then handles the JSON reply in the callback.
        BaseHttpUtils.post(this, "https://203.0.113.1/jkt-api/gold_teacher_update", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                //失败
            }

            @Override
            public void onResponse(String response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // A code of "0" opens MainActivity. Any other code shows the server's message,
                    // and a reply that cannot be parsed shows the parse error in the same dialog.
                    if (object.getString("code").equals("0")) {
                        Intent intent = new Intent(GoldTeacherRegisterOtherDataActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        promptBoxDialog.setTitle("提交失败");
                        promptBoxDialog.setContent(object.getString("message"));
                        promptBoxDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setTitle("提交失败");
                    promptBoxDialog.setContent(e.getMessage());
                    promptBoxDialog.show();
                }
            }
        });
    }


    /**
     * An empty or null list, as after a cancelled pick, returns early and keeps the earlier photo.
     * Otherwise the first path is stored, since the picker allows only one, loaded into the image
     * with Glide, and the edit label is made visible for later replacements.
     */
    private void addThemToLevel1(ArrayList<String> photoPaths) {
        if (photoPaths == null || photoPaths.size() == 0) {
            return;
        }
        pathCardLevel1 = photoPaths.get(0);
        Glide.with(this).load(pathCardLevel1).into(ivLevel1);
        tvLevel1Edit.setVisibility(View.VISIBLE);
    }

    /**
     * Same as level 1 for the second slot. It stores pathCardLevel2, which the level 2 upload step
     * reads.
     */
    private void addThemToLevel2(ArrayList<String> photoPaths) {
        if (photoPaths == null || photoPaths.size() == 0) {
            return;
        }
        pathCardLevel2 = photoPaths.get(0);
        Glide.with(this).load(pathCardLevel2).into(ivLevel2);
        tvLevel2Edit.setVisibility(View.VISIBLE);
    }

    /**
     * Same as level 1 for the third slot, filling pathCardLevel3 and ivLevel3.
     */
    private void addThemToLevel3(ArrayList<String> photoPaths) {
        if (photoPaths == null || photoPaths.size() == 0) {
            return;
        }
        pathCardLevel3 = photoPaths.get(0);
        Glide.with(this).load(pathCardLevel3).into(ivLevel3);
        tvLevel3Edit.setVisibility(View.VISIBLE);
    }

    /**
     * Same as level 1 for the fourth slot, filling pathCardLevel4 and ivLevel4.
     */
    private void addThemToLevel4(ArrayList<String> photoPaths) {
        if (photoPaths == null || photoPaths.size() == 0) {
            return;
        }
        pathCardLevel4 = photoPaths.get(0);
        Glide.with(this).load(pathCardLevel4).into(ivLevel4);
        tvLevel4Edit.setVisibility(View.VISIBLE);
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }
}
