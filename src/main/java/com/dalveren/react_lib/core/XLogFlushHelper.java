package com.dalveren.react_lib.core;

import android.os.Bundle;

/**
 * User events: a scene worth keeping (key, storage or risk failures) is written to the log under
 * one tag and reported; log ranges of that tag are always flushed when uploaded.
 */
public class XLogFlushHelper {

    public static final String USER_EVENT_TAG = "UserEvent";

    public static void logUserEvent(String scene) {
        AdapterCore.getLogHandler().i(USER_EVENT_TAG, scene);
        AdapterCore.getEventReportHandler().logEvent(scene, new Bundle());
    }

    public static boolean shouldFlush(String tag, boolean flush) {
        return flush || USER_EVENT_TAG.equals(tag);
    }
}
