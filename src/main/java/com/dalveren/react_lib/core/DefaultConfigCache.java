package com.dalveren.react_lib.core;

/**
 * ConfigManager's cache while no other is set: the config JSON is kept in an MMKV store whose id
 * is the cache key.
 */
public class DefaultConfigCache implements ConfigCache<String, String> {

    public static final String STORE_ID = "config_cache";

    @Override
    public String createCacheKey() {
        return STORE_ID;
    }

    @Override
    public String get(String cacheKey, String name) {
        return StorageManager2.getInstance().getMmkv(cacheKey).getString(name, null);
    }

    @Override
    public void put(String cacheKey, String name, String value) {
        StorageManager2.getInstance().getMmkv(cacheKey).encode(name, value);
    }

    @Override
    public void remove(String cacheKey, String name) {
        StorageManager2.getInstance().getMmkv(cacheKey).removeValueForKey(name);
    }
}
