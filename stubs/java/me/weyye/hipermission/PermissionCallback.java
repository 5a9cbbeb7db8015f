package me.weyye.hipermission;

// 替身：HiPermission 的 PermissionCallback
public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
