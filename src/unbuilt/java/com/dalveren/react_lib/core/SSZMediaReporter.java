/*
 * Holds one shared reporter whose SSZVideoRecorderReportMap is filled with content, device and
 * build values when the reporter is constructed. getInstance creates the shared instance at most
 * once, using double-checked locking on the volatile field. fillReportMap leaves the map untouched
 * if the config snapshot, navigation result, content provider, download config or content info is
 * null. Each value goes into a small integer slot grouped by value type.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Build;

import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.videorecorder.report.SSZVideoRecorderReportMap;

public class SSZMediaReporter {
    public static final String REPORT_EVENT = "SSZMediaReportEvent";
    public static volatile SSZMediaReporter instance = null;
    public Context context;
    public SSZVideoRecorderReportMap reportMap;

    public SSZMediaReporter(Context context) {
        this.context = context;
        this.reportMap = new SSZVideoRecorderReportMap();
        fillReportMap();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a reporter.
     */
    public static SSZMediaReporter getInstance() {
        if (instance == null) {
            synchronized (SSZMediaReporter.class) {
                if (instance == null) {
                    instance = new SSZMediaReporter(MediaSDKSupportLibrary.get().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Runs from the constructor, so the map reflects the config at that moment unless this method
     * is called again.
     */
    public final void fillReportMap() {
        ConfigSnapshot configSnapshot = RuntimeRegistry.getConfig();
        if (configSnapshot == null) {
            return;
        }
        NavigationResult isGalleryResult = configSnapshot.getNavigationResult();
        ValueProvider contentInfoResult = configSnapshot.getContentInfoProvider();
        if (isGalleryResult == null || contentInfoResult == null) {
            return;
        }
        DownloadConfig downloadConfig = isGalleryResult.getDownloadConfig();
        ContentInfo contentInfo = contentInfoResult.getValue();
        if (downloadConfig == null || contentInfo == null) {
            return;
        }
        reportMap.putLong(0, downloadConfig.getOffset());
        reportMap.putString(0, contentInfo.getName());
        // Brand and model are joined with no separator.
        reportMap.putString(1, Build.BRAND + Build.MODEL);
        reportMap.putInteger(1, 0);
        reportMap.putString(2, contentInfo.getLink());
        reportMap.putString(3, contentInfo.getId());
        reportMap.putInteger(2, 0);
        reportMap.putString(5, contentInfo.getImageUrl());
        reportMap.putString(7, "1.15.44-bank");
        reportMap.putLong(3, 0L);
        reportMap.putLong(4, 0L);
        reportMap.putInteger(5, 2);
        reportMap.putInteger(6, 0);
        reportMap.putString(8, "");
    }

    public SSZVideoRecorderReportMap getReportMap() {
        return reportMap;
    }
}
