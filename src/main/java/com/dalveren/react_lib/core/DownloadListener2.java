package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.download.DownloadInfo;

/**
 * Receives the state of a DownloadManager2 download (queued, downloading, paused, completed,
 * failed) with its progress.
 */
public interface DownloadListener2 {
    void onStateChanged(DownloadInfo info);
}
