/*
 * Measures how much storage the calling app's own package uses, split into app, data and cache
 * bytes, and formats byte counts for display. queryAppSize picks a path by SDK level. From API 26
 * it sums StorageStatsManager figures across storage volumes for the app's uid, which it gets
 * through getUid. Below that it calls PackageManager's getPackageSizeInfo by reflection and waits
 * on a latch for the observer callback. Both paths return an AppSizeInfo whose fields stay 0 for
 * any part that could not be read, and both block the caller.
 */
package com.dalveren.react_lib.core;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * 获取对应Package的data、cache、app size
 */
public class AppSizeUtils {
    public static final String TAG = "AppSizeUtils";

    /**
     * The unit constants are long, so GIGABYTE is computed as 1024 * 1024 * 1024 in long
     * arithmetic and compares directly with any long size.
     */
    public static final long KILOBYTE = 1024L;
    public static final long MEGABYTE = 1024 * KILOBYTE;
    public static final long GIGABYTE = 1024 * MEGABYTE;
    public static final int INVALID_UID = -1;

    /**
     * Picks the largest unit the size reaches and prints two decimals in the default locale, e.g.
     * 1536 gives 1536 / 1024 = 1.50KB while 1023 stays 1023B; negative sizes fall through to the
     * plain byte branch. A formatting error is logged and its message returned instead of thrown.
     */
    public static String formatSize(long size) {
        try {
            if (size >= GIGABYTE) {
                return String.format(Locale.getDefault(), "%.2fGB", size / (float) GIGABYTE);
            } else if (size >= MEGABYTE) {
                return String.format(Locale.getDefault(), "%.2fMB", size / (float) MEGABYTE);
            } else if (size >= KILOBYTE) {
                return String.format(Locale.getDefault(), "%.2fKB", size / (float) KILOBYTE);
            } else {
                return String.format(Locale.getDefault(), "%dB", size);
            }
        } catch (IllegalArgumentException e) {
            String errorMessage = "Invalid size: " + size;
            AdapterCore.getLogHandler().w(TAG, errorMessage, e);
            return errorMessage;
        }
    }

    /**
     * Returns the uid of an installed package, or INVALID_UID when the package manager does not
     * know the name, so callers must check for it before using the result.
     */
    public static int getUid(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            // 获取应用程序的uid
            return applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            AdapterCore.getLogHandler().w(TAG, "Error getUid" + e);
        }
        return INVALID_UID;
    }

    /**
     * 查询某个package的data, cache, app size
     *
     * @param context current context
     */
    @WorkerThread
    public static AppSizeInfo queryAppSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return queryAppSizeApi26(context);
        } else {
            return queryAppSizeBelowApi26(context);
        }
    }

    @WorkerThread
    public static AppSizeInfo queryAppSizeBelowApi26(Context context) {
        AppSizeInfo result = new AppSizeInfo(0, 0, 0);

        if (context == null) {
            AdapterCore.getLogHandler().w(TAG, "queryAppSize: context is null");
            return result;
        }

        // Holds one count: the observer below releases it once, and await parks this thread until
        // the asynchronous size callback has filled in result.
        final CountDownLatch latch = new CountDownLatch(1);

        try {
            Method getPackageSizeInfo = PackageManager.class.getMethod(
                "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.setAccessible(true);
            getPackageSizeInfo.invoke(context.getPackageManager(), context.getPackageName(), new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                    // On failure the callback still counts down, leaving result at all zeros. On
                    // success, internal and external figures are summed, e.g. codeSize 10 MB with
                    // externalObbSize 5 MB yields appSize 15 MB.
                    if (succeeded) {
                        result.appSize = pStats.codeSize + pStats.externalObbSize;
                        result.cacheSize = pStats.cacheSize + pStats.externalCacheSize;
                        result.dataSize = pStats.dataSize + pStats.externalDataSize + pStats.externalMediaSize;
                    }
                    latch.countDown();
                }
            });
            latch.await();
        } catch (Exception e) {
            // Any reflection failure, such as the hidden method being absent, is logged and the
            // zero result is returned.
            AdapterCore.getLogHandler().w(TAG, "Error queryAppSizeBelowApi26 :" , e);
            latch.countDown();
        }

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @WorkerThread
    public static AppSizeInfo queryAppSizeApi26(Context context) {
        if (context == null) {
            AdapterCore.getLogHandler().w(TAG, "queryAppSize: context is null");
            return new AppSizeInfo(0L, 0L, 0L);
        }
        StorageStatsManager storageStatsManager =
            (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        if (storageStatsManager == null || storageManager == null) {
            AdapterCore.getLogHandler().w(TAG, "queryAppSize: getSystemService is null");
            return new AppSizeInfo(0L, 0L, 0L);
        }

        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

        long appSize = 0L;
        long dataSize = 0L;
        long cacheSize = 0L;
        boolean defaultVolumeCounted = false;

        // Volumes without a parsable UUID are treated as the default volume. The default volume is
        // queried only once, so its bytes are not summed twice when several volumes resolve to it.
        for (StorageVolume volume : storageVolumes) {
            UUID storageUuid;
            String uuidStr = volume.getUuid();
            if (!TextUtils.isEmpty(uuidStr)) {
                try {
                    storageUuid = UUID.fromString(uuidStr);
                } catch (Exception e) {
                    storageUuid = StorageManager.UUID_DEFAULT;
                }
            } else {
                storageUuid = StorageManager.UUID_DEFAULT;
            }
            if (StorageManager.UUID_DEFAULT.equals(storageUuid)) {
                if (defaultVolumeCounted) {
                    continue;
                }
                defaultVolumeCounted = true;
            }
            // The uid is looked up again for every volume; when it is invalid, that volume
            // contributes nothing and the loop moves on.
            int uid = getUid(context, context.getPackageName());
            if (uid == INVALID_UID) {
                continue;
            }
            try {
                StorageStats stats = storageStatsManager.queryStatsForUid(storageUuid, uid);
                cacheSize += stats.getCacheBytes();
                // Data is reported without cache, since cache is counted separately: 500 data
                // bytes with 120 cache bytes adds 380 here.
                dataSize += stats.getDataBytes() - stats.getCacheBytes();
                appSize += stats.getAppBytes();

            } catch (IOException e) {
                // A volume whose stats cannot be read is skipped; totals from the other volumes
                // are kept.
                AdapterCore.getLogHandler().w(TAG, "Error querying storage stats:" + e);
            }
        }

        return new AppSizeInfo(appSize, dataSize, cacheSize);
    }

    /**
     * Plain mutable holder whose fields the pre-26 observer writes after construction; the
     * constructor order is app, data, cache.
     */
    public static class AppSizeInfo {
        public long appSize;
        public long dataSize;
        public long cacheSize;

        public AppSizeInfo(long appSize, long dataSize, long cacheSize) {
            this.appSize = appSize;
            this.dataSize = dataSize;
            this.cacheSize = cacheSize;
        }
    }

}
