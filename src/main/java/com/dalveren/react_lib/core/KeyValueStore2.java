/*
 * Contract for a typed key-value store covering booleans, numbers, strings, string sets and
 * Parcelables. Each read comes in a no-default form and a default-taking form. Writes come in
 * plain, Async (forceCommit flag) and Sync (transaction flag) variants. Committing is steered
 * through commit and setCommitEnabled. Only signatures are fixed here, so ordering and persistence
 * rules come from the implementing class.
 */
package com.dalveren.react_lib.core;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Set;

public interface KeyValueStore2 {

    void clear();

    boolean commit();

    boolean contains(String key);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Naming is not uniform across types. The default-taking double reader is getDoubleOrDefault,
     * while float reverses the pattern: getFloat takes a default and getFloatValue does not.
     */
    double getDouble(String key);

    double getDoubleOrDefault(String key, double defaultValue);

    float getFloat(String key, float defaultValue);

    float getFloatValue(String key);

    int getInt(String key);

    int getInt(String key, int defaultValue);

    long getLongValue(String key);

    long getLong(String key, long defaultValue);

    <T extends Parcelable> T getParcelable(String key, Class<T> paramClass);

    <T extends Parcelable> T getParcelableOrDefault(String key, Class<T> paramClass,
                                                    @Nullable T defaultValue);

    <T extends Parcelable> T getParcelableOrDefaultSync(String name, Class<T> tClass,
                                                        @Nullable T defaultValue, boolean transaction);

    String getString(String key);

    String getString(String key, String defaultValue);

    Set<String> getStringSetValue(String key);

    Set<String> getStringSetOrDefault(String key, @Nullable Set<String> defaultValue);

    Set<String> getStringSetSync(String key, @Nullable Set<String> defaultValue, boolean transaction);

    boolean putBoolean(String key, boolean value);

    boolean putBooleanAsync(String key, boolean value, boolean forceCommit);

    boolean putBooleanSync(String key, boolean value, boolean transaction);

    boolean putDouble(String key, double value);

    /**
     * The Async puts for double, float, int and long return the value type rather than boolean,
     * unlike the boolean, string and string-set Async puts.
     */
    double putDoubleAsync(String key, double value, boolean forceCommit);

    boolean putDoubleSync(String key, double value, boolean transaction);

    boolean putFloat(String key, float value);

    float putFloatAsync(String key, float value, boolean forceCommit);

    boolean putFloatSync(String key, float value, boolean transaction);

    boolean putInt(String key, int value);

    int putIntAsync(String key, int value, boolean forceCommit);

    boolean putIntSync(String key, int value, boolean transaction);

    boolean putLong(String key, long value);

    long putLongAsync(String key, long value, boolean forceCommit);

    boolean putLongSync(String key, long value, boolean transaction);

    /**
     * The value parameter is nullable here, as it is in putParcelableCommit and the string-set
     * puts.
     */
    boolean putParcelable(String key, @Nullable final Parcelable value);

    boolean putParcelableCommit(String key, @Nullable final Parcelable value, boolean commit);

    boolean putString(String key, String value);

    /**
     * Returns a String, while every other Sync put returns boolean.
     */
    String putStringSync(String key, String value, boolean transaction);

    boolean putStringAsync(String key, String value, boolean forceCommit);

    boolean putStringSet(String key, @Nullable Set<String> value);

    boolean putStringSetAsync(String key, @Nullable Set<String> value, boolean forceCommit);

    void remove(String key);

    void setCommitEnabled(boolean isCommitEnabled);

}
