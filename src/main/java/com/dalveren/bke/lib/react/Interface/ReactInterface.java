/*
 * Defines the contract a host app implements to configure the React Native layer. It supplies
 * environment data such as the context, OS and app versions, per-bundle versions, file checksums
 * and paths, and the manifest URL and host. It names the activity and service classes to launch
 * and the HTTP client to use. It exposes feature switches for preload, hot update and debug
 * bundles, and limits for cache count, crash protection and storage. It also receives failure and
 * fallback callbacks.
 */
package com.dalveren.bke.lib.react.Interface;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.update.IReactUpdateCallback;
import com.dalveren.react_lib.core.FeatureRouter;
import com.dalveren.react_lib.core.RemoteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public interface ReactInterface {
  Context getApplicationContext();

  String getOsVersion();

  String getAppVersionName();

  String getAppBundleVersion(String bundleName);

  String getAppBundleVersion(String bundleName, int type);

  String getAppBundleAllFilesMd5(String bundleName);

  String getAppBundleAllFilesMd5(String bundleName, int type);

  String getWholePagePath(String bundleName);

  String getManifestUrl();

  Class<? extends Activity> getTransparentActivity();

  Class<? extends Activity> getReactActivity();

  String getProcessName();

  int getRenameRNVersion();

  int getOriginRNVersion();


  Class<? extends RemoteService> getReactService();

  boolean isDevMode();

  void showErrorMsg(String msg);

  String getHost();

  OkHttpClient getOkhttpClient();

  ArrayList<String> getExtraBundlesNeedPreload();

  boolean isUseOldManifest();

  String verifySha256();

  HashMap<String, Object> getUpdateCommonParams();

  boolean cleanOldPackage();

  IReactUpdateCallback provideReactUpdateCallback();

  FeatureRouter getNavigationAnimator();

  void onBundleLoadFailed(String bundleName, FallbackCause cause);

  void onRNVersionFallback(FallbackCause cause,String msg);

  void onBundleDownloadFailed(String bundleName, String msg);

  boolean handleFallbackStrategy(
    Context context,
    @NonNull String bundleName,
    FallbackCause fallbackCause);

  boolean handleRnException(Exception e);

  boolean handleFallbackCleanApp(Context context);

  boolean isEnablePreload();

  boolean isEnableHotUpdate();

  boolean isEnableDebugBundle();

  List<?> getReactPackages();

  Object getJSIModulePackage();

  Object getReactPackageTurboModuleManagerDelegateBuilder();

  int cacheMaxHotUpdatedVersionCount();

  long crashProtectionDuration();

  /**
   * The hot update requires free space
   */
  long storageSizeRequiredForRnHotUpdate();

  /**
   * Being interface fields, these are implicitly public static final. They are the default values
   * for getRenameRNVersion and getOriginRNVersion.
   */
  int DEFAULT_RN_RENAME_VERSION = -73;
  int DEFAULT_RN_ORIGIN_VERSION = 63;

}
