package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Collects the disk and app storage sizes for EventCenterManager.reportStatus (worker thread).
 */
public final class StorageUsageCollector {

    private StorageUsageCollector() {
    }

    public static StorageUsage collect() {
        StorageUsage usage = new StorageUsage();
        usage.startTime = System.currentTimeMillis();
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        usage.totalDiskSize = statFs.getTotalBytes();
        usage.freeDiskSize = statFs.getAvailableBytes();
        Context context = AppProxy.getInstance().getApplication();
        if (context != null) {
            usage.cacheSize = sizeOf(context.getCacheDir());
            usage.dataSize = sizeOf(context.getFilesDir().getParentFile());
            usage.appSize = sizeOf(new File(context.getApplicationInfo().sourceDir));
        }
        usage.endTime = System.currentTimeMillis();
        return usage;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
