package com.dalveren.sz.mediasdk.mediautils.download.core;

/** Progress of one download call; the first argument is the request's uuid. Called on the download thread. */
public interface DownloadCallback {
    void onStart(String uuid);

    void onProgress(String uuid, long progress, long total);

    void onCompleted(String uuid, long total);

    void onPause(String uuid, long progress, long total);

    void onCancel(String uuid, long progress, long total);

    void onError(String uuid, long progress, long total, Exception e);
}
