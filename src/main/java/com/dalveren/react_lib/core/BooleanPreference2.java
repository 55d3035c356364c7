/*
 * Binds one SharedPreferences key to a boolean: getValue falls back to defaultValue while the key
 * is absent, and setValue and remove commit through apply, which updates the in-memory values at
 * once and writes to disk in the background.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public class BooleanPreference2 {
    public static final boolean DEBUG = false;
    public final SharedPreferences preferences;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference2(SharedPreferences sharedPreferences, String key) {
        this(sharedPreferences, key, false);
    }

    public BooleanPreference2(
            SharedPreferences sharedPreferences, String key, boolean defaultValue) {
        this.preferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public void remove() {
        preferences.edit().remove(key).apply();
    }

    public boolean getValue() {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean contains() {
        // Tells a stored false apart from an absent key, which getValue cannot do.
        return preferences.contains(key);
    }

    public void setValue(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
