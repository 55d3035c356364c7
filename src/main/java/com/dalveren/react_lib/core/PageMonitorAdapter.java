package com.dalveren.react_lib.core;

import android.view.View;

import java.util.List;

/**
 * Page monitor slot of AdapterCore: page create/appear/render times of the monitored pages.
 */
public interface PageMonitorAdapter<T> {
    default void initReporter(List operations, int eventCount) {  }
    default void setDebugEnabled(boolean enable) {  }
    default void startMonitorObject(Object page) {  }
    void setFirstOnWindowFocusEndTime(String pageName);
    default void setFirstRenderEndTime(String pageName, long baseTime) {  }
    default void startMonitorObjectWithDuration(Object page, long duration) {  }
    default void onPageEvent(Object page, long time, int type) {  }
    default void onPageDestroy(String pageName) {  }
    void setIdleHandlerEndTime(String pageName);
    default void onChildContentUpdated(View decorView, String pageName) {  }
    void setNavigationStart(String pageName, long navigationStart);
    void setNavigationEnd(String pageName, long navigationEnd);
    void setLoadBundleEnd(String pageName, long loadBundleEnd);
    void setPageRootViewTag(String pageName, int tag);
    default void setLoginToHomeNavigationTime(long time) {  }
    void setIsUseFabric(String pageName, boolean isUseFabric);
    default void setIsUseNewContainer(String pageName, boolean isUseNewContainer) {  }
    default void markPageCreateTime() {  }
    default void setPageCreateTime(String pageName) {  }
    default void setPageEnterAnimTime(String pageName, long animTime) {  }
    void setOnPageAppear(Object object, String pageName);
    void setOnPageDisAppear(Object object, String pageName);
    void stopMonitor(String pageName);
    default void setPageVisible(String pageName, boolean isVisible) {  }
    default void setMaxMonitorDuration(long maxLimitDuration) {  }
    default void setPageName(String pageName) {  }
    default void setIsLoading(String pageName, boolean isLoading) {  }
    default void setIsFirstLoad(String pageName, boolean isFirstLoad) {  }
    default void setPageKey(String pageKey) {  }
    default void setLoadMaxDuration(long maxDuration) {  }
    default void reset() {  }
    default void setPageStartTime(long pageStartTime) {  }
    default void setPageTime(String pageName, long time) {  }
    default void setPageRootView(View rootView, String pageName) {  }
    default void setFirstValidTouchTime(String pageName, long firstValidTouchEndTime) {  }
    default void setInvalidViews(List invalidViews, int invalidCharacterCount) {  }
    default void setNeedPrintViewTree(boolean isNeedPrintViewTree) {  }
    default void startMonitor(Object viewTrace) {  }
    default void startMonitorWithType(Object page, long viewTrace, int pageType) {  }
    default void startMonitorWithDuration(Object viewTrace, long duration) {  }
}
