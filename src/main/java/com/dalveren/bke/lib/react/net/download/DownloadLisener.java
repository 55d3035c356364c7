/*
 * Callbacks a caller passes to DownloadManager to follow one batch of bundle downloads.
 */
package com.dalveren.bke.lib.react.net.download;

public interface DownloadLisener {

    void onFinish();

    void onStart(String filePath);

    void onSuccess(String fileParentPath, String filePath, String fileName, String bundleName);

    void onFail(String msg, String bundleName);

    void onProgress(long current, long total);
}
