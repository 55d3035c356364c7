package com.dalveren.react_lib.core;

import android.view.View;

import java.util.List;

/**
 * The default behaviour of the PageMonitorAdapter page setters: a page monitor that is not
 * adapted records nothing.
 */
public final class TraceRecorder {

    private TraceRecorder() {
    }

    public static void begin(PageMonitorAdapter<?> monitor, String pageName) { }
    public static void setBoolean(PageMonitorAdapter<?> monitor, String pageName, boolean value) { }
    public static void markEvent(PageMonitorAdapter<?> monitor, String pageKey) { }
    public static void finish(PageMonitorAdapter<?> monitor) { }
    public static void setStartTime(PageMonitorAdapter<?> monitor, long startTime) { }
    public static void setTime(PageMonitorAdapter<?> monitor, String pageName, long time) { }
    public static void addView(PageMonitorAdapter<?> monitor, View rootView, String pageName) { }
    public static void addList(PageMonitorAdapter<?> monitor, List invalidViews, int invalidCharacterCount) { }
}
