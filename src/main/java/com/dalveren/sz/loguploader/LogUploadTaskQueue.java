/*
 * Keeps one shared queue of upload records keyed by scene or config tag, plus task callbacks keyed
 * by string. Records are created on their first lookup through getUploadRecord, which inserts them
 * into the priority map with the scene's configured priority when that value parses as an integer.
 * saveConfigRecord and prepareUploadTask both obtain a record this way and then fill its upload
 * configs. Scene priorities must be set before a record's first lookup to affect where it is
 * placed.
 */
package com.dalveren.sz.loguploader;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.UploadRecord;
import com.dalveren.react_lib.core.PriorityTaskMap;
import com.dalveren.react_lib.core.MLog;
import com.dalveren.react_lib.core.Logger13;
import com.dalveren.sz.loguploader.UploadConfigParam.Data.Configs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LogUploadTaskQueue {
    public static final String TAG = "LogTaskQueue";

    public static class SingletonHolder {
        public static final LogUploadTaskQueue INSTANCE = new LogUploadTaskQueue();

        public static LogUploadTaskQueue getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static final String ACTIVE_REPORT_PREFIX = "Active_Report_";

    public final PriorityTaskMap<String, UploadRecord> uploadRecords = new PriorityTaskMap<>();
    public final Map<String, Logger13.TaskCallback> callbacks = Collections.synchronizedMap(new HashMap<>());
    public Map<String, String> scenePriorities = null;
    /**
     * Last millisecond value used to key a config without an id; it keeps those keys strictly
     * increasing, so two configs saved in the same millisecond still get distinct records.
     */
    private long lastTimestampKey = 0;

    public LogUploadTaskQueue() {
    }

    public static LogUploadTaskQueue getInstance() {
        return LogUploadTaskQueue.SingletonHolder.getInstance();
    }

    // 根据场景优先级设置，配置任务执行顺序
    public void setScenePriorities(Map<String, String> priorities) {
        AdapterCore.getLogHandler().d(TAG, "setScenePriority");
        // A null or empty map leaves the current priorities unchanged.
        if (priorities!=null && !priorities.isEmpty()) {
            if (scenePriorities == null) {
                scenePriorities = Collections.synchronizedMap(new HashMap<>());
            }

            // The caller's map itself is stored, so later changes the caller makes to it are seen
            // here.
            scenePriorities = priorities;
        }
    }

    public synchronized UploadRecord getUploadRecord(String key) {
        UploadRecord record = null;
        // An existing record is returned as is; a priority is applied only when the record is
        // first created.
        if (uploadRecords.get(key) != null) {
            record = uploadRecords.get(key);
        } else {
            MLog.logDebug(TAG, "checkUploadRecord(" + key + ") need new UploadRecordBean~");
            record = new UploadRecord();
            if (scenePriorities != null && !scenePriorities.isEmpty()&& scenePriorities.containsKey(key)) {
                try {
                    // A value such as "high" throws NumberFormatException, and the record is then
                    // added without a priority.
                    int priority = Integer.parseInt(scenePriorities.get(key));
                    AdapterCore.getLogHandler().d(TAG, "add " +
                            key + " to task queue with priority: " + priority);
                    uploadRecords.putWithPriority(key, record, priority);
                } catch (NumberFormatException e) {
                    AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                    uploadRecords.put(key, record);
                }
            } else {
                uploadRecords.put(key, record);
            }
        }

        return record;
    }

    public synchronized void saveConfigRecord(Configs config) {
        if (config != null) {
            // The config is kept only when its user id or phone matches the current user id or
            // extra info; otherwise it is ignored.
            if(LiveLogManager.getUserId().equals(config.getUserId())||
                    LiveLogManager.getExtraInfo().equals(config.getPhone())){
                UploadRecord record;

                int activeReportId = config.getConfigId();
                // A positive config id gives a stable key, so repeated configs with the same id
                // update one record.
                if (activeReportId > 0) {
                    record = getUploadRecord(ACTIVE_REPORT_PREFIX + activeReportId);
                } else {
                    // Example: if now is 1000 ms and the last key was 1000, the new key is 1001.
                    long keyTime = Math.max(System.currentTimeMillis(), lastTimestampKey + 1);
                    lastTimestampKey = keyTime;
                    record = getUploadRecord(ACTIVE_REPORT_PREFIX + keyTime);
                }
                record.uploadConfigs = config;
            }
        }
    }
    public void prepareUploadTask(String tag, long startTime, long endTime, String details , boolean runsInForegroundOnly) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        UploadRecord task = getUploadRecord(tag);
        task.uploadSuccess = false;
        task.uploadConfigs = new Configs();
        // The foreground-only flag is stored as the record's needsUpload value.
        task.needsUpload = runsInForegroundOnly;
        long time = System.currentTimeMillis();
        // Use the given range only if it is valid and not older than a week, otherwise the last hour
        if (startTime > 0 && endTime > 0 && endTime >= startTime && startTime < time && endTime > time
                - 7 * 24 * 3600 * 1000) {
            // Inputs are in milliseconds but the configs hold seconds, and the window is widened
            // by an hour before and a minute after; a start of 7,200,000 ms becomes 3600 s.
            task.uploadConfigs.setStartTime(startTime / 1000 - 3600);
            task.uploadConfigs.setEndTime(endTime / 1000 + 60);
        } else {
            task.uploadConfigs.setStartTime(time / 1000 - 3600);
            task.uploadConfigs.setEndTime(time / 1000 + 60);
        }
        task.uploadConfigs.setConfigId(0);
        task.uploadConfigs.setExtend(details);
    }

    public void removeCallback(String key) {
        callbacks.remove(key);
    }

    public void addCallback(String key, Logger13.TaskCallback callback) {
        // The map is synchronized; adding under an existing key replaces the earlier callback.
        callbacks.put(key, callback);
    }
    public PriorityTaskMap<String, UploadRecord> getUploadRecords() {
        return uploadRecords;
    }

    public Map<String, Logger13.TaskCallback> getCallbacks() {
        return callbacks;
    }
}
