/*
 * Download-state lookup meant for worker threads: one state by id, or null, or a cursor for a
 * varargs list of state codes; both may throw IOException.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public interface TrackSource {
    @Nullable
    DownloadState findTrack(String id) throws IOException;

    DownloadStateCursor getTracks(int... states) throws IOException;
}
