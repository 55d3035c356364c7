package com.dalveren.react_lib.core;

/**
 * Key-value storage slot of AdapterCore. The flag on the string methods asks for the value to be
 * kept encrypted where the store supports it.
 */
public interface StorageAdapter2 {
    boolean getBoolean(String key);
    boolean getBoolean(String key, boolean defaultValue);
    void putBoolean(String key, boolean value);
    String getString(String key);
    String getString(String key, String defaultValue, boolean encrypt);
    void putString(String key, String value);
    /** True once the store holds the value (DataStore answers JS with it). */
    boolean putString(String key, String value, boolean encrypt);
    long getLong(String key, long defaultValue);
    void putLong(String key, long value);

    /** Drops the value of key; a null string is how both stores remove a key. */
    default void remove(String key) {
        putString(key, null);
    }
}
