package com.dalveren.react_lib.core;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * Typed key-value store over the default MMKV store of {@link StorageManager2}: the storage
 * PreferencesUtils moves its values into. Writes report whether they were stored.
 */
public class MmkvStorage {

    private static final MmkvStorage INSTANCE = new MmkvStorage();

    public static MmkvStorage getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv() {
        return StorageManager2.getInstance().getDefaultMmkv();
    }

    /** True once MMKV has been initialized by StorageManager2. */
    public boolean isMmkvEnabled() {
        return StorageManager2.mmkvInitialized;
    }

    public boolean containsMmkvKey(String key) {
        return getMmkv().contains(key);
    }

    public Set<String> getStringSetMmkv(String key, Set<String> defaultValue) {
        return getMmkv().getStringSet(key, defaultValue);
    }

    public boolean putStringSetMmkv(String key, Set<String> value) {
        return getMmkv().encode(key, value);
    }

    public void removeKey(String key) {
        getMmkv().removeValueForKey(key);
    }

    public void clear() {
        getMmkv().clearAll();
    }

    public String getString(String key, String defaultValue) {
        return getMmkv().getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getMmkv().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return getMmkv().getFloat(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getMmkv().getLong(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return getMmkv().encode(key, value);
    }

    public boolean putInt(String key, int value) {
        return getMmkv().encode(key, value);
    }

    public boolean putBoolean(String key, boolean value) {
        return getMmkv().encode(key, value);
    }

    public boolean putFloat(String key, float value) {
        return getMmkv().encode(key, value);
    }

    public boolean putLong(String key, long value) {
        return getMmkv().encode(key, value);
    }
}
