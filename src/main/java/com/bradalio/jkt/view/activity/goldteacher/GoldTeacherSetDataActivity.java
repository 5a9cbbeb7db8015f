/*
 * Edits a gold teacher's profile: nation, address, street, education, résumé, a portrait ID photo
 * and the front of the ID card. initData reads a serialized ResultBean from the launching intent
 * into the fields and shows them. Each row opens another screen with startActivityForResult, and
 * onActivityResult writes the returned values back into the fields and views. Tapping an image
 * asks for permissions, opens a one-photo picker and keeps the local path. Submitting runs in a
 * fixed order: upload the new portrait, then the new card front, then post the form, with each
 * step started only from the previous step's success callback.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.GoldTeacherData;
import com.bradalio.jkt.model.UpLoad;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.AddressActivity;
import com.bradalio.jkt.view.activity.common.EditTextActivity;
import com.bradalio.jkt.view.activity.common.TypeListActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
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

/**
 *
 * 金牌-设置资料
 */
public class GoldTeacherSetDataActivity extends BaseActivity {
    /**
     * Request codes for the child screens; they must differ from each other and from
     * FilePickerConst.REQUEST_CODE_PHOTO, because onActivityResult routes results by request code
     * alone.
     */
    private static final int REQUEST_CODE_NATION = 7;//设置界面- 请求码民族
    private static final int REQUEST_CODE_ADDRESS = 8;//设置界面- 请求码地址
    private static final int REQUEST_CODE_STREET = 9;//设置界面- 请求码街道
    private static final int REQUEST_CODE_VITAE = 12;//设置界面- 请求码履历
    /**
     * Values stored in imageType so the photo-picker result, which carries no slot information,
     * can be sent to the right image.
     */
    private static final int TYPE_PICTURE = 6;//图片类型 证件照
    private static final int TYPE_CARD01 = 2;//图片类型 身份证正面

    LinearLayout llBack;
    TextView tvNation;
    RelativeLayout llNation;
    TextView tvAddress;
    RelativeLayout llAddress;
    TextView tvStreet;
    RelativeLayout llStreet;
    TextView tvVitae;
    ImageView ivCard01;
    ImageView ivPicture;
    TextView tvNext;
    /**
     * Rebuilt on every photo-picker result; only its first entry is used.
     */
    private ArrayList<String> photoPaths;//照片数组
    /**
     * Set by the image tap before the picker opens and read when the result comes back. Since it
     * is a single field, the most recent tap decides which slot gets the result.
     */
    private int imageType;//2 身份证正面 6 证件照
    /**
     * Local file chosen in this session. It stays null until a photo is picked, and upLoadPicture
     * skips the upload while it is empty.
     */
    private String pathPicture;//本地证件照路径
    private String pathCard01;//本地身份证正面路径
    private String picture;//照片
    /**
     * Server id of the uploaded portrait. It is set only by a successful upload in this session
     * and is sent as id_picture.
     */
    private String pictureId;//照片id
    /**
     * Server id of the uploaded card front. It is set only by a successful upload and is sent as
     * id_front.
     */
    private String card01Id;//身份证正面id
    private String urlFront;//身份证正面
    private String nation;//民族名
    private String saveStreet;//街道
    private String vitae;//履历
    private PromptBoxDialog promptBoxDialog;
    private KProgressHUD kProgressHUD;
    /**
     * Id sent as nation_id. It comes from the bean or from the nation picker's "id" extra.
     */
    private String nationId;
    RelativeLayout llEdu;
    RelativeLayout llVitae;
    TextView tvEdu;
    private String address;
    private String education;
    private static final int REQUEST_CODE_EDU = 13;
    /**
     * Region ids sent with the form. They come from the bean or from AddressActivity and are not
     * read from the address text.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    /**
     * Binds the views and routes every clickable one to onViewClicked. It then builds the shared
     * progress HUD and prompt dialog before loading data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteachersetdata2);
        llBack = findViewById(R.id.ll_back);
        tvNation = findViewById(R.id.tv_nation);
        llNation = findViewById(R.id.ll_nation);
        tvAddress = findViewById(R.id.tv_address);
        llAddress = findViewById(R.id.ll_address);
        tvStreet = findViewById(R.id.tv_street);
        llStreet = findViewById(R.id.ll_street);
        tvEdu = findViewById(R.id.tv_edu);
        llEdu = findViewById(R.id.ll_edu);
        llVitae = findViewById(R.id.ll_vitae);
        tvVitae = findViewById(R.id.tv_vitae);
        ivCard01 = findViewById(R.id.iv_card01);
        ivPicture = findViewById(R.id.iv_picture);
        tvNext = findViewById(R.id.tv_next);
        // Each listener passes its view to onViewClicked, which switches on the view id.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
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
        findViewById(R.id.iv_card01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_vitae).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_street).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_edu).setOnClickListener(new View.OnClickListener() {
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
        // A single HUD is shared by both uploads. It stays visible across the whole chain and is
        // dismissed by submitData or by a failure branch.
        kProgressHUD = ProgressDialogUtils.create(this,"提交中...");
        promptBoxDialog = new PromptBoxDialog(this);
        // Runs last because it writes into the views looked up above.
        initData();
    }

    //初始化数据
    private void initData() {
        // If the "resultBean" extra is missing, only a toast is shown. In that case no field is
        // set and the views keep their layout text.
        GoldTeacherData.ResultBean resultBean = (GoldTeacherData.ResultBean) getIntent().getSerializableExtra("resultBean");
        if(resultBean != null){
            saveStreet = resultBean.getStreet();
            urlFront = resultBean.getId_front();
            vitae = resultBean.getResume();
            education = resultBean.getEducation();
            nationId = resultBean.getNation_id();
            picture = resultBean.getId_picture();
            provinceId = resultBean.getProvince_id();
            cityId = resultBean.getCity_id();
            districtId = resultBean.getDistrict_id();
            nation = resultBean.getNation();
            String provinceName = resultBean.getProvince_name();
            String cityName = resultBean.getCity_name();
            String districtName = resultBean.getDistrict_name();
            // The address text is built only when all three names are non-empty. For example, "A",
            // "B" and "C" give "ABC". If any one is empty, address stays null and tvAddress is
            // left untouched.
            if(!MyUtils.isStringEmpty(provinceName) && !MyUtils.isStringEmpty(cityName) && !MyUtils.isStringEmpty(districtName)){
                address = provinceName + cityName + districtName;
            }
            // Called only when a bean was found, so the fields it reads come from that bean.
            initView();
        }else {
            ToastUtils.showToast("资料获取失败，请返回重试");
        }
    }

    //设置资料
    private void initView() {
        // Each view is written only for a non-empty value, so missing data leaves the layout's
        // default text in place. submit later reads that text back.
        if(!MyUtils.isStringEmpty(nation)){
            tvNation.setText(nation);
        }
        if(!MyUtils.isStringEmpty(education)){
            tvEdu.setText(education);
        }
        if(!MyUtils.isStringEmpty(address)){
            tvAddress.setText(address);
        }
        if(!MyUtils.isStringEmpty(saveStreet)){
            tvStreet.setText(saveStreet);
        }
        if(!MyUtils.isStringEmpty(vitae)){
            tvVitae.setText(vitae);
        }
        // picture and urlFront hold server paths from the bean. Glide shows the placeholder until
        // the image loads.
        if(!MyUtils.isStringEmpty(picture)){
            Glide.with(this).load(picture).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivPicture);
        }
        if(!MyUtils.isStringEmpty(urlFront)){
            Glide.with(this).load(urlFront).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivCard01);
        }
    }

    //点击事件
    public void onViewClicked(View view) {
        boolean imageSupport;
        switch (view.getId()) {
            case R.id.tv_next://下一步
                // Starts the upload chain; nothing is posted until the uploads have finished or
                // been skipped.
                submit();
                break;
            case R.id.ll_back://返回
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.iv_card01://身份证正面
                // imageType must be set before the picker opens, because onActivityResult uses it
                // to choose the slot. Camera capture is offered for the card front but not for the
                // portrait.
                imageType = TYPE_CARD01;
                imageSupport = true;
                reqPermission(imageSupport);
                break;
            case R.id.iv_picture://人物照
                imageType = TYPE_PICTURE;
                imageSupport = false;
                reqPermission(imageSupport);
                break;
            case R.id.ll_nation://设置民族
                // TypeListActivity, opened with type "nation", returns both a "text" and an "id"
                // extra.
                Intent nationIntent = new Intent(this, TypeListActivity.class);
                nationIntent.putExtra("type","nation");
                startActivityForResult(nationIntent, REQUEST_CODE_NATION);
                break;
            case R.id.ll_address://设置地址
                // AddressActivity returns the joined address text plus province, city and district
                // ids.
                Intent addressIntent = new Intent(this, AddressActivity.class);
                startActivityForResult(addressIntent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.ll_street://设置街道
                // EditTextActivity handles street, education and résumé. It is told which one by
                // the "type" extra and gets the current value in "text" to prefill. Each field has
                // its own request code so the returned "text" lands in the right place.
                Intent streetIntent = new Intent(this, EditTextActivity.class);
                streetIntent.putExtra("type","street");
                streetIntent.putExtra("text",saveStreet);
                startActivityForResult(streetIntent, REQUEST_CODE_STREET);
                break;
            case R.id.ll_edu://学历
                Intent eduIntent = new Intent(this, EditTextActivity.class);
                eduIntent.putExtra("type","edu");
                eduIntent.putExtra("text",education);
                startActivityForResult(eduIntent, REQUEST_CODE_EDU);
                break;
            case R.id.ll_vitae://履历
                Intent vitaeIntent = new Intent(this, EditTextActivity.class);
                vitaeIntent.putExtra("type","vitae");
                vitaeIntent.putExtra("text",vitae);
                startActivityForResult(vitaeIntent, REQUEST_CODE_VITAE);
                break;
            default:
                break;
        }
    }

    //请求权限
    private void reqPermission(final boolean isCarama) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        // Each item pairs a permission with the label and icon shown in the dialog.
        PermissionItem permissionItem = new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera);
        PermissionItem permissionItem2 = new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage);
        PermissionItem permissionItem3 = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage);
        permissionItems.add(permissionItem);
        permissionItems.add(permissionItem2);
        permissionItems.add(permissionItem3);
        HiPermission.create(this)
                .title("权限提醒").permissions(permissionItems).filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("为了您正常使用,请允许以下权限!").style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    // Opens the photo picker with a limit of one photo and documents disabled.
                    // isCarama decides whether a camera entry is shown. The result comes back to
                    // onActivityResult under FilePickerConst.REQUEST_CODE_PHOTO.
                    @Override
                    public void onFinish() {
                        FilePickerBuilder
                                .getInstance()
                                .setMaxCount(1)
                                .enableCameraSupport(isCarama)
                                .enableDocSupport(false)
                                .setActivityTheme(R.style.PhotoTheme)
                                .pickPhoto(GoldTeacherSetDataActivity.this);
                    }

                    // onClose, onDeny and onGuarantee do nothing, so the picker never opens from
                    // them.
                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /**
     * Reads the text fields back from the views rather than relying only on stored values. Because
     * of that, layout default text such as "请设置" can be captured; submitData filters that value
     * out.
     */
    private void submit() {
        //资料上传下一步
        saveStreet = tvStreet.getText().toString().trim();//街道
        vitae = tvVitae.getText().toString().trim();//履历
        education = tvEdu.getText().toString().trim();//学历
        address = tvAddress.getText().toString().trim();//地址
        nation = tvNation.getText().toString().trim();//民族
        // The portrait upload goes first. It calls upLoadCard01 when done or skipped, which then
        // calls submitData.
        upLoadPicture(pathPicture);
    }

    //提交数据
    private void submitData() {
        // Hides the HUD left by the uploads before the form post, which runs through
        // BaseHttpUtils.
        ProgressDialogUtils.dismiss(kProgressHUD,this);
        HashMap<String, String> params = new HashMap<>();

        // A value equal to the "请设置" prompt counts as unset and is not sent, and neither is an
        // empty one. Street and education follow the same rule.
        if(!MyUtils.isStringEmpty(vitae) && !vitae.equals("请设置")){
            params.put("resume", vitae);
        }
        if(!MyUtils.isStringEmpty(education) && !education.equals("请设置")){
            params.put("education", education);
        }
        // Region and nation ids are sent only when non-empty. The address and nation text fields
        // are not sent.
        if(!MyUtils.isStringEmpty(provinceId)){
            params.put("province_id", provinceId);
        }
        if(!MyUtils.isStringEmpty(nationId)){
            params.put("nation_id", nationId);
        }
        if(!MyUtils.isStringEmpty(cityId)){
            params.put("city_id", cityId);
        }
        if(!MyUtils.isStringEmpty(districtId)){
            params.put("district_id", districtId);
        }
        if(!MyUtils.isStringEmpty(saveStreet) && !saveStreet.equals("请设置")){
            params.put("street", saveStreet);
        }
        // Image ids exist only after an upload in this session. If an image was not changed, its
        // key is left out of the request.
        if(!MyUtils.isStringEmpty(card01Id)){
            params.put("id_front",card01Id);
        }
        if(!MyUtils.isStringEmpty(pictureId)){
            params.put("id_picture",pictureId);
        }
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_update", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A "code" of "0" means success: a toast is shown and the screen closes. Any
                    // other code shows the server's "message" in the prompt dialog.
                    if(jsonObject.getString("code").equals("0")){
                        ToastUtils.showToast("资料已提交");
                        ActivityManagerUtils.getInstance().finishActivity(GoldTeacherSetDataActivity.this);
                    }else{
                        promptBoxDialog.setTitle("资料提交失败");
                        promptBoxDialog.setContent(jsonObject.getString("message"));
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setTitle("资料提交失败");
                    promptBoxDialog.setContent(e.getMessage());
                    promptBoxDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    //上传证件照
    private void upLoadPicture(String pathPicture) {
        // An empty path means no new portrait was picked, so the chain moves straight to the
        // card-front step.
        if(!MyUtils.isStringEmpty(pathPicture)){
            ProgressDialogUtils.show(kProgressHUD,this);
            File file = new File(pathPicture);
            try {
                // The file is compressed only when MyUtils.getFileSize reports more than 1024 *
                // 1024. If compression throws, file keeps the original, because the assignment
                // never runs.
                if(MyUtils.getFileSize(file) > 1024 * 1024){
                    file = new Compressor(this).compressToFile(file);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            String fileName = file.getName();
            // Starts from the shared system params and adds the login uuid from SharedPreferences
            // plus dict fields that label the upload. Any existing "sign" is removed before
            // SignUtils.getSignParams builds the map that is sent.
            Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(this);
            systemParams.put("uuid", (String) SPUtils.get(this,"SP_LOGIN_UUID",""));
            systemParams.put("dictPid", "1185104922564284418");
            // dictValue "2" labels the portrait upload; the card-front upload sends "4".
            systemParams.put("dictValue", "2");
            systemParams.put("dictName", "证件照");
            systemParams.remove("sign");
            Map<String, String> signParams = SignUtils.getSignParams(systemParams);
            OkHttpUtils.post()
                    .url("https://203.0.113.10/jkt-api/upload")
                    .params(signParams)
                    .addFile("file", fileName, file)
                    .build()
                    .execute(new StringCallback() {
                        // A network failure hides the HUD and shows the error, and the chain
                        // stops: neither the card upload nor the form post runs.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ProgressDialogUtils.dismiss(kProgressHUD,GoldTeacherSetDataActivity.this);
                            promptBoxDialog.setTitle("个人证件照上传失败");
                            promptBoxDialog.setContent(e.getMessage());
                            promptBoxDialog.show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            UpLoad upLoad = gson.fromJson(response, UpLoad.class);
                            // On code "0" the returned path and id are stored and the card step
                            // starts with the HUD still showing. Any other code hides the HUD,
                            // shows the server message and stops the chain.
                            if(upLoad.getCode().equals("0")){
                                picture = upLoad.getResult().getFilePath();
                                pictureId = upLoad.getResult().getId();
                                upLoadCard01(pathCard01);
                            }else{
                                ProgressDialogUtils.dismiss(kProgressHUD,GoldTeacherSetDataActivity.this);
                                promptBoxDialog.setTitle("个人证件照上传失败");
                                promptBoxDialog.setContent(upLoad.getMessage());
                                promptBoxDialog.show();
                            }
                        }
                    });
        }else{
            upLoadCard01(pathCard01);
        }
    }

    //上传身份证正面
    private void upLoadCard01(String pathCard01) {
        if(!MyUtils.isStringEmpty(pathCard01)){
            ProgressDialogUtils.show(kProgressHUD,this);
            File file = new File(pathCard01);
            try {
                // Unlike the portrait, the card front is always compressed, whatever its size. If
                // compression fails, the original file is uploaded.
                file = new Compressor(this).compressToFile(file);
            } catch (IOException e) {
                e
                        .printStackTrace();
            }
            String fileName = file.getName();
            Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(this);
            systemParams.put("uuid", (String) SPUtils.get(this,"SP_LOGIN_UUID",""));
            systemParams.put("dictPid", "1185104922564284418");
            systemParams.put("dictValue", "4");
            systemParams.put("dictName", "身份证正面");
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
                            ProgressDialogUtils.dismiss(kProgressHUD,GoldTeacherSetDataActivity.this);
                            promptBoxDialog.setTitle("身份证正面上传失败");
                            promptBoxDialog.setContent(e.getMessage());
                            promptBoxDialog.show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            UpLoad upLoad = gson.fromJson(response, UpLoad.class);
                            // Stores the returned path and id, and only then posts the form, so
                            // id_front is included in it.
                            if(upLoad.getCode().equals("0")){
                                urlFront = upLoad.getResult().getFilePath();
                                card01Id = upLoad.getResult().getId();
                                submitData();
                            }else{
                                // Failure hides the HUD and shows the message, and the form is not
                                // posted.
                                ProgressDialogUtils.dismiss(kProgressHUD,GoldTeacherSetDataActivity.this);
                                promptBoxDialog.setTitle("身份证正面上传失败");
                                promptBoxDialog.setContent(upLoad.getMessage());
                                promptBoxDialog.show();
                            }
                        }
                    });
        }else{
            submitData();
        }
    }

    /**
     * Handles two kinds of result: text picks from the child screens, which signal success with
     * result code 2, and photo-picker results, which are checked separately.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the fields and views as they were.
        if (resultCode == 2) {
            switch (requestCode) {
                case REQUEST_CODE_VITAE: //履历
                    // data is read without a null check, so every child screen returning code 2 is
                    // expected to supply an Intent.
                    vitae = data.getStringExtra("text");
                    tvVitae.setText(vitae);
                    break;
                case REQUEST_CODE_EDU: //学历
                    education = data.getStringExtra("text");
                    tvEdu.setText(education);
                    break;
                case REQUEST_CODE_NATION: //民族
                    // Only the view and nationId are updated here. submit later reads the nation
                    // text back from tvNation.
                    tvNation.setText(data.getStringExtra("text"));
                    nationId = data.getStringExtra("id");
                    break;
                case REQUEST_CODE_ADDRESS: //地址
                    address = data.getStringExtra("text");
                    tvAddress.setText(address);
                    // The region ids are replaced together with the address text, so the ids that
                    // are sent match the shown address.
                    provinceId = data.getStringExtra("provinceId");
                    cityId = data.getStringExtra("cityId");
                    districtId = data.getStringExtra("districtId");
                    break;
                case REQUEST_CODE_STREET: //街道
                    saveStreet = data.getStringExtra("text");
                    tvStreet.setText(saveStreet);
                    break;
                default:
                    break;

            }
        }
        // This branch runs for any result code. After a cancel the list is empty, and the
        // addThemToView methods return early, keeping any earlier path.
        if(requestCode == FilePickerConst.REQUEST_CODE_PHOTO){
            photoPaths = new ArrayList<>();
            photoPaths.clear();
            if (resultCode == RESULT_OK && data != null) {
                // requireNonNull throws if an OK result carries no SELECTED_PHOTOS list.
                photoPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS")));
            }

            // imageType was set by the last image tap, so the result fills the slot that opened
            // the picker.
            if (imageType == TYPE_CARD01){
                addThemToViewCard01(photoPaths);
            }

            if (imageType == TYPE_PICTURE){
                addThemToViewPicture(photoPaths);
            }

        }
    }

    /**
     * Keeps the first picked path as the pending portrait upload and previews the local file. An
     * empty list keeps the previous choice.
     */
    private void addThemToViewPicture(ArrayList<String> photoPaths) {
        if (photoPaths == null || photoPaths.size() == 0) {
            return;
        }

        pathPicture = photoPaths.get(0);
        Glide.with(this).load(pathPicture).into(ivPicture);
    }

    /**
     * Same as the portrait method, for the card front: the path it stores is what upLoadCard01
     * receives on submit.
     */
    private void addThemToViewCard01(ArrayList<String> photoPaths) {
        if (photoPaths == null || photoPaths.size() == 0) {
            return;
        }

        pathCard01 = photoPaths.get(0);
        Glide.with(this).load(pathCard01).into(ivCard01);
    }
}
