/*
 * Picks the storage permissions to request: READ_MEDIA_IMAGES alone on Android 13 (API 33) and
 * above, otherwise the permission library's STORAGE group.
 */
package com.cynorel.movinglife.ui.utils;

import android.Manifest;
import android.os.Build;

import com.hjq.permissions.Permission;

public abstract class PermissionUtils {
  /** 获取储存空间权限 */
  public static String[] getStoragePermissions() {
    if (isAndroid13OrAbove()){
      return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
    } else {
      return Permission.Group.STORAGE;
    }
  }

  public static boolean isAndroid13OrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }
}
