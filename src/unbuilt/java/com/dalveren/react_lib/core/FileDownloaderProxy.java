/*
 * Singleton front for download-service operations that forwards every DownloadServiceBridge call
 * to one delegate. The delegate is chosen once, when the instance is built, from ProxyConfig's
 * useServiceProxy flag: a service proxy when the flag is set, and a direct downloader otherwise.
 * getDownloadImpl exposes that delegate as a service-connection listener only in the service-proxy
 * case.
 */
package com.dalveren.react_lib.core;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public class FileDownloaderProxy implements DownloadServiceBridge {
    /**
     * Fixed for the instance's lifetime; later changes to ProxyConfig do not swap it.
     */
    public final DownloadServiceBridge delegate;
    public static FileDownloaderProxy getInstance() {
        return FileDownloaderProxy.InstanceHolder.getInstance();
    }
    /**
     * Holder idiom: the JVM creates the instance once, without explicit locking, when this nested
     * class is first used, normally through getInstance.
     */
    public static final class InstanceHolder {
        public static final FileDownloaderProxy instance = new FileDownloaderProxy();

        public static FileDownloaderProxy getInstance() {
            return InstanceHolder.instance;
        }

    }
    public FileDownloaderProxy() {
        // ProxyConfig is read only here, so its flag must be set before the first getInstance call
        // for the setting to take effect.
        if (ProxyConfig.getInstance().useServiceProxy) {
            delegate = new FileDownloadServiceProxy();
        } else {
            delegate = new FileDownloaderDirect();
        }

    }

    public static DownloadServiceStub.ServiceConnectionListener getDownloadImpl() {
        // The instanceof check guards the cast; with the direct delegate, callers get null and
        // must handle it.
        if (FileDownloaderProxy.getInstance().delegate instanceof FileDownloadServiceProxy) {
            return (DownloadServiceStub.ServiceConnectionListener)FileDownloaderProxy.getInstance().delegate;
        } else {
            return null;
        }
    }

    @Override
    public void setFlag(boolean isValid) {
        // Each method from here on forwards its arguments unchanged to the delegate and returns
        // its result, adding no state or checks of its own.
        delegate.setFlag(isValid);
    }

    @Override
    public boolean isServiceBound() {
        return delegate.isServiceBound();
    }

    @Override
    public void startService(Context context) {
        delegate.startService(context);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public void bindServiceThen(Context applicationContext, Runnable runnable) {
        delegate.bindServiceThen(applicationContext, runnable);
    }

    @Override
    public void unbindService(Context applicationContext) {
        delegate.unbindService(applicationContext);
    }

    @Override
    public void clearAllTasks() {
        delegate.clearAllTasks();
    }

    @Override
    public boolean clearTask(int taskId) {
        return delegate.clearTask(taskId);
    }

    @Override
    public boolean isTaskExists(String url, String path) {
        return delegate.isTaskExists(url, path);
    }

    @Override
    public boolean isTaskRunning(int downloadId) {
        return delegate.isTaskRunning(downloadId);
    }

    @Override
    public boolean isIdle() {
        return delegate.isIdle();
    }

    @Override
    public byte getStatus(int downloadId) {
        return delegate.getStatus(downloadId);
    }

    @Override
    public long getDownloadedBytes(int downloadId) {
        return delegate.getDownloadedBytes(downloadId);
    }

    @Override
    public long getTotalBytes(int downloadId) {
        return delegate.getTotalBytes(downloadId);
    }

    @Override
    public boolean pauseTask(int downloadId) {
        return delegate.pauseTask(downloadId);
    }

    @Override
    public boolean startTask(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinInterval, int autoRetryTimes, boolean wifiRequired, FileDownloadHeader headers, boolean isAsyncFunctionPauseReal) {
        // The nine arguments pass through in declaration order; reordering them here would
        // silently mix up the int and boolean settings.
        return delegate.startTask(url, path, pathAsDirectory, callbackProgressTimes
                                , callbackProgressMinInterval, autoRetryTimes, wifiRequired
                                , headers, isAsyncFunctionPauseReal);
    }

    @Override
    public void startForeground(int id, Notification notification) {
        delegate.startForeground(id, notification);
    }

    @Override
    public void stopService() {
        delegate.stopService();
    }
}
