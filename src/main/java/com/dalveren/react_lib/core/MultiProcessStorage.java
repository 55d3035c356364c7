package com.dalveren.react_lib.core;

import com.tencent.mmkv.MMKV;

/**
 * Key-value store shared by the app's processes (one MMKV store opened in multi-process mode):
 * the React update, fallback and debug managers keep the hot-update versions and bundle configs
 * here so the main and React processes read the same values. Writes report whether they were stored.
 */
public class MultiProcessStorage {

    private static final String STORE_ID = "multi_process_storage";

    private static volatile MultiProcessStorage instance;

    private MMKV mmkv;

    public static MultiProcessStorage getInstance() {
        if (instance == null) {
            synchronized (MultiProcessStorage.class) {
                if (instance == null) {
                    instance = new MultiProcessStorage();
                }
            }
        }
        return instance;
    }

    private synchronized MMKV getMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(STORE_ID, MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return getMmkv().decodeString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return getMmkv().encode(key, value);
    }
}
