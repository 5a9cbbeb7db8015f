/*
 * Collects a trainer's summary report for one training class and submits it in two stages.
 * onCreate reads classId from the intent and loads the class details into the header text views. A
 * radio group sets the satisfaction value, a row of photo slots collects report photos, and one
 * view holds a single group photo. Each photo tap goes through reqPermission, then pickPhoto, then
 * onActivityResult, which uses imageType to decide where the result goes. The report slots keep
 * their state in ImageView tags ("add", "image", "unable") next to baoGaoList, and the two must
 * stay in step. On Next, onViewClicked validates and compresses the photos, upLoadImage posts the
 * files, and submit then sends the text fields with the image values the upload returned.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherUpLoadImage;
import com.bradalio.jkt.model.TrainClassDetail;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * 优秀老师填写培训总结报告界面
 */

public class GoldTeacherReportActivity extends BaseActivity {
    /**
     * Values stored in imageType, not request codes, so onActivityResult can tell report photos
     * from the group photo when FilePickerConst.REQUEST_CODE_PHOTO comes back.
     */
    private static final int TYPE_BAOGAO = 1002;
    private static final int TYPE_JITIZHAO = 1003;
    LinearLayout llBack;
    TextView tvTitle;
    TextView tvTraintime;
    TextView tvTrainunit;
    TextView tvTrainaddress;
    TextView tvDancelevel;
    TextView tvName;
    TextView tvPhone;
    RadioButton rb01;
    RadioButton rb02;
    RadioButton rb03;
    RadioButton rb04;
    EditText etZjbg;
    RelativeLayout rlImageBg01;
    RelativeLayout rlImageBg02;
    LinearLayout llBaogao;
    ImageView ivJitizhao;
    TextView tvTime;
    TextView tvNext;
    RelativeLayout rlImageBg03;
    RelativeLayout rlImageBg04;
    RelativeLayout rlImageJiti;
    ImageView ivJitiDelete;
    RadioGroup rgPingjia;
    private KProgressHUD kProgressHUD;
    private String classId;
    /**
     * Paths of the report photos in slot order, packed from the start, so entry i is the photo
     * shown in child i of llBaogao.
     */
    private ArrayList<String> baoGaoList;//保存添加的图片
    /**
     * Records which picker target was opened last; onActivityResult switches on it.
     */
    private int imageType;
    private ArrayList<String> photoPaths;
    /**
     * Path of the chosen group photo; it is set to "" when the delete icon is tapped, and the
     * empty value skips compression on submit.
     */
    private String jiTiZhaoPath;
    /**
     * Stays null until a radio button is checked, which the Next check relies on.
     */
    private String manYi;//组织满意度
    private String baogao;//总结报告
    /**
     * Compressed group photo built on submit; it must be non-null to upload.
     */
    private File jitizhao;
    /**
     * Maps each report photo path to the file to upload, which is the compressed copy when
     * compression succeeds. It is rebuilt on every submit, and duplicate paths collapse to one
     * entry.
     */
    HashMap<String, File> baoGaoFiles = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_report);
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTraintime = findViewById(R.id.tv_traintime);
        tvTrainunit = findViewById(R.id.tv_trainunit);
        tvTrainaddress = findViewById(R.id.tv_trainaddress);
        tvDancelevel = findViewById(R.id.tv_dancelevel);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        rb01 = findViewById(R.id.rb_01);
        rb02 = findViewById(R.id.rb_02);
        rb03 = findViewById(R.id.rb_03);
        rb04 = findViewById(R.id.rb_04);
        rgPingjia = findViewById(R.id.rg_pingjia);
        etZjbg = findViewById(R.id.et_zjbg);
        rlImageBg01 = findViewById(R.id.rl_image_bg_01);
        rlImageBg02 = findViewById(R.id.rl_image_bg_02);
        rlImageBg03 = findViewById(R.id.rl_image_bg_03);
        rlImageBg04 = findViewById(R.id.rl_image_bg_04);
        llBaogao = findViewById(R.id.ll_baogao);
        ivJitizhao = findViewById(R.id.iv_jitizhao);
        ivJitiDelete = findViewById(R.id.iv_jiti_delete);
        rlImageJiti = findViewById(R.id.rl_image_jiti);
        tvTime = findViewById(R.id.tv_time);
        tvNext = findViewById(R.id.tv_next);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_jiti_delete).setOnClickListener(clickListener);
        findViewById(R.id.iv_jitizhao).setOnClickListener(clickListener);
        findViewById(R.id.tv_next).setOnClickListener(clickListener);
        findViewById(R.id.ll_back).setOnClickListener(clickListener);
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");
        // Used both for the class detail query and as class_id in the final submit.
        this.classId = getIntent().getStringExtra("classId");
        // Created before initView so the slot listeners can read it.
        baoGaoList = new ArrayList<>();
        initView();
        getClassInfo(classId);
    }

    private void initView() {
        // Today's date shown on the form, formatted as four-digit year, month and day joined by
        // dashes.
        Date day = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final String time = format.format(day);
        tvTime.setText(time);
        rgPingjia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The stored values do not follow button order: rb_03 stores "3" and rb_04 stores
                // "2".
                switch (i) {
                    case R.id.rb_01:
                        manYi = "0";
                        break;
                    case R.id.rb_02:
                        manYi = "1";
                        break;
                    case R.id.rb_03:
                        manYi = "3";
                        break;
                    case R.id.rb_04:
                        manYi = "2";
                        break;
                }
            }
        });
        // Each child of llBaogao is cast to a RelativeLayout holding the photo ImageView at index
        // 0 and the delete icon at index 1. Each listener captures its slot index in position.
        int count = llBaogao.getChildCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            RelativeLayout rlBg = (RelativeLayout) llBaogao.getChildAt(i);
            ImageView ivImage = (ImageView) rlBg.getChildAt(0);
            ImageView ivDelete = (ImageView) rlBg.getChildAt(1);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag decides the action: "add" opens the picker, "image" opens a full
                    // view, and "unable" matches no case, so hidden slots ignore taps.
                    String tag = (String) ivImage.getTag();
                    switch (tag) {
                        case "add":

                            // Limits the picker to the slots left from this one; for example,
                            // tapping the add slot at position 1 allows 3 photos.
                            reqPermission(4 - position);
                            imageType = TYPE_BAOGAO;
                            break;
                        case "image":
                            Intent intent = new Intent(GoldTeacherReportActivity.this, PhotoViewActivity.class);
                            // position indexes baoGaoList directly, because filled slots are
                            // always packed from slot 0.
                            intent.putExtra("picture", baoGaoList.get(position));
                            startActivity(intent);
                            break;
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting a photo removes it from the list and repacks every slot.
                    refreshLayout(position);
                }
            });
        }
    }

    /**
     * Removes the photo at position and redraws all slots from the list size. For example, with 3
     * photos, deleting position 1 leaves [p0, p2]. Slots 0 and 1 then show images, slot 2 becomes
     * the add slot, and slot 3 is hidden and tagged "unable".
     */
    private void refreshLayout(int position) {
        //删除指定位置的图片
        baoGaoList.remove(position);
        //按照图片个数重新刷新显示的布局
        for (int i = 0; i < llBaogao.getChildCount(); i++) {
            if (i < baoGaoList.size()) {
                RelativeLayout rlBg = (RelativeLayout) llBaogao.getChildAt(i);
                ImageView ivImage = (ImageView) rlBg.getChildAt(0);
                ImageView ivDelete = (ImageView) rlBg.getChildAt(1);
                rlBg.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);

                // The tag is cleared around the Glide load and then set to "image", so the slot
                // counts as filled.
                ivImage.setTag(null);
                Glide.with(this).load(baoGaoList.get(i)).into(ivImage);
                ivImage.setTag("image");
            } else if (i == baoGaoList.size()) {
                RelativeLayout rlBg = (RelativeLayout) llBaogao.getChildAt(i);
                ImageView ivImage = (ImageView) rlBg.getChildAt(0);
                ImageView ivDelete = (ImageView) rlBg.getChildAt(1);
                rlBg.setVisibility(View.VISIBLE);

                // The slot right after the last photo becomes the single add slot, with no delete
                // icon.
                ivImage.setImageResource(R.mipmap.add);
                ivDelete.setVisibility(View.GONE);
                ivImage.setTag("add");
            } else {
                // Slots past the add slot are hidden and tagged "unable", so their click listener
                // does nothing.
                if (i > baoGaoList.size()) {
                    RelativeLayout rlBg = (RelativeLayout) llBaogao.getChildAt(i);
                    rlBg.setVisibility(View.GONE);
                    ImageView ivImage = (ImageView) rlBg.getChildAt(0);
                    ivImage.setTag("unable");
                }
            }
        }
    }

    /**
     * count caps how many photos the picker returns. The camera is enabled and documents are not.
     * The result arrives in onActivityResult under FilePickerConst.REQUEST_CODE_PHOTO.
     */
    private void pickPhoto(int count) {
        FilePickerBuilder.getInstance()
                .setMaxCount(count)
                .enableCameraSupport(true)
                .enableDocSupport(false)
                .setActivityTheme(R.style.PhotoTheme)
                .pickPhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
            // A new list is made for each photo result, so a cancelled pick leaves it empty:
            // report slots then get nothing added, and the group photo branch is skipped.
            photoPaths = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                photoPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS")));
            }
        }
        switch (imageType) {
            case TYPE_BAOGAO:
                addThemToViewBaoGao(photoPaths);//刷新修改上传的报告布局
                break;
            case TYPE_JITIZHAO:
                if (photoPaths != null && photoPaths.size() > 0) {
                    Log.e("photoPaths", photoPaths.get(0));
                    ivJitizhao.setTag(null);
                    Glide.with(this).load(photoPaths.get(0)).into(ivJitizhao);
                    ivJitizhao.setTag("image");
                    // Only the first path is used; the group photo picker is opened with a count
                    // of 1.
                    jiTiZhaoPath = photoPaths.get(0);
                    ivJitiDelete.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Walks the slots and fills each "add" slot with the next picked path, then tags the following
     * slot "add" so the same loop fills it on its next step. For example, picking 2 photos with
     * all slots empty: slot 0 takes photo 0 and makes slot 1 "add", slot 1 takes photo 1 and makes
     * slot 2 "add", and slot 2 stays "add" because no paths remain.
     */
    private void addThemToViewBaoGao(ArrayList<String> photoPaths) {
        int index = 0;
        for (int i = 0; i < llBaogao.getChildCount(); i++) {
            RelativeLayout rlBg = (RelativeLayout) llBaogao.getChildAt(i);
            ImageView ivImage = (ImageView) rlBg.getChildAt(0);
            ImageView ivDelete = (ImageView) rlBg.getChildAt(1);
            if (((String) ivImage.getTag()).equals("add")) {
                if (index < photoPaths.size()) {
                    if (baoGaoList != null) {
                        baoGaoList.add(photoPaths.get(index));
                    }
                    ivImage.setTag(null);
                    Glide.with(this).load(photoPaths.get(index)).into(ivImage);
                    ivDelete.setVisibility(View.VISIBLE);
                    index++;
                    ivImage.setTag("image");
                    // The last slot has no next slot, so filling it leaves no add slot visible.
                    if (i < llBaogao.getChildCount() - 1) {
                        RelativeLayout rlBg2 = (RelativeLayout) llBaogao.getChildAt(i + 1);
                        ImageView ivImage2 = (ImageView) rlBg2.getChildAt(0);
                        ivImage2.setTag("add");
                        rlBg2.setVisibility(View.VISIBLE);
                        ivImage2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Posts class_id and fills the six detail text views when code is "0"; any other code shows a
     * retry toast. onError does nothing, so the fields stay blank on a failed request.
     */
    private void getClassInfo(final String classId) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_query_accept_train_class_detail", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                TrainClassDetail trainClassDetail = gson.fromJson(response, TrainClassDetail.class);
                // The header fields are read from getResult(), so a "0" response is expected to
                // carry a result.
                if (trainClassDetail.getCode().equals("0")) {
                    tvTraintime.setText(trainClassDetail.getResult().getTrain_date());
                    tvTrainunit.setText(trainClassDetail.getResult().getOrganization());
                    tvDancelevel.setText(trainClassDetail.getResult().getTrain_level());
                    tvName.setText(trainClassDetail.getResult().getResponsible_person());
                    tvPhone.setText(trainClassDetail.getResult().getResponsible_phone());
                    tvTrainaddress.setText(trainClassDetail.getResult().getAddress());
                } else {
                    ToastUtils.showToast("培训班详情获取失败,请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 请求拍照、存储权限
     *
     * @param count 拍照数量
     */
    private void reqPermission(final int count) {
        // Asks for camera, storage read and storage write together. The picker opens only in
        // onFinish; onClose, onDeny and onGuarantee do nothing.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA
                , "拍照权限", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE
                , "读取存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , "修改存储", R.drawable.permission_ic_storage));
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
                        pickPhoto(count);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() runs, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the result check, result and class detail activities by class through
     * ActivityManagerUtils, then finishes this one.
     */
    private void back() {
        ActivityManagerUtils instance = ActivityManagerUtils.getInstance();
        instance.finishActivityclass(GoldTeacherResultCheckActivity.class);
        instance.finishActivityclass(GoldTeacherResultActivity.class);
        instance.finishActivityclass(GoldTeacherClassDetailActivity.class);
        instance.finishActivity(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jiti_delete:
                // Clearing both fields means submit needs a new group photo before it passes the
                // jitizhao check.
                jiTiZhaoPath = "";
                jitizhao = null;
                ivJitizhao.setImageResource(R.mipmap.add);
                ivJitiDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_jitizhao:
                imageType = TYPE_JITIZHAO;
                reqPermission(1);
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_next:
                // Checks run in order: satisfaction, then report text, then compression, then the
                // group photo check. Each check that fails shows a toast and stops.
                baogao = etZjbg.getText().toString().trim();
                if (MyUtils.isStringEmpty(manYi)) {
                    ToastUtils.showToast("请选择满意度");
                    return;
                }
                if (MyUtils.isStringEmpty(baogao)) {
                    ToastUtils.showToast("请填写总结报告");
                    return;
                }
                //压缩报告图片
                baoGaoFiles.clear();
                for (int i = 0; i < baoGaoList.size(); i++) {
                    File image = new File(baoGaoList.get(i));
                    try {
                        // If compression throws, the original uncompressed file is kept and
                        // uploaded.
                        image = new Compressor(this).compressToFile(image);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    baoGaoFiles.put(baoGaoList.get(i), image);
                }
                if (!MyUtils.isStringEmpty(jiTiZhaoPath)) {
                    File image = new File(jiTiZhaoPath);
                    try {
                        image = new Compressor(this).compressToFile(image);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    jitizhao = image;
                }
                // Checked after compression because jitizhao is only assigned in this method.
                if (jitizhao == null) {
                    ToastUtils.showToast("请上传集体照");
                    return;
                }
                // Only starts the upload; the report text is sent later by submit, after the
                // upload succeeds.
                upLoadImage();//多张图片上传
                break;
        }
    }

    private void upLoadImage() {
        // The progress dialog is dismissed in both upload callbacks.
        ProgressDialogUtils.show(kProgressHUD, this);
        // Adds the stored login uuid to the system params and drops any existing sign entry before
        // SignUtils.getSignParams builds the params sent with the files.
        final String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(this);
        systemParams.put("uuid", uuid);
        systemParams.remove("sign");
        Map<String, String> params = SignUtils.getSignParams(systemParams);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Report photos go under one field name as a map of files; the group photo goes under its
        // own field.
        if (baoGaoFiles != null && baoGaoFiles.size() > 0) {
            postFormBuilder.files("gold_teacher_summary_report_image", baoGaoFiles);
        }
        if (jitizhao != null) {
            postFormBuilder.addFile("gold_teacher_teacher_picture", jitizhao.getName(), jitizhao);
        }
        //上传报告图片和集体照
        postFormBuilder.url("https://203.0.113.10/jkt-api/filesReport").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherReportActivity.this);
                ToastUtils.showToast("服务器忙，图片上传失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherReportActivity.this);
                Gson gson = new Gson();
                GoldTeacherUpLoadImage goldTeacherUpLoadImage = gson.fromJson(response, GoldTeacherUpLoadImage.class);
                // Moves on to submit only when the response parses and its code is "0"; otherwise
                // it shows a retry toast and the user can tap Next again.
                if (goldTeacherUpLoadImage != null && goldTeacherUpLoadImage.getCode().equals("0")) {
                    submit(goldTeacherUpLoadImage);
                } else {
                    ToastUtils.showToast("图片上传失败，请重试");
                }
            }
        });
    }

    /**
     * Sends the image values returned by the upload instead of files. Each image field is included
     * only when the matching upload had files.
     */
    private void submit(GoldTeacherUpLoadImage goldTeacherUpLoadImage) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("gold_teacher_organization_satisfaction", manYi);
        params.put("gold_teacher_summary_report", baogao);
        if (baoGaoFiles != null && baoGaoFiles.size() > 0) {
            params.put("gold_teacher_summary_report_image", goldTeacherUpLoadImage.getResult().getGold_teacher_summary_report_image());
        }
        if (jitizhao != null) {
            params.put("gold_teacher_teacher_picture", goldTeacherUpLoadImage.getResult().getGold_teacher_teacher_picture());
        }
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_finish_report", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Object code = jsonObject.get("code");
                    // code must be the JSON string "0"; a numeric 0 parses as an Integer and takes
                    // the failure branch.
                    if (code.equals("0")) {
                        // On success the slot tags are cleared before MainActivity is started;
                        // this activity is not finished here.
                        clearImageTag();
                        ToastUtils.showToast("提交成功");
                        Intent intent = new Intent(GoldTeacherReportActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        // The failure toast appends the server's message field to the text.
                        ToastUtils.showToast("提交失败:" + jsonObject.get("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON, or that has no code field, ends up here.
                    ToastUtils.showToast("提交失败,请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Resets the tag on every report slot image and on the group photo view. It runs after a
     * successful submit and again in onDestroy.
     */
    private void clearImageTag() {
        int count = llBaogao.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout rlBg = (RelativeLayout) llBaogao.getChildAt(i);
            ImageView ivImage = (ImageView) rlBg.getChildAt(0);
            ivImage.setTag(null);
        }
        ivJitizhao.setTag(null);
    }

    @Override
    protected void onDestroy() {
        clearImageTag();
        super.onDestroy();
    }
}
