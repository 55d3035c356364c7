/*
 * Singleton facade over EventCenter.instance: each instance method forwards to EventCenter and
 * adds only the null checks in reportParams and setBlacklist and the storage snapshot in
 * reportStatus. The wrapper names do not always match the EventCenter method they reach; for
 * example, getSessionId returns getCurrentPage and setDebugMode calls enableGZip. Read the
 * delegate call before relying on a name. All state lives in EventCenter, and this class holds
 * none.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.WorkerThread;

import com.dalveren.apm.eventcenter.EventCenter;
import com.dalveren.apm.eventcenter.strategy.Strategy;

import java.util.List;

import okhttp3.OkHttpClient;

public class EventCenterManager {
    /**
     * Log tag for the error messages written through AdapterCore's log handler.
     */
    public static final String TAG = "fq2";

    /**
     * The constructor is public, so instances other than Holder.INSTANCE can be made. They all
     * drive the same EventCenter.instance.
     */
    public EventCenterManager() {
    }

    public static EventCenterManager getInstance() {
        return Holder.getInstance();
    }

    public void flushEvents() {
        EventCenter.instance.clearCache();
    }

    public void addListener(CaseRunReporter.RunEvent runEvent) {
        EventCenter.instance.reportEvent(runEvent);
    }

    public void removeListener(CaseRunReporter.RunEvent runEvent) {
        EventCenter.instance.addEventDataSync(runEvent);
    }

    public void setHttpClient(OkHttpClient httpClient) {
        EventCenter.instance.setHttpClient(httpClient);
    }

    public void reportParams(UserInfoProvider2 userInfoProvider2) {
        // A null provider only logs an error. EventCenter.init is not called, so the event center
        // stays as it was.
        if (userInfoProvider2 == null) {
            AdapterCore.getLogHandler().e(TAG, "param provider can not be null, please assign");
            return;
        }
        // The nine provider values are read once, when this method runs, and passed into
        // EventCenterParams along with the Application from AppProxy.
        EventCenter.instance.init(AppProxy.getInstance().getApplication(), new EventCenterParams(userInfoProvider2.getDeviceModel(), userInfoProvider2.getLocale(), userInfoProvider2.getUserId(), userInfoProvider2.getPlatform(), userInfoProvider2.getAppVersion(), userInfoProvider2.getRegion(), userInfoProvider2.getToken(), userInfoProvider2.getPermissions(), userInfoProvider2.getAppId()));
    }

    public void putCustomData(String str, Object obj) {
        EventCenter.instance.addPage(str, obj);
    }

    public void setReportLevel(int i) {
        EventCenter.instance.setReportBatchSize(i);
    }

    public void start() {
        EventCenter.instance.savePersistEvent();
    }

    public boolean isInitialized() {
        return EventCenter.instance.isEnabled();
    }

    public boolean isRunning() {
        return EventCenter.instance.isInitialized();
    }

    public void setEnabled(boolean enabled) {
        EventCenter.instance.setEnabled(enabled);
    }

    public String getAppId() {
        return EventCenter.instance.getPageId();
    }

    public String getSdkVersion() {
        return EventCenter.instance.getPageUrl();
    }

    public String getSessionId() {
        return EventCenter.instance.getCurrentPage();
    }

    public String getChannel() {
        return EventCenter.instance.getPreviousPage();
    }

    @WorkerThread
    public void reportStatus() {
        // StorageUsageCollector.collect runs on the calling thread, which the WorkerThread
        // annotation marks as a background thread. The result is tagged with EventCenter's current
        // page, through getSessionId, before it is reported.
        StorageUsage storageUsage = StorageUsageCollector.collect();
        storageUsage.page = getSessionId();
        EventCenter.instance.reportEvent(storageUsage);
    }

    public void reportPageTrace(PageTrace pageTrace) {
        EventCenter.instance.reportEvent(pageTrace);
    }

    public void setStrategies(List<Strategy> list) {
        EventCenter.instance.setStrategy(list);
    }

    public void setBlacklist(List<String> list) {
        // A null list is logged and ignored, leaving EventCenter's current blacklist untouched.
        if (list == null) {
            AdapterCore.getLogHandler().e(TAG, "blacklist is null");
        } else {
            EventCenter.instance.setBlackList(list);
        }
    }

    public void setUploadInterval(int i) {
        EventCenter.instance.setCacheSize(i);
    }

    public void setDebugMode(boolean z) {
        EventCenter.instance.enableGZip(z);
    }

    public void setCallback(PageChangeListener pageChangeListener) {
        EventCenter.instance.addPageChangeListener(pageChangeListener);
    }

    public void setMaxRetry(int i) {
        EventCenter.instance.setReportCache(i);
    }

    public void setUploadDelay(long j) {
        EventCenter.instance.setReportInterval(j);
    }

    public void setCacheExpiry(long j) {
        EventCenter.instance.setRetryInterval(j);
    }

    /**
     * INSTANCE is created when Holder is first initialized, which the JVM performs once under its
     * class-initialization lock.
     */
    public static class Holder {
        public static final EventCenterManager INSTANCE = new EventCenterManager();

        public static EventCenterManager getInstance() {
            return INSTANCE;
        }
    }
}
