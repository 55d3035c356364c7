/*
 * Reads and writes boolean flags in the default MMKV store held by StorageManager2.
 */
package com.dalveren.bke.digitalbank.container.base.storage;

import com.dalveren.react_lib.core.StorageManager2;

public class StorageDebugUtils {

    public static Boolean getBoolean(String key, boolean defaultValue) {
        return StorageManager2.getInstance().getDefaultMmkv().getBoolean(key, defaultValue);
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws NullPointerException.
     */
    public static void setBoolean(String key, Boolean value) {
        StorageManager2.getInstance().getDefaultMmkv().putBoolean(key, value);
    }

}
