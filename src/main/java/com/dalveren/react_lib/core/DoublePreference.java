/*
 * Stores a double in SharedPreferences through a LongPreference3. Each double is encoded as its
 * IEEE 754 bit pattern with Double.doubleToLongBits on write and decoded with longBitsToDouble on
 * read.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public class DoublePreference {
    public static final double DEFAULT_VALUE = 0.0;

    public LongPreference3 preference;

    public DoublePreference(SharedPreferences preferences, String keyId) {
        this(preferences, keyId, DEFAULT_VALUE);
    }

    public DoublePreference(SharedPreferences preferences, String keyId, double defaultValue) {
        // The default is also stored as bits, so the default 0.0 becomes the long 0.
        preference = new LongPreference3(preferences, keyId, Double.doubleToLongBits(defaultValue));
    }

    public boolean contains() {
        return preference.isSet();
    }

    public double getValue() {
        return Double.longBitsToDouble(preference.get());
    }

    public void setValue(double newValue) {
        preference.set(Double.doubleToLongBits(newValue));
    }

    public void clear() {
        preference.remove();
    }
}
