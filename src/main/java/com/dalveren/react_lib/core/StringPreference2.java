/*
 * String-valued preference entry bound to one SharedPreferences key.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public final class StringPreference2 extends SharedPrefEntry<String> {
    public StringPreference2(SharedPreferences preferences, String key, String defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public void writeValue(String value) {
        // Stores the value under this.key and hands the edit to the base class's applyEditor.
        applyEditor(edit().putString(this.key, value));
    }

    @Override
    public String readValue(String defaultValue) {
        // Yields defaultValue when the key is absent.
        return this.preferences.getString(this.key, defaultValue);
    }
}
