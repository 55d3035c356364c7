package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

/**
 * A timed event the main screen reports to the event center (an opened deep link); Gson writes
 * only the session id, the other fields are read through the RunEvent getters.
 */
public class TrackEvent implements CaseRunReporter.RunEvent {
    @SerializedName("session_id")
    public String sessionId;
    public transient String name;
    public transient long startTime;
    public transient long endTime;

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getLevel() {
        return "info";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPage() {
        return null;
    }

    @Override
    public String getPageId() {
        return CaseRunIds.getEmptyId(this);
    }

    @Override
    public WeakReference<Object> getPageObject() {
        return null;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getTag() {
        return "track";
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public String getDescription() {
        return CaseRunIds.getCaseRunId(this);
    }

    @Override
    public String getId() {
        return CaseRunIds.getEmptyTag(this);
    }
}
