package com.dalveren.react.sdk.bridge.protocol;

/**
 * The key of an LRUCache get or remove, e.g. {"key":"k"}.
 */
public class CacheKeyParams {
    private String key;

    public String getKey() {
        return key;
    }
}
