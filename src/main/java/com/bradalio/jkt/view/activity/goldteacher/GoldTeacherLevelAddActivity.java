/*
 * Collects a dance type, a list of level strings and certificate images, then posts them to create
 * or update a gold teacher level record. When an "id" extra is present, initData fetches the
 * stored record into resultBean before initView builds the spinner, level list and image grid from
 * it. Without an id, initView runs at once with defaults. New photos go through a permission
 * request, the picker, compression and a multipart upload, and the returned ids are appended to
 * upLoadImageResult. The next button validates danceTypeName, levelList and upLoadImageResult,
 * joins them into comma strings and hands them to submit.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.GoldTeacherLevelDetailBean;
import com.bradalio.jkt.model.ImageBean;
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
import com.bradalio.jkt.view.adapter.GoldTeacherLevelAddAdapter;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
 * @功能 添加或修改金牌教练等级信息
 */
public class GoldTeacherLevelAddActivity extends BaseActivity {

    /**
     * Views are looked up in onCreate; llBack and tvNext both send clicks to onClickBack, which
     * tells them apart by view id.
     */
    LinearLayout llBack;
    TextView tvNext;
    RecyclerView rlLevel;
    RecyclerView rlImages;
    Spinner spType;
    EditText etType;
    private PromptBoxDialog promptBoxDialog;
    /**
     * Set only by a successful detail fetch, so it stays null in add mode; initView branches on it
     * to decide whether to prefill the type, levels and images.
     */
    private GoldTeacherLevelDetailBean.ResultBean resultBean;
    // 等级
    private ArrayList<String> levelList;
    /**
     * Replaced by whatever list the adapter passes to its OnDataChangeListener, so onClickBack
     * validates the rows as the adapter last reported them.
     */
    private GoldTeacherLevelAddAdapter goldTeacherLevelAddAdapter;
    /**
     * Intent extra; a non-empty value means edit mode, which decides both the initial load in
     * onCreate and the update endpoint plus "id" parameter in submit.
     */
    private String id;
    // 舞种
    private String danceTypeName = "中国舞";
    private MultipleImageUploadListAdapter multipleImageUploadListAdapter;
    /**
     * Id/path pairs for certificates, both those loaded from the stored record and newly uploaded
     * ones; the image adapter shares this list, and its ids become the certPic parameter.
     */
    private ArrayList<ImageBean> upLoadImageResult = new ArrayList<>();
    /**
     * Shown while images upload and dismissed in both upload callbacks.
     */
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_level_add);
        llBack = findViewById(R.id.ll_back);
        spType = findViewById(R.id.sp_type);
        etType = findViewById(R.id.et_type);
        rlLevel = findViewById(R.id.rl_level);
        rlImages = findViewById(R.id.rl_images);
        tvNext = findViewById(R.id.tv_next);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        promptBoxDialog = new PromptBoxDialog(this);
        // Created once here and reused by every upload through ProgressDialogUtils.show and
        // dismiss.
        kProgressHUD = ProgressDialogUtils.create(this, "上传中...");
        id = getIntent().getStringExtra("id");
        // In edit mode initView is not called here; it runs only after initData's request
        // succeeds.
        if (!MyUtils.isStringEmpty(id)) {
            // 编辑
            tvNext.setText("修改");
            initData(id);
        } else {
            // 添加
            tvNext.setText("添加");
            initView();
        }
    }

    // 获取等级详情
    private void initData(String id) {
        // Only a response whose code is "0" and whose result is non-null calls initView; any other
        // parsed response leaves the spinner and lists unbuilt, while a transport error toasts and
        // closes the screen.
        HashMap<String, String> params = new HashMap<>();
        String url = "https://203.0.113.10/jkt-api/jkt/goldteacherdancetype/" + id;
        BaseHttpUtils.get(this, url, params, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                GoldTeacherLevelDetailBean bean = new Gson().fromJson(response, GoldTeacherLevelDetailBean.class);
                // Gson yields null for an empty body, so the bean itself is checked before its
                // code and result.
                if (bean != null && bean.getCode() != null && bean.getCode().equals("0") && bean.getResult() != null) {
                    resultBean = bean.getResult();
                    initView();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast("获取详情失败");
                ActivityManagerUtils.getInstance().finishActivity(GoldTeacherLevelAddActivity.this);
            }
        });
    }

    private void initView() {
        // The order of steps matters: the spinner selection and danceTypeName are settled first
        // because the default level row below depends on the dance type.
        final ArrayList<String> spinnerList = new ArrayList<>();
        spinnerList.add("中国舞");
        spinnerList.add("其他");
        ArrayAdapter<String> spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerList);
        spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(spinnerAdapter1);
        // A stored name other than 中国舞 selects position 1 (其他) and puts the name in the free-text
        // field, e.g. "街舞" gives position 1 with etType showing "街舞".
        if (resultBean != null && !MyUtils.isStringEmpty(resultBean.getDanceTypeName())) {
            // 编辑
            if (resultBean.getDanceTypeName().equals("中国舞")) {
                spType.setSelection(0);
                etType.setVisibility(View.GONE);
            } else {
                spType.setSelection(1);
                etType.setVisibility(View.VISIBLE);
                etType.setText(resultBean.getDanceTypeName());
            }
            danceTypeName = resultBean.getDanceTypeName();
        } else {
            // 添加
            spType.setVisibility(View.VISIBLE);
            spType.setSelection(0);
            etType.setVisibility(View.GONE);
        }
        levelList = new ArrayList<>();
        // With no stored level, one row is created: "1-3级" for 中国舞, or an empty row the user must
        // fill. Stored levels are split on commas, e.g. "1-3级,4-6级" gives two rows.
        if (resultBean == null || MyUtils.isStringEmpty(resultBean.getLevel())) {
            if (danceTypeName.equals("中国舞")) {
                levelList.add("1-3级");
            } else {
                levelList.add("");
            }
        } else {
            String level = resultBean.getLevel();
            if (level.contains(",")) {
                String[] levels = level.split(",");
                levelList.addAll(Arrays.asList(levels));
            } else {
                levelList.add(level);
            }
        }
        rlLevel.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the current dance type so its rows can depend on it; the spinner
        // listener below reports later changes.
        goldTeacherLevelAddAdapter = new GoldTeacherLevelAddAdapter(this, levelList, danceTypeName);
        rlLevel.setAdapter(goldTeacherLevelAddAdapter);
        goldTeacherLevelAddAdapter.setOnDataChangeListener(new GoldTeacherLevelAddAdapter.OnDataChangeListener() {
            @Override
            public void onChange(ArrayList<String> list) {
                levelList = list;
            }
        });
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing 中国舞 hides the text field. Choosing 其他 keeps a stored custom name in
                // edit mode, or uses the placeholder "其他", which onClickBack replaces with the
                // typed text.
                if (spinnerList.get(position).equals("中国舞")) {
                    etType.setVisibility(View.GONE);
                    danceTypeName = "中国舞";
                } else {
                    etType.setVisibility(View.VISIBLE);
                    if (resultBean != null && !MyUtils.isStringEmpty(resultBean.getDanceTypeName())) {
                        if (!resultBean.getDanceTypeName().equals("中国舞")) {
                            // 编辑
                            danceTypeName = resultBean.getDanceTypeName();
                        } else {
                            danceTypeName = "其他";
                        }

                    } else {
                        danceTypeName = "其他";
                    }
                }
                // Passes the current levelList, so rows the user already entered are handed back
                // to the adapter along with the new type.
                if (goldTeacherLevelAddAdapter != null) {
                    goldTeacherLevelAddAdapter.setDanceType(danceTypeName, levelList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Copies the stored files into upLoadImageResult as (id, path), so certificates already
        // saved are resubmitted together with newly added ones.
        if (resultBean != null && resultBean.getFileList() != null && resultBean.getFileList().size() > 0) {
            for (int i = 0; i < resultBean.getFileList().size(); i++) {
                upLoadImageResult.add(new ImageBean(resultBean.getFileList().get(i).getId(), resultBean.getFileList().get(i).getFilePath()));
            }
        }
        rlImages.setLayoutManager(new GridLayoutManager(this, 3));
        // Three-column grid capped at 9 images; the "1" argument is passed through as is.
        multipleImageUploadListAdapter = new MultipleImageUploadListAdapter(this, upLoadImageResult, "1", 9);
        multipleImageUploadListAdapter.setOnDeleteClickListener(new MultipleImageUploadListAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Removing from the shared list before notifyItemRemoved keeps the adapter
                // positions aligned with upLoadImageResult.
                upLoadImageResult.remove(position);
                multipleImageUploadListAdapter.notifyItemRemoved(position);
            }
        });
        multipleImageUploadListAdapter.setOnImageClickListener(new MultipleImageUploadListAdapter.OnImageClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(GoldTeacherLevelAddActivity.this, PhotoViewActivity.class);
                intent.putExtra("picture", upLoadImageResult.get(position).getFilePath());
                startActivity(intent);
            }
        });
        multipleImageUploadListAdapter.setOnAddClickListener(new MultipleImageUploadListAdapter.OnAddClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Asks only for the remaining capacity, e.g. with 4 images present the picker
                // allows at most 5 more.
                reqPermission(9 - upLoadImageResult.size());
            }
        });
        rlImages.setAdapter(multipleImageUploadListAdapter);
    }

    /**
     * 点击事件
     */
    public void onClickBack(View view) {
        // ll_back closes the screen; tv_next runs the validation chain, and each failed check
        // shows the prompt dialog and returns before submit.
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_next:
                // For a non-default type the text field must be non-empty after trimming; its text
                // then replaces danceTypeName, so the typed name is what gets sent.
                if (!danceTypeName.equals("中国舞")) {
                    String text = etType.getText().toString().trim();
                    if (MyUtils.isStringEmpty(text)) {
                        promptBoxDialog.setContent("请输入舞种");
                        promptBoxDialog.show();
                        return;
                    } else {
                        danceTypeName = text;
                    }
                }
                String levelStr = "";
                // An empty list or any empty row blocks submission; otherwise rows are joined with
                // commas, e.g. ["1-3级","4-6级"] becomes "1-3级,4-6级".
                if (levelList.size() > 0) {
                    for (int i = 0; i < levelList.size(); i++) {
                        if (levelList.get(i).equals("")) {
                            promptBoxDialog.setContent("请完善等级");
                            promptBoxDialog.show();
                            return;
                        }
                    }
                    for (int i = 0; i < levelList.size(); i++) {
                        if (i < levelList.size() - 1) {
                            levelStr += levelList.get(i) + ",";
                        } else {
                            levelStr += levelList.get(i);
                        }
                    }
                } else {
                    promptBoxDialog.setContent("请完善等级");
                    promptBoxDialog.show();
                    return;
                }
                // At least one certificate is required. Every id is followed by a comma, e.g. ids
                // a and b give "a,b,".
                if (upLoadImageResult.size() > 0) {
                    String images = "";
                    for (int i = 0; i < upLoadImageResult.size(); i++) {
                        images += upLoadImageResult.get(i).getId() + ",";
                    }
                    Log.e("GoldTeacherLevelAdd", danceTypeName + "-" + levelStr + "-" + images);
                    submit(danceTypeName, levelStr, images);
                } else {
                    promptBoxDialog.setContent("请上传资格证书");
                    promptBoxDialog.show();
                }
                break;
        }
    }

    // 提交接口（有 id 时修改，否则添加）
    private void submit(String danceTypeName, String level, String images) {
        // With an id, the request carries "id" and goes to the update endpoint; without one, the
        // same fields go to the create endpoint.
        String url;
        HashMap<String, String> params = new HashMap<>();
        if (!MyUtils.isStringEmpty(id)) {
            params.put("id", id);
            url = "https://203.0.113.10/jkt-api/jkt/goldteacherdancetype/update";
        } else
            url = "https://203.0.113.10/jkt-api/jkt/goldteacherdancetype";
        params.put("danceTypeName", danceTypeName);
        params.put("level", level);
        params.put("certPic", images);
        BaseHttpUtils.post(this, url, params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    // Success requires the code value to equal the string "0"; success closes the
                    // screen, and any other code shows the server message in the prompt dialog.
                    if (object.get("code").equals("0")) {
                        ToastUtils.showToast("添加成功");
                        ActivityManagerUtils.getInstance().finishActivity(GoldTeacherLevelAddActivity.this);
                    } else {
                        promptBoxDialog.setContent("添加失败 " + object.get("message"));
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    // An unparsable response body is reported through the prompt dialog instead of
                    // closing the screen.
                    e.printStackTrace();
                    promptBoxDialog.setContent("等级删除失败，请重试");
                    promptBoxDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void reqPermission(final int photoNum) {
        // Asks for camera plus read and write storage through HiPermission. The picker opens only
        // from onFinish; onClose, onDeny and onGuarantee do nothing.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.camera));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储", R.drawable.storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.storage));
        HiPermission.create(this).title("权限提醒").permissions(permissionItems).filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme())).msg("为了您正常使用,请允许以下权限!").style(R.style.PermissionBlueStyle).checkMutiPermission(new PermissionCallback() {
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


    private void pickPhoto(int num) {
        // Photos only, with camera capture and no documents, limited to num selections; the result
        // comes back to onActivityResult under FilePickerConst.REQUEST_CODE_PHOTO.
        FilePickerBuilder.getInstance()
                .setMaxCount(num)
                .enableCameraSupport(true)
                .enableDocSupport(false)
                .setActivityTheme(R.style.PhotoTheme)
                .pickPhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    // Each selected path is compressed with Compressor; if compression throws, the
                    // uncompressed file is kept, so the upload still proceeds.
                    final ArrayList<String> imagePathList = Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    if (imagePathList.size() > 0) {
                        // A LinkedHashMap keyed by original path keeps picking order, so the
                        // upload order matches imagePathList. A duplicated path would collapse
                        // into one entry.
                        HashMap<String, File> imageMap = new LinkedHashMap<>();
                        for (int i = 0; i < imagePathList.size(); i++) {
                            File file = new File(imagePathList.get(i));
                            try {
                                file = new Compressor(this).compressToFile(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            imageMap.put(imagePathList.get(i), file);
                        }
                        upLoadImage(imageMap, imagePathList);
                    }
                }
                break;
        }
    }

    private void upLoadImage(HashMap<String, File> imageMap, final ArrayList<String> imagePathList) {
        // The HUD stays up until one of the two callbacks below dismisses it.
        ProgressDialogUtils.show(kProgressHUD, this);
        // System params are extended with the login uuid from SharedPreferences and the dictionary
        // fields; any existing sign entry is dropped before the map goes through
        // SignUtils.getSignParams.
        Map<String, String> params = SystemParamsUtils.getInstance().getSystemParams(this);
        params.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
        params.put("dictPid", "1186899952979288065");
        params.put("dictValue", "1");
        params.put("dictName", "师资证书");
        params.remove("sign");
        params = SignUtils.getSignParams(params);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // All files go under the single form field "files", in map order.
        postFormBuilder.files("files", imageMap);
        postFormBuilder.url("https://203.0.113.10/jkt-api/filesReportNew").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures dismiss the HUD and show the exception message under the 上传失败
                // title.
                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherLevelAddActivity.this);
                Log.e("error", String.valueOf(e.getMessage()));
                promptBoxDialog.setTitle("上传失败");
                promptBoxDialog.setContent(e.getMessage());
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response, int id) {
                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherLevelAddActivity.this);
                UpLoadFiles upLoadFiles = new Gson().fromJson(response, UpLoadFiles.class);
                // On code "0", the returned files string holds comma-separated ids matched by
                // index to imagePathList, e.g. "a,b" yields (a, path0) and (b, path1). setData
                // then refreshes the grid.
                if (upLoadFiles.getCode().equals("0")) {
                    String id_ = upLoadFiles.getResult().getFiles();
                    if (!MyUtils.isStringEmpty(id_)) {
                        if (id_.contains(",")) {
                            String[] ids = id_.split(",");
                            for (int i = 0; i < ids.length; i++) {
                                upLoadImageResult.add(new ImageBean(ids[i], imagePathList.get(i)));
                            }
                        } else {
                            upLoadImageResult.add(new ImageBean(id_, imagePathList.get(0)));
                        }
                        multipleImageUploadListAdapter.setData(upLoadImageResult);
                    }
                } else {
                    // A non-zero code leaves upLoadImageResult unchanged and shows the server
                    // message.
                    promptBoxDialog.setTitle("上传失败");
                    promptBoxDialog.setContent(upLoadFiles.getMessage());
                    promptBoxDialog.show();
                }
            }
        });
    }
}
