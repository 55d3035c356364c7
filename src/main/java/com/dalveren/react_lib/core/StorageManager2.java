/*
 * Singleton that lazily initializes MMKV with the application from AppProxy and hands out MMKV
 * instances by map ID or as the default instance. Each opening path calls initMmkv first while the
 * shared flag is still false, so callers need no separate setup step. The default instance is
 * created once and cached.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.DefaultStorageHandler;
import com.tencent.mmkv.MMKV;

public class StorageManager2 {
    public static final String logTag = "StorageManager";
    public static volatile StorageManager2 instance;
    public static volatile boolean mmkvInitialized = false;
    public static final String defaultMapId = "default_seabank_mmapid";
    public volatile MMKV defaultMmkv = null;

    /**
     * instance and defaultMmkv both use double-checked locking on the class object; volatile makes
     * the published object visible to other threads.
     */
    public static StorageManager2 getInstance() {
        if (instance == null) {
            synchronized (StorageManager2.class) {
                if (instance == null) {
                    instance = new StorageManager2();
                }
            }
        }
        return instance;
    }

    /**
     * mode and cryptKey pass straight to MMKV.mmkvWithID; a null cryptKey opens the map without
     * encryption.
     */
    public MMKV openMmkv(String mapId, int mode, @Nullable String cryptKey) {
        if (!mmkvInitialized) {
            AdapterCore.getLogHandler().w(logTag, "MMKV not init, init it by default");
            initMmkv();
        }
        return MMKV.mmkvWithID(mapId, mode, cryptKey);
    }

    /**
     * MMKV Storage default init
     */
    public void initMmkv() {
        // mmkvInitialized becomes true only when MMKV.initialize returns a non-empty root
        // directory; otherwise the next open call runs this whole block again.
        if (!mmkvInitialized) {
            String rootDir = MMKV.initialize(AppProxy.getInstance().getApplication());
            if (!TextUtils.isEmpty(rootDir)) {
                mmkvInitialized = true;
                AdapterCore.getLogHandler().d(logTag, "mmkv rootDir is " + rootDir);
            }
            // Only the default storage handler is replaced with MmkvPreferences; a custom handler is
            // kept. The swap happens even if the root directory was empty.
            if (AdapterCore.getStorageAdapterHandler() instanceof DefaultStorageHandler) {
                AdapterCore.getLogHandler().d(logTag, "use default mmkv storage handler");
                AdapterCore.adaptStorageAdapterHandler(MmkvPreferences.getInstance());
                return;
            }
            AdapterCore.getLogHandler().d(logTag, "use default storage handler");
            return;
        }
        AdapterCore.getLogHandler().w(logTag, "mmkv has already init, do not init multiple times");
    }

    /**
     * On the first call, opens the default instance with mode 1 and no key, then reuses it
     * afterwards.
     */
    public MMKV getDefaultMmkv() {
        if (defaultMmkv == null) {
            synchronized (StorageManager2.class) {
                if (defaultMmkv == null) {
                    defaultMmkv = openMmkvByMode(1, null);
                }
            }
        }
        return defaultMmkv;
    }

    public MMKV getMmkv(String mapId) {
        return getMmkvWithMode(mapId, 1);
    }

    public MMKV getMmkvWithMode(String mapId, int mode) {
        return openMmkv(mapId, mode, null);
    }

    /**
     * Same lazy initialization as openMmkv, but returns MMKV's default instance for mode and
     * cryptKey instead of a named map.
     */
    public MMKV openMmkvByMode(int mode, @Nullable String cryptKey) {
        if (!mmkvInitialized) {
            AdapterCore.getLogHandler().w(logTag, "MMKV not init, init it by default");
            initMmkv();
        }
        return MMKV.defaultMMKV(mode, cryptKey);
    }
}
