/*
 * Run event describing a page trace, with a serialized reason and timing fields that callers set
 * directly; it always reports itself finished, with no data and no page object.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

public class PageTrace implements CaseRunReporter.RunEvent {

    @SerializedName("reason")
    public String reason;
    /**
     * Transient fields are skipped by Gson, so only reason appears in serialized output.
     */
    public transient String name;
    public transient String page;
    public transient long startTime;
    public transient long endTime;

    @Override
    public String getLevel() {
        return NativeCipher.applyKey("1016011419", "vwuuuuwwu");
    }

    @Override
    public String getTag() {
        return NativeCipher.applyKey("150714041E", "vuuwvuuuu");
    }

    @Override
    public String getName() {
        // Name is a fixed prefix from NativeCipher.applyKey followed by the name field; a null
        // name appends the text null.
        return NativeCipher.applyKey("160517051F2A37181207181F1228", "uwvvwuvvv") + name;
    }

    @Override
    public String getId() {
        // Id, page id and description are all delegated to CaseRunIds, with this event passed in.
        return CaseRunIds.getEmptyTag(this);
    }

    @Override
    public String getPageId() {
        return CaseRunIds.getEmptyId(this);
    }

    @Override
    public String getDescription() {
        return CaseRunIds.getCaseRunId(this);
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public WeakReference<Object> getPageObject() {
        return null;
    }

    @Override
    public String getPage() {
        return page;
    }
}
