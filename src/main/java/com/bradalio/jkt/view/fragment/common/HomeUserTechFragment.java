/*
 * Hosts a pager with one HomeTeacherFragment and an apply row that opens the sign-up QR scanner. A
 * tap on the row first checks the stored real-name flag and, for an unverified user, shows a
 * dialog that leads to UserRealNameActivity. Otherwise it applies a two-second debounce, then asks
 * for camera and storage permissions before starting SignUpQrcodeActivity. The activity reference
 * is held from onAttach to onDetach, and onCreateView relies on it already being set when it
 * builds the dialog.
 */
package com.bradalio.jkt.view.fragment.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.SignUpQrcodeActivity;
import com.bradalio.jkt.view.activity.user.UserRealNameActivity;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.teacher.HomeTeacherFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class HomeUserTechFragment extends BaseFragment {
   LinearLayout llApply;
   ViewPager viewPager;

   private Activity mActivity;
   private Dialog dialog;

   /**
    * Time of the last accepted tap in epoch milliseconds; starting at 0 lets the first tap always
    * pass the debounce.
    */
   private long lastClickTime = 0;
   public static final int MIN_CLICK_DELAY_TIME = 2000;
   /**
    * Fixed at "1" and passed to the scanner as the danceType extra.
    */
   private String type = "1";

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_user_tech, container, false);
      llApply = view.findViewById(R.id.ll_apply);
      viewPager = view.findViewById(R.id.viewpager);
      view.findViewById(R.id.ll_apply).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            onViewClicked();
         }
      });
      // Built once per view; dialogShow shows it when the real-name flag is empty or "0".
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

      initFragmentView();
      return view;
   }

   /**
    * The single HomeTeacherFragment page is added through the child fragment manager, so this
    * fragment, not the activity, manages it.
    */
   private void initFragmentView() {
      ArrayList<Fragment> fragmentList = new ArrayList<>();
      Fragment homeTeacherFragment = new HomeTeacherFragment();
      fragmentList.add(homeTeacherFragment);
      MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
      viewPager.setAdapter(adapter);
      viewPager.addOnPageChangeListener(new MyPagerChangeListener());
   }

   public static class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {

      }
   }

   /**
    * The real-name check runs before the debounce, so taps that only show the dialog never move
    * lastClickTime. Example: a tap accepted at 10,000 ms; a tap at 11,500 is 1,500 apart, not over
    * 2,000, and is ignored; one at 12,100 is 2,100 apart and goes on.
    */
   public void onViewClicked() {
      //报名扫码
      if (dialogShow()) {
         return;
      }
      long nowTime = Calendar.getInstance().getTimeInMillis();
      if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
         lastClickTime = nowTime;
         reqPermission();
      } else {
         return;
      }
   }

   /**
    * Reads the flag fresh from SPUtils on each call, so a verification done elsewhere applies at
    * once; returns true when it showed the dialog and the caller must stop.
    */
   private boolean dialogShow() {
      String isRealName = (String) SPUtils.get(mActivity, "SP_IS_REAL_NAME", "");
      if (MyUtils.isStringEmpty(isRealName) || isRealName.equals("0")) {
         if (dialog != null) {
            dialog.show();
         }
         return true;
      }
      return false;
   }


   /**
    * Same prompt as the avatar flow but with its own message; once the check finishes, the scanner
    * activity starts with the danceType extra.
    */
   private void reqPermission() {
      List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
      permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "摄像头", R.drawable.camera));
      permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
      permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
      HiPermission.create(mActivity).title("权限提醒")
              .permissions(permissonItems)
              .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, mActivity.getTheme()))
              .msg("扫描报名二维码需要使用以下权限")
              .style(R.style.PermissionBlueStyle)
              .checkMutiPermission(new PermissionCallback() {
                 @Override
                 public void onClose() {
                 }

                 @Override
                 public void onFinish() {
                    Intent intent = new Intent(mActivity, SignUpQrcodeActivity.class);
                    intent.putExtra("danceType", type);
                    startActivity(intent);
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
   public void onAttach(Context context) {
      super.onAttach(context);
      // Cast to Activity and kept until onDetach clears it.
      mActivity = (Activity) context;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      mActivity = null;
   }

}
