/*
 * Builds the gold teacher's "me" screen: it inflates the layout, binds its rows and avatar, and
 * sends each tap to one handler that opens the matching activity. On creation it posts to the
 * base-info endpoint and fills in the name and a circle-cropped avatar. Tapping the avatar asks
 * for camera and storage permissions and then opens a one-photo picker. The picked file comes back
 * through onActivityResult, is shown at once, is compressed when over 1 MiB, and is uploaded with
 * signed parameters; the avatar URL from the server then replaces the preview. mActivity is set in
 * onAttach and cleared in onDetach, and the network callbacks check it before loading images.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.AvatarInfo;
import com.bradalio.jkt.model.GoldTeacherSimpleData;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MyMessageActivity;
import com.bradalio.jkt.view.activity.common.MySetActivity;
import com.bradalio.jkt.view.activity.common.OpinionActivity;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherClosedClassListActivity;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherDataActivity;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherLevelListActivity;
import com.bradalio.jkt.view.fragment.common.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

/**
 * 首页 我的
 */
public class HomeMeGoldTeacherFragment extends BaseFragment {

    /**
     * View references bound in onCreateView; they point at the current view hierarchy and are used
     * by the network callbacks to show results.
     */
    ImageView ivIcon;
    TextView tvName;
    TextView tvRole;
    ImageView ivPerfect;
    TextView tvPerfect;
    LinearLayout llPerfect;
    LinearLayout rlData;
    LinearLayout llMessage;
    LinearLayout llEndclass;
    LinearLayout llReply;
    LinearLayout llSetup;
    LinearLayout llLevel;
    /**
     * Paths from the last successful photo-picker result; it is rebuilt only when the picker
     * returns OK with data.
     */
    private ArrayList<String> photoPaths;
    /**
     * Host activity captured in onAttach and set to null in onDetach; callbacks compare it with
     * null to tell whether the fragment is still attached.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //通过inflate（）方法装载布局
        View view = inflater.inflate(R.layout.fragment_me_gold_teacher, container, false);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvRole = (TextView) view.findViewById(R.id.tv_role);
        ivPerfect = (ImageView) view.findViewById(R.id.iv_perfect);
        tvPerfect = (TextView) view.findViewById(R.id.tv_perfect);
        llPerfect = (LinearLayout) view.findViewById(R.id.ll_perfect);
        rlData = (LinearLayout) view.findViewById(R.id.rl_data);
        llMessage = (LinearLayout) view.findViewById(R.id.ll_message);
        llEndclass = (LinearLayout) view.findViewById(R.id.ll_endclass);
        llReply = (LinearLayout) view.findViewById(R.id.ll_reply);
        llSetup = (LinearLayout) view.findViewById(R.id.ll_setup);
        llLevel = (LinearLayout) view.findViewById(R.id.ll_level);

        // Every listener forwards to onViewClicked, which picks the action by the clicked view's
        // id, so a new row needs both a listener here and a case there.
        view.findViewById(R.id.ll_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        view.findViewById(R.id.ll_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        view.findViewById(R.id.ll_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        view.findViewById(R.id.ll_endclass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        view.findViewById(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        view.findViewById(R.id.rl_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        view.findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });


        // Runs after onAttach has set mActivity, because onAttach always comes before
        // onCreateView; the request needs it as its context.
        initData();
        return view;
    }

    private void initData() {

        String url = "https://203.0.113.10/jkt-api/gold_teacher_base_info";
        // No extra parameters are sent; the result arrives asynchronously in onResponse, and
        // onError does nothing, so on failure the screen keeps its layout defaults.
        BaseHttpUtils.post(mActivity, url, null, true, new HttpCallBack() {


            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                GoldTeacherSimpleData goldTeacherSimpleData = new Gson().fromJson(response, GoldTeacherSimpleData.class);
                // The server reports success with the code string "0"; any other code shows the
                // server message as a toast.
                if (goldTeacherSimpleData.getCode().equals("0")) {
                    GoldTeacherSimpleData.ResultEntity result = goldTeacherSimpleData.getResult();
                    if (result != null) {
                        if (tvName != null) {
                            // A null name shows the placeholder text for "to be completed", while
                            // an empty string is shown as it is.
                            tvName.setText(result.getName() == null ? "待完善" : result.getName());
                        }

                        String avatar = result.getAvatar();
                        // An empty or missing avatar URL leaves the current image in ivIcon
                        // unchanged.
                        if (!MyUtils.isStringEmpty(avatar)) {
                            if (mActivity != null) {
                                RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity).load(avatar);
                                RequestOptions options = new RequestOptions().placeholder(R.drawable.image_loading_shape);
                                // The circle crop matches the preview and upload paths, so the
                                // avatar keeps the same shape whichever path last set it.
                                requestBuilder.apply(RequestOptions.circleCropTransform()).into(ivIcon);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast("个人资料加载失败：" + goldTeacherSimpleData.getMessage());
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Six of the ids open a screen with a plain Intent; the avatar id starts the permission and
     * photo-picking flow with a limit of one photo. Ids not listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_level:
                startActivity(new Intent(mActivity, GoldTeacherLevelListActivity.class));
                break;
            case R.id.ll_reply:
                startActivity(new Intent(mActivity, OpinionActivity.class));
                break;
            case R.id.ll_setup:
                startActivity(new Intent(mActivity, MySetActivity.class));
                break;
            case R.id.ll_endclass:
                startActivity(new Intent(mActivity, GoldTeacherClosedClassListActivity.class));
                break;
            case R.id.ll_message:
                startActivity(new Intent(mActivity, MyMessageActivity.class));
                break;
            case R.id.rl_data:
                startActivity(new Intent(mActivity, GoldTeacherDataActivity.class));
                break;
            case R.id.iv_icon:
                reqPermission(1);
                break;
        }
    }

    //传入可添加的图片最大数量
    private void reqPermission(final int photoNum) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        // Shows one dialog for all three permissions; the icon tint comes from colorPrimary
        // resolved with the activity's theme.
        HiPermission.create(mActivity)
                .title("权限提醒")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, mActivity.getTheme()))//图标的颜色
                .msg("为了您正常使用,请允许以下权限!")//提示内容
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        // The picker opens only from onFinish; onClose, onDeny and onGuarantee do
                        // nothing, so closing the dialog never starts picking.
                        FilePickerBuilder.getInstance()
                                .setMaxCount(photoNum) //可以添加的图片的最大数量
                                .enableCameraSupport(true)// 可以拍照
                                .enableDocSupport(false)//不能使用文档图片
                                .setActivityTheme(R.style.PhotoTheme)//这个选择图片界面的主题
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

        // A result counts only when it is the picker's request code, RESULT_OK, and non-null data;
        // the paths are read from the "SELECTED_PHOTOS" extra.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            photoPaths = new ArrayList<>();
            photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
        }

        // This runs for every result code, so addThemToView must handle a null or empty list.
        addThemToView(photoPaths);
    }

    private void addThemToView(ArrayList<String> imgSrcList) {

        // Nothing to show or upload when no photo was picked.
        if (imgSrcList == null || imgSrcList.size() == 0)
            return;

        RequestOptions options = RequestOptions.circleCropTransform();
        // The local file is shown at once as a preview, before the upload finishes.
        Glide.with(HomeMeGoldTeacherFragment.this).load(imgSrcList.get(0)).apply(options).into(ivIcon);

        File oldpic = new File(imgSrcList.get(0));
        try {
            // The threshold is 1024 * 1024 = 1,048,576 bytes. For example, a 2,500,000-byte photo
            // is compressed before sending, while a 900,000-byte one is sent as picked.
            if (MyUtils.getFileSize(oldpic) > 1024 * 1024) {
                Compressor compressor = new Compressor(mActivity);
                oldpic = compressor.compressToFile(oldpic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The uuid comes from SharedPreferences under "SP_LOGIN_UUID" and defaults to "". Any
        // existing "sign" entry is removed before SignUtils.getSignParams builds the map that is
        // sent.
        Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(mActivity);
        String userid = (String) SPUtils.get(mActivity, "SP_LOGIN_UUID", "");
        systemParams.put("uuid", userid);
        systemParams.remove("sign");
        Map<String, String> params1 = SignUtils.getSignParams(systemParams);

        PostFormBuilder okhtmlBuilder = OkHttpUtils.post()
                .url("https://203.0.113.10/jkt-api/gold_teacher_upload_avatar");
        // A multipart form carries the signed params plus the image in the "avatar" field, named
        // after the file that is sent.
        okhtmlBuilder.params(params1)
                .addFile("avatar", oldpic.getName(), oldpic)
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {

                AvatarInfo avatarInfo = new Gson().fromJson(response, AvatarInfo.class);
                // The server URL replaces the preview only on code "0" and while the fragment is
                // still attached; onError does nothing, so on failure the local preview stays.
                if (avatarInfo.getCode().equals("0") && mActivity != null) {
                    String avatarUrl = avatarInfo.getResult().getAvatar();
                    RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity).load(avatarUrl);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.image_loading_shape);
                    requestBuilder.apply(RequestOptions.circleCropTransform()).into(ivIcon);
                }
            }
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference lets pending callbacks see that the fragment is detached and skip
        // their Glide loads.
        mActivity = null;
    }
}
