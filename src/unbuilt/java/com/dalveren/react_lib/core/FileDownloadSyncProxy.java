/*
 * Answers download-service queries synchronously. When DownloadHelper2 reports the service
 * connected, each call goes straight through. Otherwise the call is wrapped in a SyncTask whose
 * execute() stores the result in a field. runAndWait enqueues it with DownloadHelper2 and blocks
 * the caller until it runs or 200 seconds pass. Calling while disconnected from the main thread
 * throws IllegalThreadStateException. After a timeout or an interrupt, the field still holds its
 * default (0), and that value is returned.
 */
package com.dalveren.react_lib.core;

import android.app.Notification;
import android.os.Looper;

import java.io.File;

/**
 * Runs download service queries synchronously, waiting for the service when it is not connected yet.
 */
public class FileDownloadSyncProxy {

    /**
     * @param id {@code id}
     * @return downloaded bytes so far
     */
    public long getSoFar(final int id) {
        if (DownloadHelper2.getInstance().isServiceConnected()) {
            return DownloadHelper2.getInstance().getSoFarBytes(id);
        }

        // The result lives in a field of the anonymous task because execute() runs later on the
        // thread that runs the queued task; getValue boxes it for the cast below.
        SyncTask syncTask = new SyncTask() {

            public long soFar;

            @Override
            public Object getValue() {
                return soFar;
            }

            @Override
            public void execute() {
                soFar = DownloadHelper2.getInstance().getSoFarBytes(id);
            }
        };
        runAndWait(syncTask);

        return (Long) syncTask.getValue();
    }

    /**
     * @param id             {@code id}
     * @param targetFilePath {@code path}
     * @return status of the task
     */
    public byte getStatus(final int id, final String targetFilePath) {
        if (DownloadHelper2.getInstance().isServiceConnected()) {
            return DownloadHelper2.getInstance().getStatusFor(id, targetFilePath);
        }

        // The target file already exists
        if (targetFilePath != null && new File(targetFilePath).exists()) {
            // An existing target file returns -3 at once, without waiting for the service.
            return -3;
        }

        SyncTask syncTask = new SyncTask() {

            public byte status;

            @Override
            public Object getValue() {
                return status;
            }

            @Override
            public void execute() {
                status = DownloadHelper2.getInstance().getStatusFor(id, targetFilePath);
            }
        };
        runAndWait(syncTask);

        // The cast matches the boxed byte that getValue returns.
        return (Byte) syncTask.getValue();
    }

    /**
     * @param id {@code id}
     * @return total bytes of the task
     */
    public long getTotal(final int id) {
        if (DownloadHelper2.getInstance().isServiceConnected()) {
            return DownloadHelper2.getInstance().getTotalBytes(id);
        }

        SyncTask syncTask = new SyncTask() {

            public long total;

            @Override
            public Object getValue() {
                return total;
            }

            @Override
            public void execute() {
                total = DownloadHelper2.getInstance().getTotalBytes(id);
            }
        };
        runAndWait(syncTask);

        return (Long) syncTask.getValue();
    }

    /**
     * @param notificationId {@code notificationId}
     * @param notification   {@code notification}
     * @see DownloadHelper2#startForegroundNotification(int, Notification)
     */
    public void startForeground(final int notificationId, final Notification notification) {
        if (DownloadHelper2.getInstance().isServiceConnected()) {
            DownloadHelper2.getInstance().startForegroundNotification(notificationId, notification);
            return;
        }

        // Returns no value; blocking only makes the call finish before this method returns.
        SyncTask syncTask = new SyncTask() {

            @Override
            public Object getValue() {
                return null;
            }

            @Override
            public void execute() {
                DownloadHelper2.getInstance().startForegroundNotification(notificationId, notification);
            }
        };
        runAndWait(syncTask);
    }

    public interface SyncTask {
        Object getValue();

        void execute();
    }

    /**
     * Holds the task's monitor before enqueuing. run() needs that same monitor, so it cannot set
     * done and notify before this thread starts waiting. If the task already finished during
     * enqueueTask on this thread, the reentrant monitor let it run and the wait is skipped.
     * Otherwise the thread waits at most 200,000 ms, and an interrupt is only printed.
     */
    public final void runAndWait(SyncTask syncTask) {
        TaskRunnable taskRunnable = new TaskRunnable(syncTask);
        synchronized (taskRunnable) {
            DownloadHelper2.getInstance().enqueueTask(taskRunnable);

            if (!taskRunnable.isDone()) {
                // Blocking the main thread is refused, because the service-connected callback also
                // arrives on the main thread.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    throw new IllegalThreadStateException(
                            "Sorry, FileDownloader can not block the main thread, because the system is also  " +
                                    "callbacks ServiceConnection#onServiceConnected method in the main thread.");
                }
                try {
                    taskRunnable.wait(200 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the task under its own monitor, then marks it done and wakes any thread in runAndWait.
     * done is only read while that monitor is held.
     */
    public static class TaskRunnable implements Runnable {
        public final SyncTask task;
        public boolean done = false;

        public TaskRunnable(SyncTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            synchronized (this) {
                task.execute();
                done = true;
                this.notifyAll();
            }
        }

        public boolean isDone() {
            return done;
        }
    }
}
