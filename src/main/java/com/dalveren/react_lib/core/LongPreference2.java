/*
 * SharedPrefEntry for Long values that writes with putLong and reads with getLong, tolerating a
 * number stored as a string.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public final class LongPreference2 extends SharedPrefEntry<Long> {
    /**
     * A ClassCastException means the key holds another type. A string such as "42" is then parsed
     * to 42; if that also fails, the first exception is rethrown.
     */
    @Override
    public Long readValue(Long defaultValue) {
        try {
            return this.preferences.getLong(this.key, defaultValue);
        } catch (ClassCastException e) {
            try {
                return Long.parseLong(this.preferences.getString(this.key, "" + defaultValue));
            } catch (Exception e2) {
                throw e;
            }
        }
    }

    @Override
    public void writeValue(Long value) {
        this.applyEditor(this.edit().putLong(this.key, value));
    }

    public LongPreference2(SharedPreferences sharedPreferences, String key, Long defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }
}
