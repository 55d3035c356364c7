/*
 * Collects app and device details for the React layer: a numeric version derived from the channel
 * string, and an ApplicationData built from the environment handler, OS release and storage
 * helper.
 */
package com.dalveren.react_lib.core;

import android.os.Build;

import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData;

public class AppInfoUtil {
  public static final String TAG = "ApplicationUtil";

  // Encodes "major.minor.patch" as major * 10000 + minor * 100 + patch
  public static String getReactAppVersion() {
    try {
      int[] desId = new int[]{10000, 100, 1};
      int ret = 0;
      // Splits on a literal dot, so "2.4.4" gives 2*10000 + 4*100 + 4 = 20404 and "3.1" gives
      // 30100, while parts after the third are ignored; a non-numeric part or a null channel
      // throws and the catch returns null.
      String[] s = AppProxy.getInstance().getChannel().split("[.]");
      for (int i = 0; i < s.length && i < desId.length; i++) {
        ret = Integer.parseInt(s[i]) * desId[i] + ret;
      }
      return String.valueOf(ret);
    } catch (Throwable e) {
      Logger4.error(TAG, "getAppVersionForReact is throw:", e);
      return null;
    }
  }

  public static ApplicationData buildApplicationData() {
    // Country is fixed to "id", internal build is always true, and the device id fills both the id
    // and the fingerprint fields.
    return new ApplicationData.Builder()
        .appLanguage(AdapterCore.getAppEnvHandler().getLanguage())
        .appCountry("id")
        .appOSVersion(Build.VERSION.RELEASE)
        .appVersion(AppProxy.getInstance().getChannel())
        .appEnvironment(AdapterCore.getAppEnvHandler().getCurrentEnvSuffix())
        .isInternalBuild(true)
        .appDeviceID(StorageProviderHelper.getDeviceId())
        .appDeviceFingerprint(StorageProviderHelper.getDeviceId())
        .build();
  }

}
