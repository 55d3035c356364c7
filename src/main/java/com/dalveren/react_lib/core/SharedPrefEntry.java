/*
 * Binds one SharedPreferences key to a typed default. Subclasses supply readValue and writeValue
 * for the concrete type, and the final methods route every access through them. Reads always pass
 * the default, writes replace null with it, and removal goes through an asynchronous apply.
 */
package com.dalveren.react_lib.core;
import androidx.core.content.SharedPreferencesCompat;

import android.content.SharedPreferences;

public abstract class SharedPrefEntry<T> {
    public final SharedPreferences preferences;
    public final String key;
    public final T defaultValue;

    public SharedPrefEntry(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract T readValue(T defaultValue);

    public abstract void writeValue(T value);

    public String getKey() {
        return this.key;
    }

    public SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }

    public final void applyEditor(SharedPreferences.Editor editor) {
        // EditorCompat's apply hands the change to SharedPreferences.apply, which updates memory
        // at once and writes to disk in the background.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public final boolean hasValue() {
        return this.preferences.contains(this.key);
    }

    public final void setValue(T value) {
        // Null is replaced by defaultValue, so writeValue only sees null when the default itself
        // is null.
        T nonnullValue = value != null ? value : this.defaultValue;
        this.writeValue(nonnullValue);
    }

    public final T getValue() {
        return this.readValue(defaultValue);
    }

    public final void removeValue() {
        this.applyEditor(this.edit().remove(this.key));
    }

}
