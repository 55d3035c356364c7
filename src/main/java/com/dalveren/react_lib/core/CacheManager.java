/*
 * Hands out one DiskCacheManager per directory key from a process-wide map, behind a lazily
 * created singleton. getInstance builds the singleton with double-checked locking, so the first
 * caller's Context is kept and later Context arguments are ignored. getCache reuses or creates the
 * manager for a key, and clearAll forgets all of them.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    public static final String TAG = "CacheManager";

    public Context context;

    public static Map<String, DiskCacheManager> cacheMap = new HashMap<>();

    public static volatile CacheManager instance;

    public CacheManager(Context context) {
        this.context = context;
    }

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized(CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    public DiskCacheManager getCache(String dir, long size) {

        if (TextUtils.isEmpty(dir)) {
            Log.e(TAG, " cache dir empty");
            return null;
        }
        // Only a size of exactly zero is turned away here.
        if (size == 0) {
            Log.e(TAG, " cache size <= 0");
            return null;
        }

        // The suffix from CacheKeys is appended, so two calls with the same dir share one manager
        // only while that suffix stays the same.
        String key = dir + CacheKeys.getSuffix();
        // clearAll leaves the map null, so it is rebuilt here on the next request.
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        DiskCacheManager cache = cacheMap.get(key);

        // if cache is null, create it and remember it under this key
        if (cache == null) {
            cache = new DiskCacheManager(context, dir, size);
            cacheMap.put(key, cache);
        }
        return cache;
    }

    /**
     * Clear all cache
     */
    public void clearAll() {
        // The map and its references are discarded, so later getCache calls create fresh managers.
        if (cacheMap != null) {
            cacheMap.clear();
            cacheMap = null;
        }
    }

}
