package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates download tasks and keeps the running ones by id, so that a task can be cancelled by id.
 */
public class DownloadTaskManager {

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public DownloadTask createTask(String url) {
        return new DownloadTaskImpl(url, this);
    }

    /**
     * Cancels the task with this id; false when no such task runs.
     */
    public boolean cancelTask(int id) {
        DownloadTask task = tasks.remove(id);
        return task != null && task.cancel();
    }
}
