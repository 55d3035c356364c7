/*
 * Callback contract for FileDownloader task events: most methods take a MessageSnapshot for one
 * lifecycle stage such as pending, progress, retry, completed, error or paused, while onBegin,
 * onOver and the boolean queries report the listener's own state.
 */
package com.dalveren.react_lib.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadListener3 {
   boolean isAttached();

   void onBegin();

   void onOver();

   void onPending(MessageSnapshot snapshot);

   void onStarted(MessageSnapshot snapshot);

   void onConnected(MessageSnapshot snapshot);

   boolean isRunning();

   void onProgress(MessageSnapshot snapshot);

   void onBlockComplete(MessageSnapshot snapshot);

   void onRetry(MessageSnapshot snapshot);

   void onCompleted(MessageSnapshot snapshot);

   void onTaskStarted(DownloadTask.TaskOperations task, DownloadTask.StatusListener listener);

   void onError(MessageSnapshot snapshot);

   boolean isInterrupted();

   void onWarn(MessageSnapshot snapshot);

   void onPaused(MessageSnapshot snapshot);
}
