package com.dalveren.react.sdk.bridge.protocol;

/**
 * An LRUCache put: the key and the text stored under it, e.g. {"key":"k","data":"v"}.
 */
public class CachePutParams {
    private String key;
    private String data;

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
