package com.dalveren.react_lib.core;

import android.content.SharedPreferences;
import androidx.core.content.SharedPreferencesCompat;

import java.util.Set;

/**
 * Base class for SharedPreferences wrappers.
 */
public abstract class PreferencesBase {
    /**
     * Every wrapper made here reads and writes this same instance.
     */
    public final android.content.SharedPreferences preferences;

    public PreferencesBase(android.content.SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * @return {@link BooleanPreference2} instance, never null
     */
    public BooleanPreference2 booleanPreference(final String name, boolean defaultValue) {
        return new BooleanPreference2(preferences, name, defaultValue);
    }

    /**
     * @return {@link IntPreference} instance, never null
     */
    public IntPreference intPreference(final String name, int defaultValue) {
        return new IntPreference(preferences, name, defaultValue);
    }

    /**
     * @return {@link FloatPreference} instance, never null
     */
    public FloatPreference floatPreference(final String name, float defaultValue) {
        return new FloatPreference(preferences, name, defaultValue);
    }

    /**
     * @return {@link LongPreference2} instance, never null
     */
    public LongPreference2 longPreference(final String name, long defaultValue) {
        return new LongPreference2(preferences, name, defaultValue);
    }

    /**
     * @return {@link StringPreference2} instance, never null
     */
    public StringPreference2 stringPreference(final String name, String defaultValue) {
        return new StringPreference2(preferences, name, defaultValue);
    }

    /**
     * @return {@link StringSetPreference} instance, never null
     */
    public StringSetPreference stringSetPreference(final String name, Set<String> defaultValue) {
        return new StringSetPreference(preferences, name, defaultValue);
    }

    /**
     * Return underlying android.content.SharedPreferences reference.
     *
     * @return original android.content.SharedPreferences object provided at creation.
     */
    public final SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Clear all preference entries.
     */
    public final void clearAll() {
        SharedPreferencesCompat.EditorCompat.getInstance().apply(preferences.edit().clear());
    }

}
