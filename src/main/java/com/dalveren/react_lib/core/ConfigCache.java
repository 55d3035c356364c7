package com.dalveren.react_lib.core;

/**
 * Where ConfigManager keeps the last fetched configs: entries by name under a cache key the
 * cache creates (e.g. a store per user or environment).
 */
public interface ConfigCache<T, K> {
    K createCacheKey();

    T get(K cacheKey, String name);

    void put(K cacheKey, String name, T value);

    void remove(K cacheKey, String name);
}
