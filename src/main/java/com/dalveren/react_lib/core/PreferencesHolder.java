package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

/**
 * Base class holding a SharedPreferences instance.
 */
public abstract class PreferencesHolder {

    /**
     * Reference to the preference.
     */
    public final SharedPreferences preferences;

    /**
     * Creates a wrapper for the specified sharedPreferences.
     * @param sharedPreferences the preference that needs to be wrapped
     */
    public PreferencesHolder(SharedPreferences sharedPreferences) {
        // Kept as given; subclasses read and write through this one instance.
        this.preferences = sharedPreferences;
    }
}
