/*
 * Wraps one chunk request as a TaskExecutor.Task. The constructor captures the file, cache key,
 * byte range and listener, and run passes them unchanged to the FileChunkListener. Anything the
 * callback throws goes to the default uncaught-exception handler.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

public class DownloadTask2 extends TaskExecutor.Task {

    public final File file;
    public final String cacheKey;
    public final long offset;
    public final long length;

    public final ProgressListener listener;
    public final FileChunkListener downloader;

    public DownloadTask2(FileChunkListener downloader, @NonNull File file, @NonNull String cacheKey, long offset, long length, @NonNull ProgressListener listener) {
        // The base task gets empty strings and 0; the chunk fields set below carry the actual
        // request.
        super("", 0, "");

        this.downloader = downloader;
        this.file = file;
        this.cacheKey = cacheKey;
        this.length  = length;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            downloader.onFileChunk(file, cacheKey, offset, length, listener);
        } catch (Throwable e) {
            // Hand failures to the default handler instead of losing them on the worker thread
            Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
            eh.uncaughtException(Thread.currentThread(), e);
        }
    }
}
