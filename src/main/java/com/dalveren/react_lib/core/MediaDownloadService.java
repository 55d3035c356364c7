package com.dalveren.react_lib.core;

import android.app.Notification;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.List;
import java.util.concurrent.Executors;

/** Downloads media into MediaCacheProvider's cache; MediaCacheProvider sends it pause/resume/stop/remove. */
public class MediaDownloadService extends DownloadService {
    public static final int STOP_REASON_STOPPED = 1;
    private static DownloadManager downloadManager;

    public MediaDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID_NONE);
    }

    @Override
    protected synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(this, MediaCacheProvider.getComponentProvider(this),
                    MediaCacheProvider.getCache(this), new DefaultHttpDataSource.Factory(), Executors.newSingleThreadExecutor());
        }
        return downloadManager;
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return null;
    }
}
