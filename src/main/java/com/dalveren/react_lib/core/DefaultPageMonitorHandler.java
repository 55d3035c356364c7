/*
 * Page-monitor adapter with two kinds of method. One kind forwards to TraceRecorder, with this
 * handler as the first argument. The other kind only writes a debug line under TAG, and those
 * debug lines drop their arguments except in the two startMonitor variants that print numbers.
 * Only the TraceRecorder calls record state, so what gets tracked depends on that class.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import java.util.List;

public class DefaultPageMonitorHandler implements PageMonitorAdapter<Object> {

    /**
     * This is the tag used for every debug line this handler writes.
     */
    public static final String TAG = "DefaultPageMonitorHandler";

    /**
     * TraceRecorder.begin receives the page name. reset later calls TraceRecorder.finish with the
     * same handler as its first argument.
     */
    @Override public void setPageName(final String pageName) {
        TraceRecorder.begin(this, pageName);
    }

    /**
     * The page object and page name are not passed on; only the method name reaches the log.
     */
    @Override public void setOnPageAppear(final Object page, final String pageName) {
        LoggerProvider.getLogger().d(TAG, "setOnPageAppear");
    }

    @Override public void setOnPageDisAppear(final Object page, final String pageName) {
        LoggerProvider.getLogger().d(TAG, "setOnPageDisAppear");
    }

    @Override public void setIsLoading(final String pageName, final boolean isLoading) {
        LoggerProvider.getLogger().d(TAG, "setIsLoading");
    }

    @Override public void setIsFirstLoad(final String pageName, final boolean isFirstLoad) {
        // This is one of eight TraceRecorder forwards. The others are setPageName, setPageKey,
        // reset, setPageStartTime, setPageTime, setPageRootView and setInvalidViews.
        TraceRecorder.setBoolean(this, pageName, isFirstLoad);
    }

    @Override public void setIsUseFabric(final String pageName, final boolean isUseFabric) {
        LoggerProvider.getLogger().d(TAG, "setIsUseFabric");
    }

    @Override public void setPageKey(final String pageKey) {
        TraceRecorder.markEvent(this, pageKey);
    }

    @Override public void setLoadMaxDuration(final long maxDuration) {
        LoggerProvider.getLogger().d(TAG, "setLoadMaxDuration");
    }

    /**
     * TraceRecorder.finish receives only this handler and no page name.
     */
    @Override public void reset() {
        TraceRecorder.finish(this);
    }

    @Override public void setPageStartTime(final long pageStartTime) {
        TraceRecorder.setStartTime(this, pageStartTime);
    }

    @Override public void setPageTime(final String pageName, final long time) {
        TraceRecorder.setTime(this, pageName, time);
    }

    @Override public void setNavigationStart(final String pageName, final long navigationStart) {
        LoggerProvider.getLogger().d(TAG, "setNavigationStart");
    }

    @Override public void setNavigationEnd(final String pageName, final long NavigationEnd) {
        LoggerProvider.getLogger().d(TAG, "setNavigationEnd");
    }

    @Override public void setPageRootView(final View rootView, final String pageName) {
        TraceRecorder.addView(this, rootView, pageName);
    }

    @Override public void setLoadBundleEnd(final String pageName, final long loadBundleEnd) {
        LoggerProvider.getLogger().d(TAG, "setLoadBundleEnd");
    }

    @Override public void setPageRootViewTag(final String pageName, final int tag) {
        LoggerProvider.getLogger().d(TAG, "setPageRootViewTag");
    }

    @Override public void setIdleHandlerEndTime(final String pageName) {
        LoggerProvider.getLogger().d(TAG, "setIdleHandlerEndTime");
    }

    @Override public void setFirstOnWindowFocusEndTime(final String pageName) {
        LoggerProvider.getLogger().d(TAG, "setFirstOnWindowFocusEndTime");
    }

    @Override public void setFirstValidTouchTime(final String pageName,
                                                 final long firstValidTouchEndTime) {
        LoggerProvider.getLogger().d(TAG, "setFirstValidTouchTime");
    }

    /**
     * The list parameter is a raw type, so TraceRecorder.addList gets it unchecked along with the
     * count.
     */
    @Override
    public void setInvalidViews(final List invalidViews, final int invalidCharacterCount) {
        TraceRecorder.addList(this, invalidViews, invalidCharacterCount);
    }

    @Override public void setNeedPrintViewTree(final boolean isNeedPrintViewTree) {
        LoggerProvider.getLogger().d(TAG, "setNeedPrintViewTree");
    }

    @Override public void startMonitor(final Object viewTrace) {
        LoggerProvider.getLogger().d(TAG, "startMonitor");
    }

    /**
     * The log line embeds both long and int values, for example viewTrace 120 and pageType 2 give
     * "startMonitor, duration: 120, type: 2".
     */
    @Override
    public void startMonitorWithType(final Object page, final long viewTrace, final int pageType) {
        LoggerProvider.getLogger().d(TAG, "startMonitor, duration: " + viewTrace + ", type: " + pageType);
    }

    /**
     * The duration is appended to the message, while the viewTrace object is not logged.
     */
    @Override
    public void startMonitorWithDuration(final Object viewTrace, final long duration) {
        LoggerProvider.getLogger().d(TAG, "startMonitor, duration: " + duration);
    }

    @Override public void stopMonitor(final String pageName) {
        LoggerProvider.getLogger().d(TAG, "stopMonitor");
    }
}
