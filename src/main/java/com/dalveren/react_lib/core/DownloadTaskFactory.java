package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.offline.DownloadRequest;

/** A factory for {@link DownloadTask}s. */
public interface DownloadTaskFactory {

    /**
     * Each call builds a task for the given DownloadRequest.
     */
    DownloadTask createTask(DownloadRequest downloadRequest);

}
