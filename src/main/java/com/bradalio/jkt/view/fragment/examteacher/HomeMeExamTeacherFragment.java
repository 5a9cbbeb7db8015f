/*
 * Builds the exam teacher's "me" page. It loads the teacher's name and avatar once when the view
 * is created, sends taps on its rows to other screens, and lets the teacher change the avatar. A
 * new avatar goes through these steps in order: a tap on the icon asks for camera and storage
 * permissions, the photo picker opens on the host activity, and the picked path comes back through
 * onActivityResult. upLoadIcon then shows it at once, shrinks a large file and posts it as a
 * signed multipart request. mActivity, set on attach and cleared on detach, is the shared context
 * for every step, and late replies check it before touching views.
 */
package com.bradalio.jkt.view.fragment.examteacher;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.AvatarInfo;
import com.bradalio.jkt.model.ExamTeacherData;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.utils.URLUtils;
import com.bradalio.jkt.view.activity.common.MyMessageActivity;
import com.bradalio.jkt.view.activity.common.MySetActivity;
import com.bradalio.jkt.view.activity.common.OpinionActivity;
import com.bradalio.jkt.view.activity.examteacher.ExamTeacherClosedClassListActivity;
import com.bradalio.jkt.view.activity.examteacher.ExamTeacherDataActivity;
import com.bradalio.jkt.view.fragment.common.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

/**
 * 考官首页 我的
 */
public class HomeMeExamTeacherFragment extends BaseFragment {

    ImageView ivIcon;
    TextView tvName;
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_exam_teacher, container, false);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvName = (TextView) view.findViewById(R.id.tv_name);

        // One listener serves all six targets; onViewClicked tells them apart by id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        view.findViewById(R.id.ll_reply).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_setup).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_endclass).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_message).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_data).setOnClickListener(clickListener);
        view.findViewById(R.id.iv_icon).setOnClickListener(clickListener);

        // Loaded once per view creation, unlike the workbench's invite count, which reloads on
        // resume.
        initData();
        return view;
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", (String) SPUtils.get(mActivity, "SP_LOGIN_UUID_EXAM_TEACHER", ""));
        BaseHttpUtils.post(mActivity, URLUtils.EXAM_TEACHER_DATA, map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                ExamTeacherData bean = new Gson().fromJson(response, ExamTeacherData.class);
                if (bean.getCode().equals("0")) {
                    ExamTeacherData.ResultEntity result = bean.getResult();
                    // The mActivity check skips the update when the reply lands after the fragment
                    // has detached.
                    if (result != null && mActivity != null) {
                        // A null name shows 待完善 instead of leaving the label blank.
                        tvName.setText(result.getTeacherName() == null ? "待完善" : result.getTeacherName());
                        // With no avatar URL the layout's default image stays.
                        if (!MyUtils.isStringEmpty(result.getAvatar())) {
                            Glide.with(mActivity).load(result.getAvatar()).apply(RequestOptions.circleCropTransform()).into(ivIcon);
                        }
                    }
                } else {
                    // Any code other than "0" puts the server's message in a toast.
                    ToastUtils.showToast("个人资料加载失败：" + bean.getMessage());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reply:
                startActivity(new Intent(mActivity, OpinionActivity.class));
                break;
            case R.id.ll_setup:
                startActivity(new Intent(mActivity, MySetActivity.class));
                break;
            case R.id.ll_endclass:
                startActivity(new Intent(mActivity, ExamTeacherClosedClassListActivity.class));
                break;
            case R.id.ll_message:
                startActivity(new Intent(mActivity, MyMessageActivity.class));
                break;
            case R.id.rl_data:
                startActivity(new Intent(mActivity, ExamTeacherDataActivity.class));
                break;
            case R.id.iv_icon:
                // Tapping the avatar starts the change-avatar steps instead of opening a screen.
                reqPermission();
                break;
        }
    }

    /**
     * Asks for camera, read storage and write storage together in one HiPermission dialog, with a
     * title, message and icon for each.
     */
    private void reqPermission() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(mActivity)
                .title("权限提醒")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, mActivity.getTheme()))
                .msg("更换头像选取或拍摄照片需要以下权限")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    // onFinish is the only callback that goes on, so closing or denying ends the
                    // steps here. setMaxCount(1) means at most one photo comes back, which is why
                    // onActivityResult reads only index 0.
                    @Override
                    public void onFinish() {
                        //结果由MainActivity转给本页面
                        FilePickerBuilder.getInstance()
                                .setMaxCount(1)
                                .enableCameraSupport(true)
                                .enableDocSupport(false)
                                .setActivityTheme(R.style.PhotoTheme)
                                .pickPhoto(mActivity);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /*
    选择拍照或图片后回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: other request codes, a cancelled pick and a null intent are
        // ignored.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            // Takes the first path under SELECTED_PHOTOS; the picker was capped at one.
            upLoadIcon(data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
        }
    }

    //上传头像
    private void upLoadIcon(String path) {
        // Shows the local file as a circle at once, before the upload; a successful reply replaces
        // it with the server's copy.
        Glide.with(this).load(path).apply(RequestOptions.circleCropTransform()).into(ivIcon);
        File file = new File(path);
        try {
            // A file whose getFileSize exceeds 1024 * 1024 is replaced by a compressed copy;
            // smaller ones go up unchanged.
            if (MyUtils.getFileSize(file) > 1024 * 1024) {
                file = new Compressor(mActivity).compressToFile(file);
            }
        } catch (Exception e) {
            // If compression throws, the error is only printed and the uncompressed file is
            // uploaded.
            e.printStackTrace();
        }
        // Starts from the shared system parameters and adds the teacher's uuid.
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(mActivity);
        systemParams.put("uuid", (String) SPUtils.get(mActivity, "SP_LOGIN_UUID_EXAM_TEACHER", ""));
        // Any existing sign is dropped so the map handed to getSignParams carries no old value.
        systemParams.remove("sign");
        Map<String, String> signParams = SignUtils.getSignParams(systemParams);

        // Sent as a multipart form: the signed fields plus the file under the part name avatar.
        OkHttpUtils.post().url(URLUtils.EXAM_TEACHER_POST_ICON)
                .params(signParams)
                .addFile("avatar", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AvatarInfo avatarInfo = new Gson().fromJson(response, AvatarInfo.class);
                        // Only code "0" with the fragment still attached loads the returned
                        // avatar; otherwise the local preview stays.
                        if (avatarInfo.getCode().equals("0") && mActivity != null) {
                            Glide.with(mActivity).load(avatarInfo.getResult().getAvatar()).apply(RequestOptions.circleCropTransform()).into(ivIcon);
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs an Activity host; onDetach clears it so late replies find null and skip
        // the views.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
