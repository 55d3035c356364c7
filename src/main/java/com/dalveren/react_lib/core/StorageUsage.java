/*
 * Carries disk and app storage sizes as a CaseRunReporter run event. Gson serializes the five size
 * fields under their SerializedName keys. startTime, endTime and page are transient, so they feed
 * the event getters but stay out of the JSON. Tag, name and level are fixed strings, and the id,
 * description, finished flag and page id are computed by CaseRunIds from this object.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

public class StorageUsage implements CaseRunReporter.RunEvent {

    @SerializedName("totalDiskSize")
    public long totalDiskSize;

    @SerializedName("freeDiskSize")
    public long freeDiskSize;

    @SerializedName("appSize")
    public long appSize;

    @SerializedName("cacheSize")
    public long cacheSize;

    @SerializedName("dataSize")
    public long dataSize;

    /**
     * Stays 0 unless the caller sets it; getStartTime returns it as is, and endTime works the same
     * way.
     */
    public transient long startTime = 0L;

    public transient long endTime = 0L;

    /**
     * Defaults to an empty string rather than null, so getPage never returns null unless a caller
     * assigns null.
     */
    public transient String page = "";

    @Override
    public String getTag() {
        return "performance";
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getName() {
        return "storage";
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getId() {
        return CaseRunIds.getEmptyTag(this);
    }

    @Override
    public String getDescription() {
        return CaseRunIds.getCaseRunId(this);
    }

    @Override
    public boolean isFinished() {
        return CaseRunIds.isDisabled(this);
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public String getLevel() {
        return "info";
    }

    @Override
    public String getPage() {
        return page;
    }

    @Override
    public String getPageId() {
        return CaseRunIds.getEmptyId(this);
    }

    @Override
    public WeakReference<Object> getPageObject() {
        return null;
    }

}
