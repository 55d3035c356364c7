package com.dalveren.react_lib.core;

/** Result of CacheConfigFetcher: the parsed cache config and where it came from, or an error. */
public interface CacheConfigCallback {
    void onSuccess(Object config, String source);

    void onError(int code, String message);
}
