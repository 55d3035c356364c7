/*
 * Posts one navigate event for each dialog show or dismiss to AdapterCore's event center handler,
 * tagged with the current page name. reportData builds the event name from a fixed prefix, the
 * event type, a dialog marker and the title cut to 20 characters. The CaseRunReporter.RunEvent
 * getters expose the event with tag navigate and level info, and delegate the ids and the finished
 * flag to CaseRunIds.
 */
package com.dalveren.bke.lib.commonui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.CaseRunReporter;

import java.lang.ref.WeakReference;

public class DialogData implements CaseRunReporter.RunEvent {
    public transient String pageName;
    public transient String name;

    /**
     * Titles longer than this are cut to their first 20 characters before going into the event
     * name.
     */
    private static final int MAX_INFO_LENGTH = 20;

    public static final String NAVIGATE_PREFIX = "navigate_";
    public static final String NAVIGATE_DIALOG_NAME = "common/alert_";

    /**
     *  事件类型
     */
    public static final String NAVIGATE_SHOW = "show_";
    public static final String NAVIGATE_DISMISS = "dismiss_";

    /**
     *  数据上报
     */
    public static void reportData(String path, String title) {
        if (title != null && title.length() > MAX_INFO_LENGTH) {
            title = title.substring(0, MAX_INFO_LENGTH);
        }
        DialogData dialogData = new DialogData();
        // For example, showing a dialog titled "Delete file?" yields
        // navigate_show_common/alert_Delete file?.
        dialogData.name = NAVIGATE_PREFIX + path + NAVIGATE_DIALOG_NAME + title;
        // The page name is read at report time, so it is the page that is current when the show or
        // dismiss happens.
        dialogData.pageName = AdapterCore.getEventCenterHandler().getCurrentPageName();
        AdapterCore.getEventCenterHandler().postEvent(dialogData);
    }

    @NonNull
    @Override
    public String getPageId() {
        return CaseRunIds.getEmptyId(this);
    }

    @NonNull
    @Override
    public String getId() {
        return CaseRunIds.getEmptyTag(this);
    }

    @NonNull
    @Override
    public String getDescription() {
        return CaseRunIds.getCaseRunId(this);
    }

    @Nullable
    @Override
    public WeakReference<Object> getPageObject() {
        return null;
    }

    @NonNull
    @Override
    public String getTag() {
        return "navigate";
    }

    @NonNull
    @Override
    public String getLevel() {
        return "info";
    }

    @Nullable
    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public Object getData() {
        return null;
    }

    @Nullable
    @Override
    public String getPage() {
        return pageName;
    }

    @Override
    public long getStartTime() {
        // Both times are read at each call rather than stored when the event is created, so they
        // reflect when the getter runs.
        return System.currentTimeMillis();
    }

    @Override
    public long getEndTime() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean isFinished() {
        return CaseRunIds.isDisabled(this);
    }
}
