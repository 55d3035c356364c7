package com.dalveren.react_lib.core;

/**
 * Callbacks of a DownloadQueue for each of its tasks, on the main thread: pending, connected
 * (sizes known), progress, then completed or error; retry before a new attempt.
 */
public abstract class DownloadTaskListener {

    public abstract void pending(DownloadTask task, int soFarBytes, int totalBytes);

    public void connected(DownloadTask task, String etag, boolean fromBeginning, int soFarBytes, int totalBytes) {
    }

    public abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    public void blockComplete(DownloadTask task) {
    }

    public void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    public abstract void completed(DownloadTask task);

    public abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void error(DownloadTask task, Throwable e);

    public abstract void warn(DownloadTask task);
}
