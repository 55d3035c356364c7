package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;

/**
 * One launch of the app by a deep link, reported to the event center: its source (the link), when
 * the launch began and when the link was handled, and the event-center session.
 */
public class LaunchRecord implements CaseRunReporter.RunEvent {
    public long launchId;
    public String launchSource;
    public String sessionId;
    public long deepLinkTime;

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public long getEndTime() {
        return deepLinkTime;
    }

    @Override
    public String getLevel() {
        return null;
    }

    @Override
    public String getName() {
        return launchSource;
    }

    @Override
    public String getPage() {
        return null;
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public WeakReference<Object> getPageObject() {
        return null;
    }

    @Override
    public long getStartTime() {
        return launchId;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getId() {
        return sessionId;
    }
}
