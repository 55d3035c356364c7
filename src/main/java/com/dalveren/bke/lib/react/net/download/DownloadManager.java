/*
 * Runs a batch of bundle downloads through the react_lib core DownloadQueue and reports them to
 * one DownloadLisener. A lazily created singleton exposes startDownloadTasks. It creates each
 * target's parent directory and builds one DownloadTask per ReactDownloadParams, tagged with its
 * list index, then enqueues and starts them. The queue callbacks map each tag back to its params
 * to report start, combined progress, each success or failure, and the end of the batch.
 * DownloadCancel wraps a task id so a caller can cancel that task through DownloadTaskManager.
 */
package com.dalveren.bke.lib.react.net.download;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.DownloadFileUtils;
import com.dalveren.react_lib.core.DownloadQueue;
import com.dalveren.react_lib.core.DownloadTask;
import com.dalveren.react_lib.core.DownloadTaskListener;
import com.dalveren.react_lib.core.DownloadTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {

    /**
     * Volatile so the double-checked locking in get publishes a fully built instance.
     */
    private static volatile DownloadManager instance;

    private DownloadManager() {
    }

    public static DownloadManager get() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call keeps its own maps and counters for its batch. onFinish fires
     * once successes plus failures equal the batch size.
     */
    public synchronized void startDownloadTasks(@NonNull ArrayList<ReactDownloadParams> downloadParams,
                                                DownloadLisener downloadLisener) {
        // Keyed by task tag, which is the index in downloadParams.
        final ConcurrentHashMap<Integer, Integer> totalSize = new ConcurrentHashMap<>();
        // Latest byte counts per task; progress sums whatever entries exist, so a task that has
        // not yet connected or reported progress adds nothing to either total.
        final ConcurrentHashMap<Integer, Integer> currentSize = new ConcurrentHashMap<>();
        final AtomicInteger successCount = new AtomicInteger();
        final AtomicInteger failCount = new AtomicInteger();
        // 下载回调
        DownloadTaskListener downloadListener = new DownloadTaskListener() {

            @Override
            public void pending(DownloadTask task, int soFarBytes, int totalBytes) {
                if (downloadLisener != null) {
                    // The tag is the index set in the loop below, so casting it back finds the
                    // matching params.
                    int index = (int)task.getTag();
                    downloadLisener.onStart(downloadParams.get(index).getFilePath());
                }
            }

            @Override
            public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                currentSize.put((int)task.getTag(), soFarBytes);
                // Both sums are ints, widened to long only when passed to onProgress.
                int current = 0;
                for (Integer value : currentSize.values()) {
                    current += value;
                }

                int total = 0;
                for (Integer value : totalSize.values()) {
                    total += value;
                }

                if (downloadLisener != null) {
                    downloadLisener.onProgress(current, total);
                }
            }

            @Override
            public void connected(DownloadTask task, String etag, boolean fromBeginning, int soFarBytes, int totalBytes) {
                // Records the task's full size when it connects; until then that task is missing
                // from the reported total.
                totalSize.put((int)task.getTag(), totalBytes);
            }

            @Override
            public void blockComplete(DownloadTask task) {
            }

            @Override
            public void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            }

            @Override
            public void completed(DownloadTask task) {
                if (downloadLisener != null) {
                    final int index = (int)task.getTag();
                    // Successes are counted only when a listener is set, whereas error counts
                    // failures whether or not a listener is set.
                    successCount.incrementAndGet();
                    downloadLisener.onSuccess(downloadParams.get(index).getFileParentPath(), downloadParams.get(index).getFilePath(),
                            downloadParams.get(index).getFileName(), downloadParams.get(index).getBundleName());
                    // With two downloads, one success and one failure make the sum 2 and fire
                    // onFinish; an empty list creates no tasks, so onFinish never fires for it.
                    if (successCount.get() + failCount.get() == downloadParams.size()) {
                        downloadLisener.onFinish();
                    }
                }
            }

            @Override
            public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void error(DownloadTask task, Throwable e) {
                final int index = (int)task.getTag();
                failCount.incrementAndGet();
                if (downloadLisener != null) {
                    // A null throwable is reported with the fixed message "download fail".
                    downloadLisener.onFail(e != null ? e.getMessage() : "download fail", downloadParams.get(index).getBundleName());
                    if (successCount.get() + failCount.get() == downloadParams.size()) {
                        downloadLisener.onFinish();
                    }
                }
            }

            @Override
            public void warn(DownloadTask task) {

            }
        };

        DownloadQueue downloader = new DownloadQueue(downloadListener);
        List<DownloadTask> downloadTask = new ArrayList<>();
        for (int i = 0; i < downloadParams.size(); i++) {
            // 创建目录
            DownloadFileUtils.makeDirsByPath(downloadParams.get(i).getFileParentPath());
            // setDirectory receives the full file path from getFilePath, parent plus file name,
            // and the tag is the list index that the callbacks rely on.
            downloadTask.add(DownloadTaskManager.getInstance()
                    .createTask(downloadParams.get(i).getUrl())
                    .setTag(i)
                    .setDirectory(downloadParams.get(i).getFilePath()));
        }
        downloader.enqueue(downloadTask);
        downloader.start();
    }

    public static class DownloadCancel implements Cancelable {

        /**
         * Id passed to DownloadTaskManager.cancelTask when cancel runs.
         */
        public int downloadId;

        public DownloadCancel(int downloadId) {
            this.downloadId = downloadId;
        }

        /**
         * 取消请求
         */
        @Override
        public void cancel() {
            DownloadTaskManager.getInstance().cancelTask(downloadId);
        }
    }

    public interface Cancelable {

        /**
         * 取消请求
         */
        void cancel();
    }
}
