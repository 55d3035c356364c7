package com.dalveren.react_lib.core;

/** End of a download: done, and on success the downloaded file. */
public interface DownloadCallback2 {
    void onComplete(boolean done, Object result);
}
