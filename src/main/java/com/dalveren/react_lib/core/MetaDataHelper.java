/*
 * Reads values from the app's manifest meta-data bundle, where every key used here carries the
 * "rnfirebase_" prefix, and returns them as strings, booleans or a React Native WritableMap. Each
 * accessor fetches the bundle again through getMetaData. When the bundle is missing, an accessor
 * returns its default, false or an empty map.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class MetaDataHelper {

  public static MetaDataHelper INSTANCE = new MetaDataHelper();
  public static final String PREFIX = "rnfirebase_";
  public static final String PROVIDER_NAME = "RNFBMetaProvider";

  public String getString(String key, String defaultValue) {
    Bundle bundle = getMetaData();
    if (bundle == null) {
      return defaultValue;
    }
    return bundle.getString(PREFIX + key, defaultValue);
  }

  public boolean hasKey(String key) {
    Bundle bundle = getMetaData();
    if (bundle == null) {
      return false;
    }
    return bundle.containsKey(PREFIX + key);
  }

  public WritableMap toWritableMap() {
    Bundle bundle = getMetaData();
    WritableMap map = Arguments.createMap();
    if (bundle == null) {
      return map;
    }
    // Keys keep their prefix in the map; only null, String and Boolean values are copied, so
    // numbers and other types are dropped.
    for (String key : bundle.keySet()) {
      if (key.startsWith(PREFIX)) {
        Object val = bundle.get(key);
        if (val == null) {
          map.putNull(key);
        } else if (val instanceof String) {
          map.putString(key, (String) val);
        } else if (val instanceof Boolean) {
          map.putBoolean(key, (boolean) val);
        }
      }
    }
    return map;
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    Bundle bundle = getMetaData();
    if (bundle == null) {
      return defaultValue;
    }
    return bundle.getBoolean(PREFIX + key, defaultValue);
  }

  /**
   * Returns null when the package manager is missing or the package name is not found. Otherwise
   * it returns the meta-data bundle, which Android leaves null when the manifest declares no
   * meta-data.
   */
  public final Bundle getMetaData() {
    try {
      Context context = FirebaseInitHelper.getAppContext();
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
        return null;
      }
      //Fetch all the metadata inside AndroidManifest.xml file
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      return applicationInfo == null ? null: applicationInfo.metaData;
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public static MetaDataHelper getInstance() {
    return INSTANCE;
  }
}
