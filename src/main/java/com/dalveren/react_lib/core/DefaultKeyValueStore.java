package com.dalveren.react_lib.core;

import android.util.LruCache;

/**
 * The web cache's in-memory store of downloaded resources (WebCacheConfig.createEvictionPolicy):
 * one per process, least recently used entries evicted once their bytes pass the config's memory
 * size.
 */
public class DefaultKeyValueStore implements KeyValueStore4 {

    public static volatile DefaultKeyValueStore instance;

    public final LruCache<String, ResourceResponse> cache =
            new LruCache<String, ResourceResponse>(WebCacheConfig.DEFAULT_MEMORY_CACHE_SIZE) {
                @Override
                protected int sizeOf(String key, ResourceResponse value) {
                    return value.getBytes() == null ? 1 : Math.max(1, value.getBytes().length);
                }
            };

    public static DefaultKeyValueStore getInstance() {
        if (instance == null) {
            synchronized (DefaultKeyValueStore.class) {
                if (instance == null) {
                    instance = new DefaultKeyValueStore();
                }
            }
        }
        return instance;
    }

    @Override
    public ResourceResponse get(String key) {
        return key == null ? null : cache.get(key);
    }

    @Override
    public void put(String key, ResourceResponse response) {
        if (key != null && response != null) {
            cache.put(key, response);
        }
    }
}
