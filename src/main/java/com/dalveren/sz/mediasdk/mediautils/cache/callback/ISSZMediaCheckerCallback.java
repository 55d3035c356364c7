package com.dalveren.sz.mediasdk.mediautils.cache.callback;

/** Result of checking a cached resource: its local path, or failure (absent or another md5). */
public interface ISSZMediaCheckerCallback {
    void onCheckedSuccess(String localPath);

    void onCheckedFailed();
}
