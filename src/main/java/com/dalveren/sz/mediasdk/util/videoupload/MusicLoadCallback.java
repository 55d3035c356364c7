package com.dalveren.sz.mediasdk.util.videoupload;

/** Result of a list download (music tabs/lists, magic effects/tabs, templates): the parsed data and its source, or an error. */
public interface MusicLoadCallback {
    void onSuccess(Object data, String source);

    void onError(int errorCode, String errorMessage);
}
