/*
 * A form screen that creates an invigilation record. The user types an activity number or fills it
 * from a scan screen, enters a name and a date from a picker, adds an optional responsible person
 * and phone, and can attach up to three photos. All four clickable views route into onClickBack,
 * which dispatches on view id; its submit branch validates the form, then submit posts the fields
 * and, when the code is "0", broadcasts a refresh event and closes the screen. Photos go through
 * reqPermission, pickPhoto and onActivityResult, which compresses them and hands them to
 * upLoadImage. upLoadImage appends the returned server paths, paired with the local paths, to
 * upLoadImageResult, the list the grid adapter displays.
 */
package com.bradalio.jkt.view.activity.invigilator;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.ImageBean;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.model.UpLoadFiles;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.adapter.MultipleImageUploadListAdapter;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeConfig;
import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InvigilatorAddActivity extends BaseActivity {
    private EditText etNumber;
    private EditText etName;
    private EditText etPerson;
    private EditText etPhone;
    private TextView tvDate;
    private ImageView ivScan;
    private RecyclerView rlImages;
    private PromptBoxDialog promptBoxDialog;

    /**
     * The submit branch of onClickBack captures these form values and submit reads them; they are
     * captured again on each tap, so edits made after a failed check are picked up.
     */
    private String number;
    private String name;
    private String date;
    private String person;
    private String phone;
    private KProgressHUD kProgressHUD;
    private MultipleImageUploadListAdapter multipleImageUploadListAdapter;

    //保存上传后的图片返回的地址的临时变量
    private ArrayList<ImageBean> upLoadImageResult = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The design size is applied before setContentView so that it is already in place when the
        // layout is inflated.
        autoConfig();
        setContentView(R.layout.activity_invigilator_add);
        LinearLayout llBack = findViewById(R.id.ll_back);

        etNumber = findViewById(R.id.et_number);
        etName = findViewById(R.id.et_name);
        etPerson = findViewById(R.id.et_person);
        etPhone = findViewById(R.id.et_phone);

        tvDate = findViewById(R.id.tv_date);
        ivScan = findViewById(R.id.iv_scan);

        rlImages = findViewById(R.id.rl_images);

        TextView tvNext = findViewById(R.id.tv_next);
        promptBoxDialog = new PromptBoxDialog(this);
        // One HUD is created here and reused by every upload; upLoadImage shows it and both upload
        // callbacks dismiss it.
        kProgressHUD = ProgressDialogUtils.create(this, "上传中...");

        // Each of the four listeners forwards to onClickBack, which switches on the view id, so a
        // new clickable view also needs a matching case there.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.tv_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });


        // The photo grid has three columns.
        rlImages.setLayoutManager(new GridLayoutManager(this, 3));
        multipleImageUploadListAdapter = new MultipleImageUploadListAdapter(this, upLoadImageResult, "1", 3);
        // Removes the entry from upLoadImageResult and tells the adapter that only that position
        // went away, leaving the other cells as they are.
        multipleImageUploadListAdapter.setOnDeleteClickListener(new MultipleImageUploadListAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(View view, int position) {
                //图片删除
                upLoadImageResult.remove(position);
                multipleImageUploadListAdapter.notifyItemRemoved(position);
            }
        });

        multipleImageUploadListAdapter.setOnImageClickListener(new MultipleImageUploadListAdapter.OnImageClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(InvigilatorAddActivity.this, PhotoViewActivity.class);
                intent.putExtra("picture", upLoadImageResult.get(position).getFilePath());
                startActivity(intent);
            }
        });

        // The picker limit is what is left of three: with one photo attached, 3 - 1 = 2 more may
        // be chosen.
        multipleImageUploadListAdapter.setOnAddClickListener(new MultipleImageUploadListAdapter.OnAddClickListener() {
            @Override
            public void onClick(View view, int position) {
                //添加图片
                reqPermission(3 - upLoadImageResult.size());
            }
        });

        rlImages.setAdapter(multipleImageUploadListAdapter);

    }

    /**
     * Handles all four clickable views, not only back, by branching on the clicked view's id.
     */
    public void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Request code 200 matches the scan branch in onActivityResult, which also
                // requires result code 2.
                startActivityForResult(new Intent(this, InvigilatorQrcodeActivity.class), 200);
                break;
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_date:
                //隐藏键盘
                MyUtils.hideSoftInput(this);
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();

                // Calendar months are zero-based, so month 0 is January and the picker range runs
                // from 1 January 1900 to 1 January 2100.
                startDate.set(1900, 0, 1);
                endDate.set(2100, 0, 1);

                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The yyyy-MM-dd text written into tvDate is the exact string later sent
                        // as beginDate.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String dateString = format.format(date);

                        tvDate.setText(dateString);
                    }
                }).setRangDate(startDate, endDate)
                        .isCenterLabel(false)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setSubmitColor(Color.parseColor("#DD3D27"))
                        .setCancelColor(Color.parseColor("#222222"))
                        .build();

                // The picker opens on the current date instead of at the start of its range.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.tv_next:
                //验证表单

                //监考编号为空
                //检查是否有等号
                number = etNumber.getText().toString().trim();
                // The checks run in order (number, then name, then date); each failure shows the
                // dialog and returns, so submit is reached only once all three pass.
                if (MyUtils.isStringEmpty(number)) {
                    promptBoxDialog.setContent("请填写活动编号");
                    promptBoxDialog.show();
                    return;
                }
                // A number containing "=" is refused as well.
                if (number.contains("=")) {
                    promptBoxDialog.setContent("活动编号有误，请重新输入");
                    promptBoxDialog.show();
                    return;
                }

                //检查活动名是否为空
                name = etName.getText().toString().trim();
                if (MyUtils.isStringEmpty(name)) {
                    promptBoxDialog.setContent("请填写活动名称");
                    promptBoxDialog.show();
                    return;
                }

                //检查日期是否为空
                date = tvDate.getText().toString().trim();
                // The date view shows the placeholder "请选择" until a date is picked, so both empty
                // text and the placeholder count as no date.
                if (MyUtils.isStringEmpty(date) || date.equals("请选择")) {
                    promptBoxDialog.setContent("请选择活动日期");
                    promptBoxDialog.show();
                    return;
                }

                // Person and phone are optional and are not validated.
                person = etPerson.getText().toString().trim();
                phone = etPhone.getText().toString().trim();


                //提交表单
                submit();
                break;
        }
    }

    /**
     * The number is always sent, and each other field is added only when it is non-empty. Name and
     * date have already passed the checks in onClickBack, so in practice only the person and phone
     * guards can drop a key.
     */
    private void submit() {
        HashMap<String, String> params = new HashMap<>();

        params.put("examSerialNo", number);

        if (!MyUtils.isStringEmpty(name)) {
            params.put("examSerialName", name);
        }
        if (!MyUtils.isStringEmpty(date) && !date.equals("请选择")) {
            params.put("beginDate", date);
        }
        if (!MyUtils.isStringEmpty(person)) {
            params.put("responsibleName", person);
        }
        if (!MyUtils.isStringEmpty(phone)) {
            params.put("responsiblePhone", phone);
        }

        BaseHttpUtils.post(InvigilatorAddActivity.this, "https://203.0.113.10/jkt-api/jkt/live", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success means the code field equals the string "0". JSONObject.get throws
                    // JSONException when "code" or "message" is missing, so such a reply ends in
                    // the generic failure dialog below.
                    if (jsonObject.get("code").equals("0")) {
                        ToastUtils.showToast("添加成功");
                        // The refresh event is posted before this screen finishes, so that the
                        // list screen can reload with the new record.
                        MessageEvent messageEvent = MessageEvent.getInstance("刷新监考列表");
                        EventBus.getDefault().post(messageEvent);
                        ActivityManagerUtils.getInstance().finishActivity(InvigilatorAddActivity.this);
                    } else {
                        promptBoxDialog.setContent("添加失败 " + jsonObject.get("message"));
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //解析异常
                    promptBoxDialog.setContent("监考添加失败，请重试");
                    promptBoxDialog.show();
                }
            }
        });
    }

    /**
     * Asks for camera and storage read and write permissions through HiPermission. Only onFinish
     * continues, on to pickPhoto with photoNum unchanged; the other callbacks do nothing.
     */
    private void reqPermission(final int photoNum) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));

        HiPermission.create(InvigilatorAddActivity.this)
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
                        pickPhoto(photoNum);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    private void pickPhoto(int photoNum) {
        // Limits the picker to photoNum images, with the camera on and documents off. The chosen
        // paths come back to onActivityResult under FilePickerConst.REQUEST_CODE_PHOTO.
        FilePickerBuilder.getInstance().setMaxCount(photoNum)
                .enableCameraSupport(true)
                .enableDocSupport(false)
                .setActivityTheme(R.style.PhotoTheme)
                .pickPhoto(InvigilatorAddActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
            //这是从选择图片后获取到图片的路径面
            if (resultCode == RESULT_OK && data != null) {

                // requireNonNull throws if the result carries no SELECTED_PHOTOS list.
                ArrayList<String> imagePathList = Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                if (!imagePathList.isEmpty()) {
                    // A LinkedHashMap keeps the selection order, and upLoadImage pairs the
                    // returned server paths with imagePathList by index. Because the map is keyed
                    // by the original path, a path picked twice collapses to one entry.
                    HashMap<String, File> dataMap = new LinkedHashMap<>();
                    for (int i = 0; i < imagePathList.size(); i++) {
                        File file = new File(imagePathList.get(i));
                        //执行压缩操作,同步请求方式
                        try {
                            // Compression runs synchronously inside onActivityResult. If it throws
                            // IOException, file still points at the uncompressed original, and
                            // that file is uploaded.
                            file = new Compressor(InvigilatorAddActivity.this).compressToFile(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dataMap.put(imagePathList.get(i), file);
                    }

                    //上传文件
                    upLoadImage(dataMap, imagePathList);
                }
            }
        }

        //从二维码扫描回来
        if (requestCode == 200 && resultCode == 2 && data != null) {
            // A scan result is used only with result code 2 and a non-empty "number" extra;
            // otherwise the number field keeps its text.
            String numberString = data.getStringExtra("number");
            if (!MyUtils.isStringEmpty(numberString)) {
                etNumber.setText(numberString);
            }
        }
    }

    private void upLoadImage(HashMap<String, File> dataMap, final ArrayList<String> imagePathList) {
        // The HUD is shown before the request, and both callbacks below dismiss it before doing
        // anything else.
        ProgressDialogUtils.show(kProgressHUD, InvigilatorAddActivity.this);

        Map<String, String> params = SystemParamsUtils.getInstance().getSystemParams(InvigilatorAddActivity.this);
        // The uuid comes from SP_LOGIN_UUID and falls back to an empty string when none is stored.
        String uuid = (String) SPUtils.get(InvigilatorAddActivity.this, "SP_LOGIN_UUID", "");

        params.put("uuid", uuid);
        params.put("dictPid", "1934432872764448769");
        params.put("dictValue", "1");
        params.put("dictName", "app视频录制附件");
        // "sign" is removed from the system params first, so the value already there is not part
        // of the map handed to SignUtils.getSignParams.
        params.remove("sign");
        Map<String, String> signParams = SignUtils.getSignParams(params);

        PostFormBuilder entity = OkHttpUtils.post();
        // Every compressed file is attached under the single multipart field "files".
        entity.files("files", dataMap);
        //上传文件
        entity.url("https://203.0.113.10/jkt-api/filesReportNew")
                .params(signParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD, InvigilatorAddActivity.this);
                        Log.e("error", String.valueOf(e.getMessage()));
                        promptBoxDialog.setTitle("上传失败");
                        promptBoxDialog.setContent(e.getMessage());
                        promptBoxDialog.show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD, InvigilatorAddActivity.this);
                        // The reply is parsed with Gson into UpLoadFiles, and a code of "0" means
                        // the upload succeeded.
                        UpLoadFiles upLoadFiles = new Gson().fromJson(response, UpLoadFiles.class);
                        if (upLoadFiles.getCode().equals("0")) {
                            //保存上传的所有图片地址
                            String files = upLoadFiles.getResult().getFiles();
                            if (!MyUtils.isStringEmpty(files)) {
                                // The server returns one comma-separated string of paths, which is
                                // paired with the local paths by index. For example, "a,b" after
                                // two picks gives ImageBean(a, path 0) and ImageBean(b, path 1). A
                                // single path with no comma is paired with path 0.
                                if (files.contains(",")) {
                                    String[] strings = files.split(",");
                                    for (int i = 0; i < strings.length; i++) {
                                        upLoadImageResult.add(new ImageBean(strings[i], imagePathList.get(i)));
                                    }
                                } else {
                                    upLoadImageResult.add(new ImageBean(files, imagePathList.get(0)));
                                }
                                //重新设置多图Adapter数据源
                                multipleImageUploadListAdapter.setData(upLoadImageResult);
                            }
                        } else {
                            //文件上传失败
                            promptBoxDialog.setTitle("上传失败");
                            promptBoxDialog.setContent(upLoadFiles.getMessage());
                            promptBoxDialog.show();
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The design size is applied again whenever the new orientation is anything but landscape.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            autoConfig();
        }
    }

    /**
     * Tablets use a 650x1024 dp design and phones 375x667. Scaling is based on width, so the
     * design width is the value that drives the scale, and the system font scale is ignored.
     */
    private void autoConfig() {
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance();
        if (MyUtils.isPad(this)) {
            autoSizeConfig.setDesignWidthInDp(650);
            autoSizeConfig.setDesignHeightInDp(1024);
        } else {
            autoSizeConfig.setDesignWidthInDp(375);
            autoSizeConfig.setDesignHeightInDp(667);
        }
        autoSizeConfig.setExcludeFontScale(true);
        autoSizeConfig.setBaseOnWidth(true);
    }
}
