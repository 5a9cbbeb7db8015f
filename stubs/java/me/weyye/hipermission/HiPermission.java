package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

// 替身：HiPermission，不弹说明框：权限都已授予时回调 onFinish，否则申请缺少的权限并回调 onClose（授予后下次检查再走 onFinish）
public class HiPermission {
    private static final int REQUEST_CODE = 0x66;
    private final Context mContext;
    private List<PermissionItem> mPermissions = new ArrayList<>();

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        mPermissions = permissions;
        return this;
    }

    public HiPermission filterColor(int color) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission style(int style) {
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (PermissionItem item : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(item.Permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onFinish();
            return;
        }
        // A context that is not an Activity requests nothing yet still gets onClose. onDeny and
        // onGuarantee are never called here, whereas the library reports each permission through
        // them.
        if (mContext instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) mContext, denied.toArray(new String[0]), REQUEST_CODE);
        }
        callback.onClose();
    }
}
