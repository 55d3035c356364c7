package com.dalveren.sz.mediasdk.mediautils.cache.callback;

/** Result of reading an object stored in the media cache. */
public interface ISSZMediaReadCallback {
    void onReadResult(Object data);

    void onReadError(String reason);
}
