/*
 * Shows the recording notes and, once camera and microphone permissions are settled through
 * HiPermission, opens LivePushActivity. It passes on the rtmp and id extras it was started with,
 * then closes itself. Screen scaling is reset for portrait before the layout is inflated.
 */
package com.bradalio.jkt.view.activity.invigilator;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 录制须知，确认后把rtmp和id交给LivePushActivity
 */
public class InvigilatorNoteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //录制页面改过宽高，这里按竖屏重新适配
        autoConfig();
        // autoConfig runs before this so the layout is inflated under the portrait design sizes.
        setContentView(R.layout.activity_invigilator_note);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(InvigilatorNoteActivity.this);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPermission();
            }
        });
    }

    //录制需要摄像头和麦克风
    private void reqPermission() {
        // Both permissions are requested in one dialog, and only onFinish moves on; closing or
        // denying leaves the user on this page.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "摄像头", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "麦克风", R.drawable.permission_ic_camera));
        HiPermission.create(this).title("权限提醒")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("录制视频需要以下权限")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        // rtmp and id are copied unchanged from this activity's intent, so whoever
                        // starts this page must supply both.
                        Intent intent = new Intent(InvigilatorNoteActivity.this, LivePushActivity.class);
                        intent.putExtra("rtmp", getIntent().getStringExtra("rtmp"));
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        startActivity(intent);
                        // Finishing here means pressing back from the recording page does not
                        // return to these notes.
                        ActivityManagerUtils.getInstance().finishActivity(InvigilatorNoteActivity.this);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    //autosize自动适配宽高
    private void autoConfig() {
        // AutoSizeConfig is one shared instance, so these values also apply to screens opened
        // later.
        AutoSizeConfig am = AutoSizeConfig.getInstance();
        // Tablets use a 650 by 1024 dp design and phones a 375 by 667 dp design.
        if (MyUtils.isPad(this)) {
            am.setDesignWidthInDp(650);
            am.setDesignHeightInDp(1024);
        } else {
            am.setDesignWidthInDp(375);
            am.setDesignHeightInDp(667);
        }
        // Sizes scale by screen width only, and the system font-size setting is ignored, so text
        // keeps the designed proportions.
        am.setExcludeFontScale(true);
        am.setBaseOnWidth(true);
    }
}
