/*
 * Wraps a single int entry of SharedPreferences under a fixed key, with a default of 0 unless one
 * is given.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public class IntPreference {
    public static final int DEFAULT = 0;

    public final SharedPreferences preferences;
    public final String            key;
    public final int               defaultValue;

    public IntPreference(SharedPreferences preferences, String key) {
        this(preferences, key, DEFAULT);
    }

    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public void clear() {
        preferences.edit().remove(key).apply();
    }

    public int get() {
        // Returns defaultValue when the key is absent; contains() tells a stored value apart from
        // that default.
        return preferences.getInt(key, defaultValue);
    }

    public boolean contains() {
        return preferences.contains(key);
    }

    public void set(int value) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        preferences.edit().putInt(key, value).apply();
    }
}
