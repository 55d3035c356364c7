/*
 * A fluent writer over one SharedPreferences.Editor, taken at construction. Every change queued
 * through it waits until apply passes the editor to PreferenceUtils. T is the subclass itself, and
 * self casts to it, so clear and each typed preference factory keep chained calls on the subclass
 * type. Each factory binds its preference to this writer and a key.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public abstract class PreferenceWriter<T extends PreferenceWriter<T>> {
    public final SharedPreferences.Editor editor;

    public PreferenceWriter(SharedPreferences preferences) {
        this.editor = preferences.edit();
    }

    public final T clear() {
        this.editor.clear();
        return this.self();
    }

    public SharedPreferences.Editor getEditor() {
        return this.editor;
    }

    public StringPreference<T> stringPref(String key) {
        return new StringPreference<>(this.self(), key);
    }

    public IntPreference2<T> intPref(String key) {
        return new IntPreference2<>(this.self(), key);
    }

    public final void apply() {
        PreferenceUtils.applyEditor(this.editor);
    }

    public FloatPreference2<T> booleanPref(String key) {
        return new FloatPreference2<>(this.self(), key);
    }

    @SuppressWarnings("unchecked")
    public final T self() {
        // The cast holds only when a subclass names itself as T, as in class X extends
        // PreferenceWriter<X>.
        return (T) this;
    }

    public LongPreference<T> floatPref(String key) {
        return new LongPreference<>(this.self(), key);
    }

    public SetPreference<T> longPref(String key) {
        return new SetPreference<>(this.self(), key);
    }

    public BooleanPreference<T> setPref(String key) {
        return new BooleanPreference<>(this.self(), key);
    }
}
