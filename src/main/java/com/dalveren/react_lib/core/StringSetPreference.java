/*
 * Stores a set of strings under one SharedPreferences key. Reads fall back to the supplied default
 * when the key is absent. Writes put the set into a new editor and pass that editor to the
 * inherited applyEditor.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import java.util.Set;

public final class StringSetPreference extends SharedPrefEntry<Set<String>> {
    public StringSetPreference(SharedPreferences preferences, String key, Set<String> defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Set<String> readValue(Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    @Override
    public void writeValue(Set<String> value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, value);
        applyEditor(editor);
    }
}
