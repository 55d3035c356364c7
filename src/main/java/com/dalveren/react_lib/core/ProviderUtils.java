/*
 * Wraps SharedPreferences reads and writes in static calls that name the preferences file and key
 * each time, always opening the file in MODE_PRIVATE. Each put or remove builds an editor, applies
 * one change and commits it, returning commit's success flag. Each get returns the stored value or
 * the given default. The OrDefault and OrNull variants fix that default: -1 for int, long and
 * float, false for boolean, null for String.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ProviderUtils {

    public static boolean putInt(Context context, String sp, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit() writes synchronously on the calling thread and returns false if the write
        // failed.
        return editor.commit();
    }

    public static int getInt(Context context, String sp, String key, int defValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return context.getSharedPreferences(sp, Context.MODE_PRIVATE).getInt(key, defValue);
    }


    public static boolean putLong(Context context, String sp, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String sp, String key, long defValue) {
        return context.getSharedPreferences(sp, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static boolean putFloat(Context context, String sp, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String sp, String key, float defValue) {
        return context.getSharedPreferences(sp, Context.MODE_PRIVATE).getFloat(key, defValue);
    }

    public static boolean putBoolean(Context context, String sp, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String sp, String key, boolean defValue) {
        return context.getSharedPreferences(sp, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static boolean putString(Context context, String sp, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String sp, String key, String defValue) {
        return context.getSharedPreferences(sp, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * The returned editor is not committed; the caller must commit or apply it for changes to
     * persist.
     */
    public static SharedPreferences.Editor edit(Context context, String sp) {
        return context.getSharedPreferences(sp, Context.MODE_PRIVATE).edit();
    }

    public static boolean remove(Context context, String sp, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        return editor.commit();
    }

    public static int getIntOrDefault(Context context, String sp, String key) {
        // A stored -1 cannot be told apart from a missing key.
        return getInt(context, sp, key, -1);
    }

    public static long getLongOrDefault(Context context, String sp, String key) {
        return getLong(context, sp, key, -1);
    }

    public static boolean getBooleanOrDefault(Context context, String sp, String key) {
        return getBoolean(context, sp, key, false);
    }

    public static float getFloatOrDefault(Context context, String sp, String key) {
        // The int -1 widens to -1.0f.
        return getFloat(context, sp, key, -1);
    }

    public static String getStringOrNull(Context context, String sp, String key) {
        return getString(context, sp, key, null);
    }
}
