/*
 * Gives fixed React asset locations: the android_asset file URL prefix and empty bundle and root
 * paths, whatever hot-update interface is passed.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

public final class ReactAssetPaths {

  public static String getAssetUrlPrefix(HotResUpdateInterface hotResUpdateInterface) {
    return "file:///android_asset/";
  }

  public static String getBundlePath(HotResUpdateInterface hotResUpdateInterface) {
    return "";
  }

  @SuppressLint({"NewApi"})
  public static String getRootPath(HotResUpdateInterface hotResUpdateInterface) {
    return "";
  }
}
