/*
 * Wraps one app-wide SharedPreferences file, named by PREFS_NAME, behind typed get and put
 * helpers. A single instance is built when the class loads, and the preferences are opened on
 * first access through the application context from FirebaseInitHelper. Every put and clear goes
 * through a new editor and applies it, so the change is visible in memory at once and is written
 * to disk in the background.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    public SharedPreferences preferences;
    public static final String PREFS_NAME = "io.invertase.firebase";
    /**
     * Assigned once in the static block below, so getInstance never returns null after the class
     * loads.
     */
    public static SharedPrefsStore INSTANCE;

    static {
        INSTANCE = new SharedPrefsStore();
    }

    // Opens the preferences file on first use.
    public final SharedPreferences getPreferences() {
        if (preferences == null) {
            // Needs FirebaseInitHelper to have an application context before the first get or put;
            // MODE_PRIVATE limits the file to this app.
            preferences = FirebaseInitHelper.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static SharedPrefsStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply returns before the disk write finishes; a following getInt on this store still
        // sees the new value.
        getPreferences().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Removes every key in this preferences file, not only those written through this class.
     */
    public void clear() {
        getPreferences().edit().clear().apply();
    }

    /**
     * True even when the stored value is of a different type than a later getter expects.
     */
    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    // The returned editor is not applied; the caller has to apply or commit it.
    public SharedPreferences.Editor remove(String key) {
        return getPreferences().edit().remove(key);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }
}
