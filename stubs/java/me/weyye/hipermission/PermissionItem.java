package me.weyye.hipermission;

// 替身：HiPermission 的 PermissionItem，一项权限（名称和图标只用于说明框，这里不显示）
public class PermissionItem {
    public String Permission;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        Permission = permission;
    }
}
