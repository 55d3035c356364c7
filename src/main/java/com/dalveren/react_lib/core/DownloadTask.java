/*
 * Defines a download job. Setters return the task so configuration can be chained before start,
 * pause and cancel control the job, and the getters report path, status, progress, errors and HTTP
 * details. Nested interfaces describe status and completion callbacks, operations on the running
 * task, and a source of error codes.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.download.DownloadInfo;

public interface DownloadTask {
    
    int DEFAULT_PRIORITY = 10;
    
    /**
     * Each setter returns a DownloadTask, so calls can be chained in one expression, e.g.
     * setPath(p).setListener(l).start().
     */
    DownloadTask setForceReDownload(boolean forceReDownload);
    
    DownloadTask setListener(DownloadListener listener);
    
    DownloadTask setPath(String path);
    
    DownloadTask setPath(String path, boolean p2);
    
    DownloadTask setAutoRetry();
    
    DownloadTask setCallbackProgressTimes(int minIntervalMillis);
    
    DownloadTask setTag(Object tag);
    
    DownloadTask setPriority(int priority);
    
    DownloadTask setRetryCount(int retryCount);
    
    DownloadTask addHeader(String name, String value);
    
    DownloadTask setConnectionTimeout(int connectionTimeout);
    
    DownloadTask setUserAgent(String userAgent);
    
    DownloadTask setFinishListener(CompletionCallback finishListener);
    
    DownloadTask addFinishListener(CompletionCallback finishListener);
    
    boolean removeFinishListener(CompletionCallback finishListener);
    
    DownloadTask setSyncCallback(boolean syncCallback);
    
    DownloadTask setAttachment(int key, Object value);
    
    DownloadTask setDirectory(String path);
    
    DownloadTask setPathAsDirectory(boolean pathAsDirectory);
    
    /**
     * start returns an int and pause and cancel return booleans, so each control call yields a
     * result directly, not only through listeners.
     */
    int start();
    
    boolean pause();
    
    boolean cancel();
    
    int getAutoRetryTimes();
    
    ErrorCodeProvider getCodeProvider();
    
    boolean isDirectory();
    
    int getId();
    
    String getTargetFilePath();
    
    boolean isWifiRequired();
    
    boolean isForceReDownload();
    
    String getDirectory();
    
    int getPriority();
    
    int getRetryCount();
    
    String getFilename();
    
    boolean isSyncCallback();
    
    DownloadListener getListener();
    
    String getPath();
    
    byte getStatus();
    
    boolean isRunning();
    
    boolean isPaused();
    
    boolean isCancelled();
    
    boolean isFinished();
    
    boolean isAttached();
    
    Object getTag();
    
    /**
     * Byte counts come in int and long forms. The int ones (getSoFarBytes, getFileSize) hold at
     * most 2,147,483,647, so sizes past about 2 GB need the long accessors.
     */
    long getLargeFileSoFarBytes();
    
    int getErrorCode();
    
    int getDownloadSpeed();
    
    int getSoFarBytes();
    
    int getFileSize();
    
    long getTotalBytes();
    
    Throwable getThrowable();
    
    Throwable getErrorCause();
    
    int getUpdateCount();
    
    boolean isLargeFile();
    
    int getProgressPercent();
    
    Object getAttachment(int id);
    
    int getHttpCode();
    
    String getEtag();
    
    boolean isResumable();
    
    int getMaxSpeed();
    
    boolean isOverwritten();
    
    interface StatusListener {
        void onStarted();
        
        void onFinished();
        
        void onCancelled();
    }
    
    interface CompletionCallback {
        /**
         * Receives the finished task itself, so one callback instance can serve several tasks and
         * tell them apart by its argument.
         */
        void onCompleted(DownloadTask task);
    }
    
    /**
     * Operations on a task while it runs: begin, end, pause, reset, error and retry hooks, plus
     * queries for the snapshot, file spec, owning task, liveness and interruption.
     */
    interface TaskOperations {
        void onBegin();
        
        void onEnd();
        
        void onPause();
        
        void onReset();
        
        void onError();
        
        boolean isReused();
        
        void onRetry(int temporaryRetryCount);
        
        Object getSnapshot();
        
        DownloadInfo.FileSpec getFileSpec();
        
        DownloadTask getTask();
        
        boolean isLargeSize(int size);
        
        boolean isAlive();
        
        boolean isInterrupted();
        
        boolean isListenerAttached(DownloadListener listener);
        
        int getCurrentIndex();
    }
    
    interface ErrorCodeProvider {
        int errorCode();
    }
}
