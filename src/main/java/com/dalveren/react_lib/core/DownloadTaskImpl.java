package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A download of one URL into a file (DownloadTaskManager.createTask). start() runs it on the IO
 * executor; the queue listener and the task listener hear its progress on the main thread.
 */
public class DownloadTaskImpl implements DownloadTask {

    public static final byte STATUS_IDLE = 0;
    public static final byte STATUS_PENDING = 1;
    public static final byte STATUS_RUNNING = 3;
    public static final byte STATUS_COMPLETED = -3;
    public static final byte STATUS_PAUSED = -2;
    public static final byte STATUS_ERROR = -1;
    public static final byte STATUS_CANCELLED = -4;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int id = NEXT_ID.getAndIncrement();
    public final String url;
    public final DownloadTaskManager manager;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final List<CompletionCallback> finishListeners = new ArrayList<>();
    public final SparseArray<Object> attachments = new SparseArray<>();
    public DownloadTaskListener queueListener;
    public DownloadListener listener;
    public int retryTimes;
    public String path;
    public boolean pathAsDirectory;
    public boolean forceReDownload;
    public boolean syncCallback;
    public int priority = DEFAULT_PRIORITY;
    public int connectionTimeout = 30000;
    public String userAgent;
    public Object tag;
    public volatile byte status = STATUS_IDLE;
    public volatile long soFarBytes;
    public volatile long totalBytes;
    public volatile int httpCode;
    public volatile String etag;
    public volatile Throwable error;
    public volatile int updateCount;
    public volatile int retriedTimes;

    public DownloadTaskImpl(String url, DownloadTaskManager manager) {
        this.url = url;
        this.manager = manager;
    }

    @Override public DownloadTask setForceReDownload(boolean forceReDownload) { this.forceReDownload = forceReDownload; return this; }
    @Override public DownloadTask setListener(DownloadListener listener) { this.listener = listener; return this; }
    @Override public DownloadTask setPath(String path) { return setPath(path, false); }
    @Override public DownloadTask setPath(String path, boolean asDirectory) { this.path = path; this.pathAsDirectory = asDirectory; return this; }
    @Override public DownloadTask setAutoRetry() { this.retryTimes = Math.max(retryTimes, 1); return this; }
    @Override public DownloadTask setCallbackProgressTimes(int minIntervalMillis) { return this; }
    @Override public DownloadTask setTag(Object tag) { this.tag = tag; return this; }
    @Override public DownloadTask setPriority(int priority) { this.priority = priority; return this; }
    @Override public DownloadTask setRetryCount(int retryCount) { this.retryTimes = retryCount; return this; }
    @Override public DownloadTask addHeader(String name, String value) { headers.put(name, value); return this; }
    @Override public DownloadTask setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; return this; }
    @Override public DownloadTask setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }
    @Override public DownloadTask setFinishListener(CompletionCallback finishListener) { finishListeners.clear(); return addFinishListener(finishListener); }
    @Override public DownloadTask addFinishListener(CompletionCallback finishListener) { if (finishListener != null) finishListeners.add(finishListener); return this; }
    @Override public boolean removeFinishListener(CompletionCallback finishListener) { return finishListeners.remove(finishListener); }
    @Override public DownloadTask setSyncCallback(boolean syncCallback) { this.syncCallback = syncCallback; return this; }
    @Override public DownloadTask setAttachment(int key, Object value) { attachments.put(key, value); return this; }
    /** The file the download is written to (the queue's callers name the file here). */
    @Override public DownloadTask setDirectory(String path) { return setPath(path, false); }
    @Override public DownloadTask setPathAsDirectory(boolean pathAsDirectory) { this.pathAsDirectory = pathAsDirectory; return this; }

    @Override
    public int start() {
        if (status == STATUS_PENDING || status == STATUS_RUNNING) {
            return id;
        }
        status = STATUS_PENDING;
        manager.tasks.put(id, this);
        post(() -> {
            if (queueListener != null) queueListener.pending(this, (int) soFarBytes, (int) totalBytes);
            if (listener != null) listener.onStart();
        });
        ThreadUtils2.getIoExecutor().execute(this::run);
        return id;
    }

    private void run() {
        while (true) {
            try {
                download();
                status = STATUS_COMPLETED;
                manager.tasks.remove(id);
                post(() -> {
                    if (queueListener != null) {
                        queueListener.blockComplete(this);
                        queueListener.completed(this);
                    }
                    if (listener != null) listener.onSuccess(new File(getTargetFilePath()));
                    for (CompletionCallback callback : new ArrayList<>(finishListeners)) callback.onCompleted(this);
                });
                return;
            } catch (Throwable t) {
                if (status == STATUS_CANCELLED || status == STATUS_PAUSED) {
                    manager.tasks.remove(id);
                    return;
                }
                if (retriedTimes < retryTimes) {
                    retriedTimes++;
                    final int times = retriedTimes;
                    post(() -> { if (queueListener != null) queueListener.retry(this, t, times, (int) soFarBytes); });
                    continue;
                }
                error = t;
                status = STATUS_ERROR;
                manager.tasks.remove(id);
                post(() -> {
                    if (queueListener != null) queueListener.error(this, t);
                    if (listener != null) listener.onError(t);
                    for (CompletionCallback callback : new ArrayList<>(finishListeners)) callback.onCompleted(this);
                });
                return;
            }
        }
    }

    private void download() throws IOException {
        status = STATUS_RUNNING;
        soFarBytes = 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectionTimeout);
            connection.setReadTimeout(connectionTimeout);
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            httpCode = connection.getResponseCode();
            if (httpCode < 200 || httpCode >= 300) {
                throw new IOException("http code " + httpCode + " for " + url);
            }
            etag = connection.getHeaderField("ETag");
            totalBytes = connection.getContentLengthLong();
            post(() -> { if (queueListener != null) queueListener.connected(this, etag, true, 0, (int) totalBytes); });
            File target = new File(getTargetFilePath());
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (status != STATUS_RUNNING) {
                        throw new IOException("download stopped: " + url);
                    }
                    out.write(buffer, 0, count);
                    soFarBytes += count;
                    updateCount++;
                    final int done = (int) soFarBytes;
                    post(() -> { if (queueListener != null) queueListener.progress(this, done, (int) totalBytes); });
                }
            }
            if (totalBytes < 0) totalBytes = soFarBytes;
        } finally {
            connection.disconnect();
        }
    }

    private void post(Runnable runnable) {
        if (syncCallback) runnable.run(); else MAIN.post(runnable);
    }

    @Override
    public boolean pause() {
        if (status != STATUS_PENDING && status != STATUS_RUNNING) return false;
        status = STATUS_PAUSED;
        post(() -> { if (queueListener != null) queueListener.paused(this, (int) soFarBytes, (int) totalBytes); });
        return true;
    }

    @Override
    public boolean cancel() {
        if (status != STATUS_PENDING && status != STATUS_RUNNING) return false;
        status = STATUS_CANCELLED;
        return true;
    }

    @Override public int getAutoRetryTimes() { return retryTimes; }
    @Override public ErrorCodeProvider getCodeProvider() { return () -> httpCode; }
    @Override public boolean isDirectory() { return pathAsDirectory; }
    @Override public int getId() { return id; }
    @Override public String getTargetFilePath() { return pathAsDirectory ? new File(path, getFilename()).getPath() : path; }
    @Override public boolean isWifiRequired() { return false; }
    @Override public boolean isForceReDownload() { return forceReDownload; }
    @Override public String getDirectory() { return pathAsDirectory ? path : new File(path).getParent(); }
    @Override public int getPriority() { return priority; }
    @Override public int getRetryCount() { return retryTimes; }
    @Override public String getFilename() { return pathAsDirectory ? url.substring(url.lastIndexOf('/') + 1) : new File(path).getName(); }
    @Override public boolean isSyncCallback() { return syncCallback; }
    @Override public DownloadListener getListener() { return listener; }
    @Override public String getPath() { return path; }
    @Override public byte getStatus() { return status; }
    @Override public boolean isRunning() { return status == STATUS_RUNNING || status == STATUS_PENDING; }
    @Override public boolean isPaused() { return status == STATUS_PAUSED; }
    @Override public boolean isCancelled() { return status == STATUS_CANCELLED; }
    @Override public boolean isFinished() { return status == STATUS_COMPLETED || status == STATUS_ERROR; }
    @Override public boolean isAttached() { return queueListener != null; }
    @Override public Object getTag() { return tag; }
    @Override public long getLargeFileSoFarBytes() { return soFarBytes; }
    @Override public int getErrorCode() { return httpCode; }
    @Override public int getDownloadSpeed() { return 0; }
    @Override public int getSoFarBytes() { return (int) soFarBytes; }
    @Override public int getFileSize() { return (int) totalBytes; }
    @Override public long getTotalBytes() { return totalBytes; }
    @Override public Throwable getThrowable() { return error; }
    @Override public Throwable getErrorCause() { return error; }
    @Override public int getUpdateCount() { return updateCount; }
    @Override public boolean isLargeFile() { return totalBytes > Integer.MAX_VALUE; }
    @Override public int getProgressPercent() { return totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0; }
    @Override public Object getAttachment(int id) { return attachments.get(id); }
    @Override public int getHttpCode() { return httpCode; }
    @Override public String getEtag() { return etag; }
    @Override public boolean isResumable() { return false; }
    @Override public int getMaxSpeed() { return 0; }
    @Override public boolean isOverwritten() { return true; }
}
