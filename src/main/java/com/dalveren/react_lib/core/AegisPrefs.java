/*
 * Keeps one SharedPreferences file for the process and wraps typed reads, writes, removal and
 * clearing around it. Every helper goes through getPrefs, which creates the instance on first use
 * and returns the cached one after that.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * SharedPreferences named "aegis", kept in device-protected storage on API 24+.
 */
public class AegisPrefs {
  public static final String PREFS_NAME = "aegis";

  /**
   * Set by the first getPrefs call; a Context passed to later calls matters only while this is
   * still null.
   */
  public static SharedPreferences prefs;

  public static synchronized SharedPreferences getPrefs(Context context) {
    if (prefs == null) {
      // On API 24 and above the file lives in device-protected storage, which Android lets apps
      // read before the user first unlocks the device.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Context deviceProtectedStorageContext =
            context.createDeviceProtectedStorageContext();
        prefs =
            deviceProtectedStorageContext.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
      } else {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      }
    }
    return prefs;
  }

  public static void putInt(String key, int value, Context context) {
    // apply() updates the in-memory values at once and writes to disk in the background, so no
    // write result is reported to the caller.
    getPrefs(context).edit().putInt(key, value).apply();
  }

  public static void putLong(String key, long value, Context context) {
    getPrefs(context).edit().putLong(key, value).apply();
  }

  public static int getInt(String key, int defValue, Context context) {
    return getPrefs(context).getInt(key, defValue);
  }

  public static long getLong(String key, long defValue, Context context) {
    return getPrefs(context).getLong(key, defValue);
  }

  public static void putString(String key, String value, Context context) {
    getPrefs(context).edit().putString(key, value).apply();
  }

  public static String getString(String key, String defStr, Context context) {
    return getPrefs(context).getString(key, defStr);
  }

  public static void remove(String key, Context context) {
    getPrefs(context).edit().remove(key).apply();
  }

  public static void clearAll(Context context) {
    getPrefs(context).edit().clear().apply();
  }
}
