package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;

/** A page start/destroy event of the event-center session, queued by the activity callbacks. */
public class PageEvent implements CaseRunReporter.RunEvent {
    public String appId;
    public String eventName;
    public long startTime;
    public long endTime;

    @Override public Object getData() { return null; }
    @Override public long getEndTime() { return endTime; }
    @Override public String getLevel() { return ""; }
    @Override public String getName() { return eventName; }
    @Override public String getPage() { return ""; }
    @Override public String getPageId() { return ""; }
    @Override public WeakReference<Object> getPageObject() { return null; }
    @Override public long getStartTime() { return startTime; }
    @Override public String getTag() { return ""; }
    @Override public boolean isFinished() { return endTime > 0; }
    @Override public String getDescription() { return ""; }
    @Override public String getId() { return appId; }
}
