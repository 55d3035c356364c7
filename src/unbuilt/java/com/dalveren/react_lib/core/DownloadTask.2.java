/*
 * A contract for a cancellable, removable download. execute accepts a null listener and may throw
 * IOException or InterruptedException.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface DownloadTask {
    void execute(@Nullable DownloadTask.ProgressListener progressListener) throws IOException, InterruptedException;

    void cancel();

    void remove();

    public interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }
}
