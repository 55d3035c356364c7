/*
 * Reads and writes simple values in a single app-private SharedPreferences file, with beauty-level
 * getters and setters layered on generic typed helpers. Every put opens its own editor and calls
 * apply(), which updates the in-memory copy at once and writes to disk in the background, so a get
 * right after a put already sees the new value.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;

public class MediaSpUtils {
    public static final String SP_NAME = "sp_media_sdk";
    public static final String KEY_PHOTO_BEAUTY_LEVEL = "photo_beauty_level";
    public static final String KEY_VIDEO_BEAUTY_LEVEL = "video_beauty_level";

    public static void setPhotoBeautyLevel(Context context, int index) {
        putInt(context, KEY_PHOTO_BEAUTY_LEVEL, index);
    }

    public static void setVideoBeautyLevel(Context context, int index) {
        putInt(context, KEY_VIDEO_BEAUTY_LEVEL, index);
    }

    public static int getPhotoBeautyLevel(Context context) {
        return getInt(context, KEY_PHOTO_BEAUTY_LEVEL, 0);
    }

    public static int getVideoBeautyLevel(Context context) {
        // Unset values default differently: the video level falls back to 50, while the photo
        // level above falls back to 0.
        return getInt(context, KEY_VIDEO_BEAUTY_LEVEL, 50);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        // Returns the default only when the key is absent; a key holding a different type makes
        // SharedPreferences throw ClassCastException, and the same holds for the int and long
        // getters.
        return getPrefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

}
