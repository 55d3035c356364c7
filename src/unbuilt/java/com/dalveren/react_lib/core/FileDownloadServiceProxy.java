/*
 * Front for the shared main-process download service. Each query or command goes to the connected
 * DownloadServiceStub when one is held, and otherwise to DownloadServiceFallback. The service
 * field is the only connection state: onServiceConnected sets it, and onDisconnected and
 * stopService clear it. Runnables given to startService wait until the next connection and then
 * run in the order they were added. Each connection change is posted as a
 * DownloadServiceConnectChangedEvent.
 */
package com.dalveren.react_lib.core;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

public class FileDownloadServiceProxy implements DownloadServiceBridge, DownloadServiceStub.ConnectListener {
    public static final Class<?> SERVICE_CLASS = FileDownloadService.SharedMainProcessService.class;
    public boolean foreground = false;
    /**
     * Runnables waiting for the next connection. A Runnable equal to one already queued is not
     * added again.
     */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Non-null exactly while connected; isConnected tests nothing else.
     */
    public DownloadServiceStub service;

    @Override
    public void onDisconnected() {
        // Cleared before the event is posted, so isConnected is already false when the disconnect
        // is announced.
        this.service = null;
        KeyboardSingleton.getInstance().post(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.disconnected, FileDownloadServiceProxy.SERVICE_CLASS));
    }

    @Override
    public void onServiceConnected(DownloadServiceStub service) {
        this.service = service;
        // Copying and clearing before the loop lets a task call startService again. Its Runnable
        // goes into the fresh list and waits for the next connection, instead of changing the list
        // being iterated.
        List tasks = (List) pendingTasks.clone();
        this.pendingTasks.clear();

        for (Runnable runnable : (List<Runnable>) tasks) {
            runnable.run();
        }

        // The connected event is posted only after every queued task has run.
        KeyboardSingleton.getInstance().post(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected, FileDownloadServiceProxy.SERVICE_CLASS));
    }

    @Override
    public boolean isIdle() {
        return !this.isConnected() ? DownloadServiceFallback.isIdle() : this.service.isIdle();
    }

    @Override
    public void start(Context context) {
        // Queues no task; this only starts the service.
        this.startService(context, (Runnable) null);
    }

    @Override
    public void startService(Context context, Runnable pendingTask) {
        if (pendingTask != null && !this.pendingTasks.contains(pendingTask)) {
            this.pendingTasks.add(pendingTask);
        }

        Intent intent = new Intent(context, SERVICE_CLASS);
        // The foreground state is worked out again on every start and sent to the service as the
        // "is_foreground" extra.
        this.foreground = NetworkUtils4.isAppInForeground(context);
        intent.putExtra("is_foreground", this.foreground);

        Log.d("TTTT", "have a test " + this.foreground);

        if (this.foreground) {
            if (FileDownloadLogger.debugEnabled) {
                FileDownloadLogger.logDebug(this, "start foreground service");
            }

            // API 26 to 30 starts a foreground service. Other API levels use a plain
            // startService.
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 31) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
        }

    }

    @Override
    public void stopService(Context context) {
        Intent intent = new Intent(context, FileDownloadService.SharedMainProcessService.class);
        context.stopService(intent);
        // Cleared at once rather than on onDisconnected, so calls right after stopping go to the
        // fallback.
        this.service = null;
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        if (!this.isConnected()) {
            // When disconnected, only url, path and pathAsDirectory are forwarded; progress,
            // retry, force, header and Wi-Fi settings are not.
            return DownloadServiceFallback.startDownload(url, path, pathAsDirectory);
        } else {
            this.service.startDownload(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
            // Reports true after handing the request to the connected service.
            return true;
        }
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (!this.isConnected()) {
            DownloadServiceFallback.startForeground(id, notification);
        } else {
            this.service.startForeground(id, notification);
        }

    }

    @Override
    public void setForegroundMode(boolean isForeground) {
        if (!this.isConnected()) {
            DownloadServiceFallback.setForegroundMode(isForeground);
        } else {
            this.service.setForegroundMode(isForeground);
            this.foreground = false;
        }

    }


    @Override
    public boolean isForeground() {
        // Returns the flag held in this proxy; the service is not asked.
        return this.foreground;
    }

    @Override
    public boolean isConnected() {
        return this.service != null;
    }


    @Override
    public boolean pause(int id) {
        return !this.isConnected() ? DownloadServiceFallback.pause(id) : this.service.pause(id);
    }

    @Override
    public boolean isDownloading(String url, String path) {
        return !this.isConnected() ? DownloadServiceFallback.isDownloading(url, path) : this.service.isDownloading(url, path);
    }

    @Override
    public boolean isTaskRunning(int downloadId) {
        return !this.isConnected() ? DownloadServiceFallback.isTaskRunning(downloadId) : this.service.isTaskRunning(downloadId);
    }

    @Override
    public void pauseAllTasks() {

        if (!this.isConnected()) {
            DownloadServiceFallback.pauseAllTasks();
        } else {
            this.service.pauseAllTasks();
        }

    }


    @Override
    public boolean isTaskPaused(int downloadId) {
        return !this.isConnected() ? DownloadServiceFallback.isTaskPaused(downloadId) : this.service.isTaskPaused(downloadId);
    }

    @Override
    public void stopAllTasks() {
        if (!this.isConnected()) {
            DownloadServiceFallback.stopAllTasks();
        } else {
            this.service.stopAllTasks();
        }

    }

    @Override
    public long getTotalBytes(int downloadId) {
        return !this.isConnected() ? DownloadServiceFallback.getTotalBytes(downloadId) : this.service.getTotalBytes(downloadId);
    }

    @Override
    public long getSoFarBytes(int downloadId) {
        return !this.isConnected() ? DownloadServiceFallback.getSoFarBytes(downloadId) : this.service.getSoFarBytes(downloadId);
    }

    @Override
    public byte getStatus(int downloadId) {
        return !this.isConnected() ? DownloadServiceFallback.getStatus(downloadId) : this.service.getStatus(downloadId);
    }
}
