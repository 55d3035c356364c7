package com.dalveren.react_lib.core;

import com.dalveren.shpssdk.network.util.HttpResponse;

/**
 * The net-error report task: a failed response on a path of the config's checkList records its
 * time, and a recorded window is uploaded only while it is within the report interval.
 */
public class UploadDispatcher implements ResponseChecker {
    private volatile String[] checkList = new String[0];
    private volatile long intervalMs;

    public void enqueue(String[] checkList, long intervalMs) {
        this.checkList = checkList == null ? new String[0] : checkList;
        this.intervalMs = intervalMs;
    }

    @Override
    public boolean isValidAt(long timestamp) {
        return System.currentTimeMillis() - timestamp <= intervalMs;
    }

    @Override
    public boolean handleResponse(String label, int code, HttpResponse response) {
        if (code == HTTP_OK || label == null) return false;
        for (String path : checkList) {
            if (path != null && !path.isEmpty() && label.contains(path)) {
                StorageProviderHelper.addNetError(getSessionId(), System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    @Override
    public String getSessionId() {
        return storageKey;
    }
}
