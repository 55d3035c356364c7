package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;

/** An event-centre event of a page: its name and the parameters it carries. */
public class DefaultPageInfo implements CaseRunReporter.RunEvent {
    public String pageName;
    public Object params;
    public final long time = System.currentTimeMillis();

    @Override
    public Object getData() {
        return params;
    }

    @Override
    public long getEndTime() {
        return time;
    }

    @Override
    public String getLevel() {
        return null;
    }

    @Override
    public String getName() {
        return pageName;
    }

    @Override
    public String getPage() {
        return pageName;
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
        return time;
    }

    @Override
    public String getTag() {
        return pageName;
    }

    @Override
    public boolean isFinished() {
        return CaseRunIds.isDisabled(this);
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
