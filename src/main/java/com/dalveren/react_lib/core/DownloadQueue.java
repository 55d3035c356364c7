package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a batch of download tasks with one listener. Each task is tried up to 1 + retryTimes
 * times; the listener hears retry before each new attempt.
 */
public class DownloadQueue {

    public final DownloadTaskListener listener;
    public final List<DownloadTask> tasks = new ArrayList<>();
    public int retryTimes;

    public DownloadQueue(DownloadTaskListener listener) {
        this.listener = listener;
    }

    public DownloadQueue enqueue(List<DownloadTask> list) {
        tasks.addAll(list);
        return this;
    }

    public DownloadQueue setTasks(List<DownloadTask> list) {
        tasks.clear();
        tasks.addAll(list);
        return this;
    }

    public DownloadQueue setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public void start() {
        for (DownloadTask task : tasks) {
            if (task instanceof DownloadTaskImpl) {
                ((DownloadTaskImpl) task).queueListener = listener;
                ((DownloadTaskImpl) task).retryTimes = retryTimes;
            }
            task.start();
        }
    }
}
