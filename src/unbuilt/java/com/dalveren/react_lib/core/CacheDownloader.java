/*
 * Fills the cache with one media item: a CacheWriter runs over a data spec built from the item,
 * inside a cancellable TaskFuture on a given executor. download blocks until the write finishes,
 * is cancelled or fails. When the failure cause is PriorityTooLowException, download submits the
 * same task again and waits. Writer progress becomes a percentage for the listener that download
 * stores. cancel may run on another thread, which is why canceled and downloadTask are volatile.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Downloads the data of a single media item into the cache. */
public final class CacheDownloader implements Downloader2 {

  public final Executor executor;
  public final CacheWriter cacheWriter;
  public final com.google.android.exoplayer2.upstream.b dataSpec;
  public final com.google.android.exoplayer2.upstream.cache.a cacheDataSource;
  @Nullable public final PriorityTaskManager priorityTaskManager;

  @Nullable public Downloader2.ProgressListener listener;
  public volatile boolean canceled;
  public volatile TaskFuture<Void, IOException> downloadTask;

  public CacheDownloader(
      com.google.android.exoplayer2.q mediaItem,
      com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory) {
    // Runnable::run makes execute run the task on the calling thread, so the caching happens
    // inside download before get returns.
    this(mediaItem, cacheDataSourceFactory, Runnable::run);
  }

  public CacheDownloader(
      com.google.android.exoplayer2.q mediaItem,
      com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory,
      Executor executor) {
    this.executor = NullChecks.checkNotNull(executor);
    // mediaItem.у must be non-null before its fields feed the data spec builder below.
    NullChecks.checkNotNull(mediaItem.у);
    this.dataSpec =
        new com.google.android.exoplayer2.upstream.b.b_2()
            .ι(mediaItem.у.ˊ)
            .ʼ(mediaItem.у.ʻ)
            .ˎ(4)
            .ˊ();
    this.cacheDataSource = cacheDataSourceFactory.ˏ();
    // The callback reads the listener through onProgress at call time, so a listener set later by
    // download still receives progress. One writer is built here and shared by every download
    // call.
    this.cacheWriter =
        new CacheWriter(
            cacheDataSource,
            dataSpec,
            null,
            (requestLength, bytesCached, newBytesCached) -> {
              onProgress(requestLength, bytesCached, newBytesCached);
            });
    this.priorityTaskManager = cacheDataSourceFactory.ͺ();
  }

  @Override
  public void cancel() {
    // The flag is set first so the loop in download stops even if no task exists yet. The task is
    // copied to a local so the null check and cancel see the same object.
    canceled = true;
    TaskFuture<Void, IOException> downloadTask = this.downloadTask;
    if (downloadTask != null) {
      downloadTask.cancel(/* interruptIfRunning= */ true);
    }
  }

  @Override
  public void download(@Nullable Downloader2.ProgressListener listener)
      throws IOException, InterruptedException {
    // onProgress reads this field for the whole download; passing null silences progress.
    this.listener = listener;
    // A new task is created on each call. compute runs the shared writer and onCancelled cancels
    // it.
    downloadTask =
        new TaskFuture<Void, IOException>() {
          @Override
          public Void compute() throws IOException {
            getCacheWriter(CacheDownloader.this).cache();
            return null;
          }

          @Override
          public void onCancelled() {
            getCacheWriter(CacheDownloader.this).cancel();
          }
        };
    if (priorityTaskManager != null) {
      priorityTaskManager.ˊ(-1000);
    }
    boolean finished = false;
    try {
      // Each pass submits the task and blocks in get. The loop ends when the writer completes or
      // cancel sets the flag.
      while (!finished && !canceled) {
        if (priorityTaskManager != null) {
          priorityTaskManager.ˋ(-1000);
        }
        executor.execute(downloadTask);
        try {
          // If this thread is interrupted, get throws InterruptedException, which leaves download
          // after the finally block runs.
          downloadTask.get();
          finished = true;
        } catch (ExecutionException e) {
          Throwable cause = NullChecks.checkNotNull(e.getCause());
          // This cause is swallowed, and the loop submits the task again unless cancel has set the
          // flag.
          if (cause instanceof PriorityTaskManager.PriorityTooLowException) {
            // catch and try again
          } else if (cause instanceof IOException) {
            // An IOException cause is rethrown unwrapped, matching what download declares.
            throw (IOException) cause;
          } else {
            // Any other cause is rethrown as it is.
            ThrowableUtils.rethrow(cause);
          }
        }
      }
    } finally {
      // Runs on success, failure or interruption: it releases the task's done signal, then makes
      // the closing priorityTaskManager call when one exists.
      downloadTask.releaseDoneSignal();
      if (priorityTaskManager != null) {
        priorityTaskManager.ᐝ(-1000);
      }
    }
  }

  public static CacheWriter getCacheWriter(CacheDownloader downloader) {
    return downloader.cacheWriter;
  }

  @Override
  public void remove() {
    cacheDataSource.ﹳ().ᐝ(cacheDataSource.ﾞ().ˊ(dataSpec));
  }

  public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
    // With no listener the callback does nothing, so progress reported before download stores one
    // is dropped.
    if (listener == null) {
      return;
    }

    float downloadPercentage;
    // An unknown or empty length has no percentage.
    if (requestLength == -1L || requestLength == 0) {
      downloadPercentage = -1f;
    } else {
      // For example, 250 of 1000 bytes cached gives 250 * 100f / 1000 = 25.0; newBytesCached is
      // not used here.
      downloadPercentage = (bytesCached * 100f) / requestLength;
    }
    listener.onProgress(requestLength, bytesCached, downloadPercentage);
  }
}
