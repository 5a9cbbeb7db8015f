/*
 * Collects a feedback report: a required problem type from a radio group, required text, and
 * optional photos shown in a fixed row of slot views inside llSite. Each slot's state lives in its
 * ImageView tag ("add", "image" or "unable"), and siteImageList holds the chosen paths in slot
 * order. Tapping an "add" slot requests camera and storage permissions, opens the photo picker,
 * and onActivityResult fills free slots. On commit, any photos are compressed and uploaded as a
 * multipart form, and the returned file ids are posted with the type and text after a phone-state
 * permission check; with no photos the post goes out directly.
 */
package com.bradalio.jkt.view.activity.common;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.UpLoadFiles;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.DeviceUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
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

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvCommit;
    EditText etText;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rgType;
    LinearLayout llSite;
    /**
     * Replaced by a new list on every photo-picker result, so it holds only the latest batch, not
     * every photo chosen so far.
     */
    private ArrayList<String> photoPaths;
    /**
     * Paths of the photos currently shown, where index j belongs to child j of llSite; this list,
     * not the views, is what gets uploaded on commit.
     */
    private ArrayList<String> siteImageList = new ArrayList<>();
    private KProgressHUD kProgressHUD;
    /**
     * Set to "1", "2" or "3" by the radio group and stays null until a choice is made, which the
     * commit check rejects; dictName is set in the same branch and sent only with the photo
     * upload.
     */
    private String type;
    private String dictName;
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        etText = (EditText) findViewById(R.id.et_text);
        rb1 = (RadioButton) findViewById(R.id.rb_1);
        rb2 = (RadioButton) findViewById(R.id.rb_2);
        rb3 = (RadioButton) findViewById(R.id.rb_3);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        llSite = (LinearLayout) findViewById(R.id.ll_site);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        // Created once here and shared by the upload call, which shows it and dismisses it in both
        // the error and response callbacks.
        kProgressHUD = ProgressDialogUtils.create(this, "提交中...");
        promptBoxDialog = new PromptBoxDialog(this);
        initView();
    }

    /**
     * Each child of llSite is expected to be a RelativeLayout whose child 0 is the photo ImageView
     * and child 1 the delete icon; the casts below depend on that layout shape.
     */
    private void initView() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_1:
                        type = "1";
                        dictName="体验问题照片";
                        break;
                    case R.id.rb_2:
                        type = "2";
                        dictName="新功能问题照片";
                        break;
                    case R.id.rb_3:
                        type = "3";
                        dictName="其他";
                        break;
                }
            }
        });
        final int childCount = llSite.getChildCount();

        for (int i = 0; i < childCount; i++) {

            final RelativeLayout siteItem = (RelativeLayout) llSite.getChildAt(i);
            ImageView ivImage = (ImageView) siteItem.getChildAt(0);

            // Captures this slot's position for the listeners, where it serves both as the picker
            // limit and as the index into siteImageList.
            final int finalI = i;
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch ((String) ivImage.getTag()) {
                        case "add":
                            // The picker limit is four minus the slot position: tapping slot 1
                            // lets the picker return at most 3 photos, slot 3 at most 1.
                            reqPermission(4 - finalI);
                            break;
                        case "unable":
                            break;
                        case "image":
                            // Opens the viewer on the path stored for this slot.
                            Intent intent = new Intent(OpinionActivity.this, PhotoViewActivity.class);
                            intent.putExtra("picture", siteImageList.get(finalI));
                            startActivity(intent);
                            break;
                    }

                }
            });

            ImageView ivDelete = (ImageView) siteItem.getChildAt(1);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing shifts every later path down one place, so the loop below redraws
                    // all slots from the list instead of clearing only this one.
                    siteImageList.remove(finalI);
                    // Slots below the list size show a photo, the slot equal to the size becomes
                    // the single "add" slot with its delete icon hidden, and the rest are hidden
                    // and tagged "unable". Example: with 3 photos, deleting slot 1 leaves size 2,
                    // so slots 0 and 1 show the remaining photos, slot 2 shows the add icon and
                    // slot 3 is hidden.
                    for (int j = 0; j < llSite.getChildCount(); j++) {
                        if (j < siteImageList.size()) {
                            //回显
                            RelativeLayout relativeLayout = (RelativeLayout) llSite.getChildAt(j);
                            ImageView iv = (ImageView) relativeLayout.getChildAt(0);
                            ImageView delete = (ImageView) relativeLayout.getChildAt(1);
                            relativeLayout.setVisibility(View.VISIBLE);
                            iv.setVisibility(View.VISIBLE);
                            delete.setVisibility(View.VISIBLE);
                            // Glide can keep its request in a view's plain tag, so the slot tag is
                            // cleared before the load and written back after it.
                            iv.setTag(null);

                            Glide.with(OpinionActivity.this).load(siteImageList.get(j)).into(iv);
                            iv.setTag("image");
                        } else if (j == siteImageList.size()) {
                            //app加号显示
                            RelativeLayout relativeLayout = (RelativeLayout) llSite.getChildAt(j);
                            ImageView iv = (ImageView) relativeLayout.getChildAt(0);
                            ImageView delete = (ImageView) relativeLayout.getChildAt(1);
                            relativeLayout.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.mipmap.add);
                            delete.setVisibility(View.GONE);
                            iv.setTag("add");
                        } else if (j > siteImageList.size()) {
                            RelativeLayout relativeLayout = (RelativeLayout) llSite.getChildAt(j);
                            relativeLayout.setVisibility(View.GONE);

                            ImageView iv = (ImageView) relativeLayout.getChildAt(0);
                            iv.setTag("unable");
                        }
                    }

                }
            });
        }

    }

    /**
     * Asks for camera and storage access in one dialog; the picker opens only from onFinish, and
     * the other callbacks do nothing, so closing or denying leaves the slots as they were.
     */
    private void reqPermission(final int photoNum) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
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

        // The selection is capped at photoNum; taking a photo with the camera is allowed and
        // document picking is turned off.
        FilePickerBuilder.getInstance().setMaxCount(photoNum)
                .enableCameraSupport(true)
                .enableDocSupport(false)
                .setActivityTheme(R.style.PhotoTheme)
                .pickPhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO) {
            // A new empty list is made for each photo result, so a cancelled pick or missing data
            // adds nothing to the slots.
            photoPaths = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            }
        }
        addThemToViewSite(photoPaths);

    }

    /**
     * Walks the slots left to right and puts the next picked path into each slot tagged "add".
     * Filling a slot tags the following slot "add" and shows it, so the loop reaches it on the
     * next pass and fills photos into consecutive slots. Example: slot 0 holds a photo and 2 are
     * picked; slots 1 and 2 are filled, and slot 3 is tagged "add" and shown but stays empty
     * because the batch is used up.
     */
    private void addThemToViewSite(ArrayList<String> imageList) {
        int indexImage = 0;
        for (int i = 0; i < llSite.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) llSite.getChildAt(i);
            //回显
            ImageView iv = (ImageView) relativeLayout.getChildAt(0);
            ImageView ivDelete = (ImageView) relativeLayout.getChildAt(1);
            if (((String) iv.getTag()).equals("add") && indexImage < imageList.size()) {
                if (siteImageList != null) {
                    siteImageList.add(imageList.get(indexImage));
                }
                iv.setTag(null);
                Glide.with(this).load(imageList.get(indexImage)).into(iv);
                ivDelete.setVisibility(View.VISIBLE);
                indexImage++;
                iv.setTag("image");
                // The bounds check keeps the last slot from reaching past the end of llSite.
                if (i < llSite.getChildCount() - 1) {
                    //app加号显示
                    RelativeLayout next = (RelativeLayout) llSite.getChildAt(i + 1);
                    ImageView nextIV = (ImageView) next.getChildAt(0);
                    nextIV.setTag("add");
                    next.setVisibility(View.VISIBLE);
                    nextIV.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    /**
     * Back closes the screen through ActivityManagerUtils. Commit checks the type and then the
     * trimmed text, and each failure shows a toast and returns before any file or network work.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(OpinionActivity.this);
                break;
            case R.id.tv_commit:
                if (MyUtils.isStringEmpty(type)) {
                    ToastUtils.showToast("请选择所属问题类型");
                    return;
                }
                String text = etText.getText().toString().trim();
                if (MyUtils.isStringEmpty(text)) {
                    ToastUtils.showToast("请填写内容");
                    return;
                }

                // Keys are the original paths, so a path picked twice is sent only once; values
                // are the compressed files.
                HashMap<String, File> mapImages = new HashMap<>();

                for (int i = 0; i < siteImageList.size(); i++) {
                    File file = new File(siteImageList.get(i));
                    try {
                        // If compression throws, the original uncompressed file is kept and still
                        // uploaded.
                        file = new Compressor(this).compressToFile(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mapImages.put(siteImageList.get(i), file);
                }
                // With photos, commit runs later from the upload response with the server's file
                // ids; without them it runs now with an empty id string, which commit leaves out
                // of the request.
                if (mapImages.size() > 0) {
                    upLoadImage(text, mapImages);
                } else {
                    commit(text, "");
                }

                break;
            default:
                // Only the back and commit views are wired to this method, so any other id throws.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Builds the form from the shared system params plus the stored login uuid and the dictionary
     * fields, and drops any existing "sign" entry before SignUtils.getSignParams builds the map
     * that is sent.
     */
    private void upLoadImage(final String text, HashMap<String, File> mapImages) {
        ProgressDialogUtils.show(kProgressHUD, this);
        Map<String, String> params = SystemParamsUtils.getInstance().getSystemParams(this);
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        params.put("uuid", uuid);
        params.put("dictPid", "1336512192696188930");
        params.put("dictValue", type);
        params.put("dictName", dictName);
        params.remove("sign");
        Map<String, String> sign = SignUtils.getSignParams(params);

        final PostFormBuilder builder = OkHttpUtils.post();

        // Every compressed photo goes under the single form field "files", one part per map entry.
        builder.files("files", mapImages);
        builder.url("https://203.0.113.10/jkt-api/filesReportNew").params(sign).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ProgressDialogUtils.dismiss(kProgressHUD, OpinionActivity.this);
                Log.e("error", String.valueOf(e.getMessage()));
                promptBoxDialog.setTitle("照片上传失败");
                promptBoxDialog.setContent(e.getMessage());
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String s, int i) {
                // On code "0" the server's files string is passed to commit, which posts the
                // feedback; any other code shows the server's message and stops.
                ProgressDialogUtils.dismiss(kProgressHUD, OpinionActivity.this);
                UpLoadFiles upLoadFiles = new Gson().fromJson(s, UpLoadFiles.class);
                if (upLoadFiles.getCode().equals("0")) {
                    String files = upLoadFiles.getResult().getFiles();
                    commit(text, files);

                } else {
                    promptBoxDialog.setTitle("照片上传失败");
                    promptBoxDialog.setContent(upLoadFiles.getMessage());
                    promptBoxDialog.show();
                }
            }
        });

    }

    /**
     * Requests phone-state access, and only in onFinish records device info and posts the
     * feedback. Type and content are always sent, while files is added only when an id string
     * exists.
     */
    private void commit(final String text, final String filesId) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", me.weyye.hipermission.R.drawable.permission_ic_phone));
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
                        DeviceUtils.setDeviceInfo(getApplicationContext());
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", type);
                        if (!MyUtils.isStringEmpty(filesId)) {
                            hashMap.put("files", filesId);
                        }
                        hashMap.put("content", text);

                        BaseHttpUtils.post(OpinionActivity.this, "https://203.0.113.10/jkt-api/feedback/add2"
                                , hashMap, true, new HttpCallBack() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String code = jsonObject.optString("code");
                                            // Code "0" shows a toast and closes the screen; any
                                            // other code shows the server's message, and a reply
                                            // that is not valid JSON shows a fixed notice followed
                                            // by the parser's message.
                                            if (code.equals("0")) {
                                                ToastUtils.showToast("提交成功");
                                                ActivityManagerUtils.getInstance().finishActivity(OpinionActivity.this);
                                            } else {
                                                String message = jsonObject.optString("message");
                                                promptBoxDialog.setTitle("提交失败");
                                                promptBoxDialog.setContent(message);
                                                promptBoxDialog.show();
                                            }
                                        } catch (JSONException e) {
                                            promptBoxDialog.setTitle("提交失败");
                                            promptBoxDialog.setContent("服务器忙，请稍后重试。" + e.getMessage());
                                            promptBoxDialog.show();
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }
                                });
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
    protected void onDestroy() {
        // Slot tags are cleared before the base class tears down the screen.
        clearImageTag();
        super.onDestroy();
    }

    /**
     * Sets the plain tag of every slot ImageView to null, the only slot state kept outside
     * siteImageList.
     */
    private void clearImageTag() {
        int childCount = llSite.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout siteItem = (RelativeLayout) llSite.getChildAt(i);
            ImageView iv = (ImageView) siteItem.getChildAt(0);
            iv.setTag(null);
        }
    }
}
