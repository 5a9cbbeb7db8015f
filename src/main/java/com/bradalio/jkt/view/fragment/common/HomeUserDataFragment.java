/*
 * Shows the signed-in teacher's profile tab: name, circular avatar, a verification badge, and rows
 * that open other screens. On each resume it rereads the SP_IS_REAL_NAME flag and loads profile
 * data. That data comes either from JSON cached through SPUtils or from a teacher_query post,
 * whose successful reply is cached for next time. All row taps go through onViewClicked, which
 * gates the data, avatar and certificate entries on that flag. Tapping the avatar asks for
 * permissions, opens a one-photo picker, and uploads the chosen image, then clears the cache flag
 * so the next resume fetches fresh data.
 */
package com.bradalio.jkt.view.fragment.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import com.bradalio.jkt.model.TeacherData;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MyMessageActivity;
import com.bradalio.jkt.view.activity.common.MySetActivity;
import com.bradalio.jkt.view.activity.common.OpinionActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherEvaluateListActivity;
import com.bradalio.jkt.view.activity.user.UserCertificateListActivity;
import com.bradalio.jkt.view.activity.user.UserDataActivity;
import com.bradalio.jkt.view.activity.user.UserRealNameActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

public class HomeUserDataFragment extends BaseFragment {

   ImageView ivIcon;
   TextView tvName;
   ImageView ivPerfect;
   TextView tvPerfect;
   TextView tvRealName;
   LinearLayout rlData;
   LinearLayout llMessage;
   LinearLayout llEvaluation;
   LinearLayout llSetup;
   LinearLayout llReply;
   LinearLayout llAttestation;
   LinearLayout llPerfect;

   /**
    * Host activity, set in onAttach and cleared in onDetach; network callbacks check it for null
    * because they can return after the fragment has been detached.
    */
   private Activity mActivity;
   /**
    * Paths returned by the photo picker; only the first entry is displayed and uploaded.
    */
   private ArrayList<String> photoPaths;
   /**
    * Prompt built in onCreateView and shown when the certificate row is tapped without the flag
    * being "1"; its text opens the verification screen.
    */
   private Dialog dialog;

   /**
    * Last profile loaded by getTeacherData; it stays null until the first load succeeds, so an
    * early tap on rl_data passes a null extra.
    */
   private TeacherData.ResultBean result;
   /**
    * Copy of SP_IS_REAL_NAME, reread on create and on every resume; "1" unlocks the data and
    * certificate rows, while the avatar only needs it non-empty and not "0".
    */
   private String isRealName;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_me, container, false);
      ivIcon = view.findViewById(R.id.iv_icon);
      tvName = view.findViewById(R.id.tv_name);
      ivPerfect = view.findViewById(R.id.iv_perfect);
      tvPerfect = view.findViewById(R.id.tv_perfect);
      llPerfect = view.findViewById(R.id.ll_perfect);
      tvRealName = view.findViewById(R.id.tv_real_name);
      rlData = view.findViewById(R.id.rl_data);
      llMessage = view.findViewById(R.id.ll_message);
      llEvaluation = view.findViewById(R.id.ll_evaluation);
      llSetup = view.findViewById(R.id.ll_setup);
      llReply = view.findViewById(R.id.ll_reply);
      llAttestation = view.findViewById(R.id.ll_attestation);
      // Each clickable row forwards to onViewClicked, which switches on the view id, so a new row
      // needs both a listener here and a case there.
      view.findViewById(R.id.ll_attestation).setOnClickListener(new View.OnClickListener() {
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
      view.findViewById(R.id.ll_evaluation).setOnClickListener(new View.OnClickListener() {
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
      // mActivity is already set here because onAttach runs before onCreateView in the fragment
      // lifecycle.
      isRealName = (String) SPUtils.get(mActivity, "SP_IS_REAL_NAME", "");

      View dailogView = getLayoutInflater().inflate(R.layout.dialog_data, null);
      dialog = new Dialog(mActivity, R.style.dialog);
      dialog.setContentView(dailogView);
      TextView tvData = (TextView) dailogView.findViewById(R.id.tv_data);
      ImageView ivDismiss = (ImageView) dailogView.findViewById(R.id.iv_dismiss);
      tvData.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // 未实名认证，前往认证界面
            if (mActivity != null) {
               Intent intent = new Intent(mActivity, UserRealNameActivity.class);
               startActivity(intent);
               // Dismissal happens only after launching and only while attached; when mActivity is
               // null the tap does nothing.
               dialog.dismiss();
            }
         }
      });

      ivDismiss.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
      return view;
   }


   @Override
   public void onResume() {
      super.onResume();
      // Reread on every resume so a flag saved by the verification screen takes effect on return,
      // before getTeacherData reaches initView.
      isRealName = (String) SPUtils.get(mActivity, "SP_IS_REAL_NAME", "");
      getTeacherData();
   }

   //异步刷新老师个人主页
   private void getTeacherData() {
      // Cache rule: when SP_DATA_IS_REFRESH is "1" and SP_DATA_JSON is non-empty, the stored JSON
      // is parsed and no request is made. Any other combination, such as the default "0" or an
      // empty JSON, goes to the network.
      String isRefresh = (String) SPUtils.get(mActivity, "SP_DATA_IS_REFRESH", "0");
      String json = (String) SPUtils.get(mActivity, "SP_DATA_JSON", "");
      final Gson gson = new Gson();
      if (isRefresh!=null&&isRefresh.equals("1") && !MyUtils.isStringEmpty(json)) {
         TeacherData teacherData = gson.fromJson(json, TeacherData.class);
         result = teacherData.getResult();
         initView(result);
      } else {
         BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/teacher_query", null, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
               Log.e("BaseHttpUtils_response",response);
               // The reply can arrive after onDetach has cleared mActivity; returning here avoids
               // SPUtils and Glide calls with a null context.
               if (mActivity == null) {
                  return;
               }
               TeacherData teacherData = gson.fromJson(response, TeacherData.class);
                  // Only code "0" counts as success; any other code shows the server message in a
                  // toast and leaves both the cache and the current views untouched.
                  if (teacherData.getCode().equals("0")) {
                     // Storing the raw reply and setting the flag to "1" makes later resumes skip
                     // this request until an avatar upload sets the flag back to "0".
                     SPUtils.put(mActivity, "SP_DATA_JSON", response + "");
                     SPUtils.put(mActivity, "SP_DATA_IS_REFRESH", "1");
                     result = teacherData.getResult();
                     initView(result);
                  } else {
                     ToastUtils.showToast("个人资料加载失败:" + teacherData.getMessage());
                  }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
         });
      }

   }

   /**
    * Fills the header from a profile. Name and avatar are replaced only when non-empty, so a
    * missing field keeps whatever the view already shows, while the badge area depends on
    * isRealName, which callers refresh first.
    */
   private void initView(TeacherData.ResultBean result) {
      //个人信息
      String name = result.getName();
      if (!MyUtils.isStringEmpty(name)) {
         tvName.setText(name);
      }
      String avatar = result.getAvatar();
      if (!MyUtils.isStringEmpty(avatar)) {
         RequestOptions options = RequestOptions.circleCropTransform();
         Glide.with(mActivity).load(avatar).apply(options).into(ivIcon);
      }

      // Exactly "1" shows the tvRealName badge and hides llPerfect; any other value, including
      // empty, shows llPerfect with grey text and the not-verified icon.
      if (!MyUtils.isStringEmpty(isRealName) && isRealName.equals("1")) {
         tvPerfect.setTextColor(Color.WHITE);
         tvRealName.setVisibility(View.VISIBLE);
         llPerfect.setVisibility(View.GONE);
         tvRealName.setBackgroundResource(R.mipmap.realname_1);
      } else {
         tvPerfect.setTextColor(Color.parseColor("#9C9C9C"));
         tvRealName.setVisibility(View.GONE);
         llPerfect.setVisibility(View.VISIBLE);
         llPerfect.setBackground(null);
         ivPerfect.setImageResource(R.mipmap.ic_no_realname);
         tvPerfect.setText("未实名");
      }
   }

   /**
    * Dispatches all row taps by view id; the reply, evaluation, setup and message rows open their
    * screens directly, and the others depend on isRealName.
    */
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.rl_data:
            // With "1" the data screen opens carrying the loaded result; otherwise the user is
            // sent to the verification screen instead.
            if (!MyUtils.isStringEmpty(isRealName) && isRealName.equals("1")) {
               Intent intent = new Intent(mActivity, UserDataActivity.class);
               intent.putExtra("result", result);
               startActivity(intent);
            } else {
               Intent intent = new Intent(mActivity, UserRealNameActivity.class);
               startActivity(intent);
            }
            break;
         case R.id.iv_icon:
            // The avatar check is looser than the others: any non-empty value except "0" passes,
            // so "2" would allow an upload while rl_data still redirects.
            if (!MyUtils.isStringEmpty(isRealName) && !isRealName.equals("0")) {
               reqPermission();
            } else {
               ToastUtils.showToast("请先完善个人资料后再上传头像");
            }
            break;

         case R.id.ll_attestation:
            //已实名
            if (!MyUtils.isStringEmpty(isRealName) && isRealName.equals("1")) {
               Intent intent = new Intent(mActivity, UserCertificateListActivity.class);
               startActivity(intent);
            } else {
               // Without the "1" flag the certificate list is not opened; the prompt dialog is
               // shown instead.
               if (dialog != null) {
                  dialog.show();
               }
            }
            break;
         case R.id.ll_reply:
            Intent intent2 = new Intent(mActivity, OpinionActivity.class);
            startActivity(intent2);
            break;
         case R.id.ll_evaluation:
            Intent intent3 = new Intent(mActivity, TeacherEvaluateListActivity.class);
            startActivity(intent3);
            break;
         case R.id.ll_setup:
            Intent intent4 = new Intent(mActivity, MySetActivity.class);
            startActivity(intent4);
            break;
         case R.id.ll_message:
            Intent intent5 = new Intent(mActivity, MyMessageActivity.class);
            startActivity(intent5);
            break;
         default:
            break;
      }
   }

   /**
    * Requests camera plus read and write storage together. Only onFinish continues, opening the
    * picker with a one-photo limit, camera capture on and documents off; closing or denying leaves
    * the avatar unchanged.
    */
   private void reqPermission() {
      List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
      permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "摄像头", R.drawable.permission_ic_camera));
      permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
      permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
      HiPermission.create(mActivity).title("权限提醒")
              .permissions(permissonItems)
              .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, mActivity.getTheme()))
              .msg("更换头像选取或拍摄照片需要以下权限")
              .style(R.style.PermissionBlueStyle)
              .checkMutiPermission(new PermissionCallback() {
                 @Override
                 public void onClose() {
                 }

                 @Override
                 public void onFinish() {
                    if (mActivity != null) {
                       FilePickerBuilder.getInstance().setMaxCount(1)
                               .enableCameraSupport(true)
                               .enableDocSupport(false)
                               .setActivityTheme(R.style.PhotoTheme)
                               .pickPhoto(mActivity);
                    }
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
    * 选择图片后返回的数据处理
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Acts only on the photo picker's request code with RESULT_OK and a non-null intent;
      // cancellations and other request codes are ignored.
      if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
         photoPaths = new ArrayList<>();
         // requireNonNull throws if the intent lacks the SELECTED_PHOTOS extra, rather than
         // letting addAll receive null.
         photoPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_PHOTOS")));
         addThemToView(photoPaths);
      }

   }


   /**
    * Shows the chosen photo at once, before uploading it. A transport error only toasts and keeps
    * the local preview, while a server reply with a code other than "0" swaps in the default
    * portrait.
    */
   private void addThemToView(ArrayList<String> imgPaths) {
      if (imgPaths != null && imgPaths.size() != 0) {
         //添加图片到View中
         RequestOptions options = RequestOptions.circleCropTransform();
         Glide.with(this).load(imgPaths.get(0)).apply(options).into(ivIcon);
         //压缩
         File file = new File(imgPaths.get(0));
         try {
            long fileSize = MyUtils.getFileSize(file);
            // The threshold is 1024 * 1024 = 1,048,576 bytes: a 3 MB photo is compressed and a 600
            // KB one is uploaded as picked. If reading the size or compressing throws, file still
            // points to the original, and that is uploaded.
            if (fileSize > 1024 * 1024) {
               file = new Compressor(mActivity).compressToFile(file);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         // Upload parameters are the shared system parameters plus the stored login uuid. Any
         // existing sign entry is removed before the map goes to SignUtils.getSignParams, whose
         // result is what gets posted.
         Map<String, String> systemParams = SystemParamsUtils.getInstance().getSystemParams(mActivity);
         String uuid = (String) SPUtils.get(mActivity, "SP_LOGIN_UUID", "");
         systemParams.put("uuid",uuid );
         systemParams.remove("sign");
         Map<String, String> signParams = SignUtils.getSignParams(systemParams);

         OkHttpUtils.post().url("https://203.0.113.10/jkt-api/teacher_upload_avatar")
                 .params(signParams)
                 .addFile("avatar", file.getName(), file)
                 .build()
                 .execute(new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e, int id) {
                        if (mActivity != null) {
                           ToastUtils.showToast("头像上传失败，请重试");
                        }
                     }

                     @Override
                     public void onResponse(String response, int id) {
                        Log.e("touxiang", response);
                        Gson gson = new Gson();
                        AvatarInfo avatarInfo = gson.fromJson(response, AvatarInfo.class);
                        // Success needs code "0" and an attached fragment. A code "0" reply that
                        // arrives after detaching takes the else branch, which skips Glide and
                        // only shows the toast.
                        if (avatarInfo.getCode().equals("0") && mActivity != null) {
                           // Shows the server's avatar URL. The following put sets
                           // SP_DATA_IS_REFRESH to "0", so the next getTeacherData bypasses the
                           // cached JSON that still holds the old avatar.
                           String avatar = avatarInfo.getResult().getAvatar();
                           RequestBuilder<Drawable> load = Glide.with(mActivity)
                                   .load(avatar);
                           RequestOptions placeholder = new RequestOptions().placeholder(R.drawable.image_loading_shape);
                           load.apply(RequestOptions.circleCropTransform()).into(ivIcon);
                           //网络请求状态更新
                           SPUtils.put(mActivity, "SP_DATA_IS_REFRESH", "0");
                        } else {
                           RequestOptions options = RequestOptions.circleCropTransform();
                           if (mActivity != null) {
                              Glide.with(mActivity).load(R.mipmap.portrait).apply(options).into(ivIcon);
                           }
                           ToastUtils.showToast("头像上传失败：" + avatarInfo.getMessage());
                        }
                     }
                  });
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Casting assumes the host context is an Activity; this reference backs the SPUtils, Intent
      // and most Glide calls in the fragment.
      mActivity = (Activity) context;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Cleared so that late network and permission callbacks see detachment through their null
      // checks.
      mActivity = null;
   }


}
