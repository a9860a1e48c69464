// Stand-in for XXPermissions 26.x (com.hjq.permissions): one runtime permission.
package com.hjq.permissions.permission.base;

public interface IPermission {
    /** The Android manifest permission name, e.g. android.permission.CAMERA. */
    String getPermissionName();
}
