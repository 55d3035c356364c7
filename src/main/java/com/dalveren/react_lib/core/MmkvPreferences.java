package com.dalveren.react_lib.core;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value storage slot of AdapterCore, kept in the default MMKV store. The store is
 * opened on first use, after MMKV has been initialized.
 */
public class MmkvPreferences implements StorageAdapter2 {

    private static final MmkvPreferences INSTANCE = new MmkvPreferences();

    public static MmkvPreferences getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    @Override
    public boolean getBoolean(String key) {
        return getMmkv().getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        getMmkv().putBoolean(key, value);
    }

    @Override
    public String getString(String key) {
        return getMmkv().getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue, boolean encrypt) {
        return getMmkv().getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        getMmkv().putString(key, value);
    }

    @Override
    public boolean putString(String key, String value, boolean encrypt) {
        return getMmkv().encode(key, value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getMmkv().getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        getMmkv().putLong(key, value);
    }
}
