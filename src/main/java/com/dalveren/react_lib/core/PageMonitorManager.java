/*
 * Measures how long each page takes to settle on screen and reports the resulting durations,
 * keeping one PageInfo record per page name in a shared concurrent map. Host callbacks stamp
 * navigation, bundle-load, create, appear, focus, idle and visibility times into a record. On each
 * content update, onChildContentUpdated sums the visible area of the view tree and calls
 * stopMonitor once that area has held steady for changeThresholdMs outside loading or rendering.
 * On disappear, a record with valid timings goes through doReportPageData, which derives the
 * durations, can add memory figures and passes a PageCostInfo to the APM reporter, the replay
 * handler and an optional callback.
 */
package com.dalveren.react_lib.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.android.react.lottie.ExtendLottieAnimationView;
import com.google.gson.annotations.SerializedName;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.abstractcore.adapter.IUIReplayMonitorHandler;
import com.dalveren.bke.lib.apm.R;
import com.dalveren.bke.lib.apm.rn.APMRNPageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Single shared instance, so the thresholds and the decor view size fields below are common to
 * every page it tracks.
 */
public class PageMonitorManager implements PageMonitorAdapter {
    private static final String LOG_TAG = "PageMonitorManager";

    /**
     * Combined as VIEW_CYCLE_PREFIX plus APPEAR_PREFIX or DISAPPEAR_PREFIX plus the page name,
     * e.g. "view_cycle_appear_Home".
     */
    private static final String APPEAR_PREFIX = "appear_";
    private static final String VIEW_CYCLE_PREFIX = "view_cycle_";
    private static final String DISAPPEAR_PREFIX = "disappear_";

    /**
     * Detection uses contains() on this marker, but only the regex form, which also needs the
     * trailing underscore, is stripped: "[page_monitor_ignore]_login" becomes "login", while
     * "login[page_monitor_ignore]" is tagged yet left unchanged.
     */
    private static final String IGNORE_MONITOR_TAG = "[page_monitor_ignore]";
    private static final String IGNORE_MONITOR_TAG_REGEX = "\\[page_monitor_ignore\\]_";

    /**
     * A traversal must count more views than this (2 in release builds, 3 otherwise) before a
     * content update is measured.
     */
    private final int minViewCount;
    /**
     * A traversal must reach deeper than this value of 1, so a lone root with no children never
     * counts as content.
     */
    private final int minHierarchyDepth;

    /**
     * Decor view size captured at the start of each onChildContentUpdated call;
     * calculateVisibleArea uses it as the screen bounds, so it has to be set before each
     * traversal.
     */
    private int viewWidth;
    private int viewHeight;

    private static final String TEST_ID_KEY = "testID";
    /**
     * Quiet window in ms: once the measured area stops changing for this long, monitoring stops.
     * It is shared by all pages and overwritten by every startMonitor call with an in-range
     * duration.
     */
    private long changeThresholdMs = 500;
    /**
     * Both limits are exclusive in setMonitorDuration: 100 and 10000 themselves are rejected,
     * while 300 is accepted.
     */
    private static final long MAX_DURATION_LIMIT = 10000;//最大阈值为10秒
    private static final long MIN_MONITOR_DURATION = 100;//最小阈值为100毫秒

    /**
     * Changed only through setMaxMonitorDuration, which refuses values below the current
     * changeThresholdMs.
     */
    private long maxMonitorDuration = 30000;

    /**
     * INSTANCE is built when this holder class is first initialized on the first getInstance call,
     * and JVM class initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final PageMonitorManager INSTANCE = new PageMonitorManager();

        public static PageMonitorManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static PageMonitorManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * When a testID property holds a string containing the ignore marker, the view is tagged with
     * tag_exclude_page_monitor so calculateVisibleArea skips it and its subtree, and the stripped
     * value is written back through the entry. Other keys, non-string values and a null entry are
     * left alone.
     */
    public void tagIgnoredTestId(View view, Map.Entry<String, Object> property) {
        if (property != null && TEST_ID_KEY.equals(property.getKey())) {
            Object value = property.getValue();
            if (value instanceof String) {
                String origin = (String) value;
                if (origin.contains(IGNORE_MONITOR_TAG)) {
                    view.setTag(R.id.tag_exclude_page_monitor, true);
                    property.setValue(origin.replaceFirst(IGNORE_MONITOR_TAG_REGEX, ""));
                    AdapterCore.getLogHandler().i(LOG_TAG, "origin updateTestId and setTag success:" + property.getValue());
                }
            }
        }
    }

    /**
     * Same tagging for a rename argument array: element 0 must be the View and the string is the
     * last element, at index 1 for two elements or index 2 for three; any other length is ignored.
     * The stripped string replaces the entry in the caller's array in place.
     */
    public void tagIgnoredRenamedView(Object[] valArray) {
        if (valArray == null) {
            return;
        }

        int index = -1;
        if (valArray.length == 2) {
            index = 1;
        } else if (valArray.length == 3) {
            index = 2;
        }

        if (index != -1
                && valArray[index] instanceof String
                && valArray[0] instanceof View) {
            String originParam3 = (String) valArray[index];
            if (originParam3.contains(IGNORE_MONITOR_TAG)) {
                ((View) valArray[0]).setTag(R.id.tag_exclude_page_monitor, true);
                valArray[index] = originParam3.replaceFirst(IGNORE_MONITOR_TAG_REGEX, "");
                AdapterCore.getLogHandler().i(LOG_TAG, "rename updateTestId and setTag success:" + valArray[index]);
            }
        }
    }

    private PageMonitorManager() {
        // Release builds need more than 2 views per traversal, other builds more than 3.
        minViewCount = AdapterCore.getAppEnvHandler().isRelease() ? 2 : 3;
        minHierarchyDepth = 1;
    }

    /**
     * Set by markPageCreateTime and copied into a page's record by setPageCreateTime, so
     * markPageCreateTime has to run first for the value to belong to that page; it is 0 until
     * first marked.
     */
    private long pageCreateTime = 0;
    private boolean enableDataCallback;
    private boolean debugEnabled;
    /**
     * Guards fillMemoryInfo; stays false until setNeedGetMemoryInfo(true).
     */
    private boolean needGetMemoryInfo = false;
    /**
     * Lifecycle event posted to the event center by postViewCycleEvent. Every field is transient,
     * so Gson serialization skips them and the values reach consumers only through the getters.
     */
    public static class PageEventData implements CaseRunReporter.RunEvent {
        private transient String eventName = "";
        private transient long endTime;
        private transient long startTime;
        private transient String pageName = "";
        private transient WeakReference<Object> pageObjectRef;
        /**
         * Holds a PageDurationData only when the posted duration is positive; otherwise it stays
         * null.
         */
        private transient Object data;


        @Override
        public WeakReference<Object> getPageObject() {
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
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public String getName() {
            return eventName;
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public String getTag() {
            return "view_cycle";
        }

        @Override
        public String getLevel() {
            return "info";
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }

        @Override
        public String getPage() {
            return pageName;
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }
    }

    //pageInfoMap内部存储key为PageName，Value为PageInfo
    private final Map<String, PageInfo> pageInfoMap = new ConcurrentHashMap<>();

    //loginToHomeNavigationTime进入首页总时间
    private long loginToHomeNavigationTime = -1;
    //首次登录到HomePage
    private boolean isFirstLoginToHome = true;

    // 这些页面不作为登录后首页打点
    private List<String> rnBackPageBlackList = new ArrayList<>();

    /**
     * Stays null until initReporter runs; doReportPageData skips the update in that case.
     */
    private LoginToRenderData loginToRenderData;

    @Override
    public void initReporter(List operations, int eventCount) {
        // Replaces any earlier reporter data, so only the latest operations and count are used for
        // the first home report.
        loginToRenderData = new LoginToRenderData(operations, eventCount);
    }

    @Override
    public void setDebugEnabled(boolean enable) {
        this.debugEnabled = enable;
    }

    @Override
    public void startMonitorObject(Object page) {
        // The page must implement PageNameProvider, or the cast throws ClassCastException; the
        // current changeThresholdMs is used as the duration.
        startMonitorWithDefaultDuration((PageNameProvider) page);
    }

    /**
     * Pages in this list never take the one-time login-to-home branch in doReportPageData. The
     * given list object itself is stored, and null keeps the previous list.
     */
    public void setRnBackPageBlackList(List<String> blackList) {
        if (blackList != null) {
            AdapterCore.getLogHandler().i(LOG_TAG, "set setLsBackRNPageBlackList");
            this.rnBackPageBlackList = blackList;
        }
    }

    public DataCallbackHolder getDataCallbackHolder() {
        return dataCallbackHolder;
    }

    /**
     * Only gates forwarding in doReportPageData; the holder forwards only once a DataCallback is
     * also set.
     */
    public void setEnableDataCallback(boolean enableDataCallback) {
        this.enableDataCallback = enableDataCallback;
    }

    /**
     * Created up front, so doReportPageData can call onReport without a null check.
     */
    private DataCallbackHolder dataCallbackHolder = new DataCallbackHolder();

    private ReplayHandlerProvider replayMonitorHandler = ReplayHandlerProvider.getInstance();

    /**
     * Resumes monitoring a page: creates its record if needed, clears the paused flag and stamps
     * the start time. This method does not restart a record that is already stopped.
     */
    public void startMonitor(PageNameProvider page, long monitorDuration) {
        if (null == page) {
            return;
        }
        String pageName = page.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            AdapterCore.getLogHandler().d(LOG_TAG, "pageInterface instance of Activity/Fragment error");
            return;
        }
        // Changes the shared quiet window for every page, not just this one; out-of-range values
        // are logged and ignored, keeping the previous threshold.
        setMonitorDuration(monitorDuration);

        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            // edge case, if page name is not empty, getOrCreatePageInfo would not return null
            AdapterCore.getLogHandler().e(LOG_TAG, "startMonitor, edge case, if page name is not empty, getOrCreatePageInfo would not return null");
            return;
        }
        if (pageInfo.isStopped()) {
            return;
        }

        pageInfo.setPaused(false);
        pageInfo.setStartMonitorTime(System.currentTimeMillis());
        AdapterCore.getLogHandler().i(LOG_TAG, "startMonitor, call startMonitor page name:" + pageName);
    }

    @Override
    public void setFirstOnWindowFocusEndTime(String pageName) {
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setFirstOnWindowFocusEndTime, page info can not be null");
            return;
        }
        // Only the first focus is kept; doReportPageData uses it for resumeDuration.
        if (pageInfo.getFirstOnWindowFocusTime() == -1) {
            pageInfo.setFirstOnWindowFocusTime(System.currentTimeMillis());
        }
    }

    @Override
    public void setFirstRenderEndTime(String pageName, long baseTime) {
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            return;
        }
        // Ignored after monitoring has stopped, while rendering, once already recorded, or when
        // baseTime is earlier than the init time set by setPageCreateTime.
        if (pageInfo.isStopped() || baseTime < pageInfo.getPageInitTime() || pageInfo.isRendering() || pageInfo.getFirstRenderTime() != -1) {
            return;
        }
        pageInfo.setFirstRenderTime(baseTime);
        // A first render ends monitoring at once, without waiting for the area to settle.
        stopMonitor(pageName);
    }

    @Override
    public void startMonitorObjectWithDuration(Object page, long duration) {
        startMonitor((PageNameProvider) page, duration);
    }

    @Override
    public void onPageEvent(Object page, long time, int type) {
        PageMonitorAdapter.super.onPageEvent(page, time, type);
    }

    @Override
    public void onPageDestroy(String pageName) {
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "onPageDestory, page info can not be null.");
            return;
        }

        // Destroy only pauses the record; it is neither stopped nor reported here.
        pageInfo.setPaused(true);
    }

    @Override
    public void setIdleHandlerEndTime(String pageName) {
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setIdleHandlerEndTime, page info can not be null");
            return;
        }
        pageInfo.setIdleHandlerEnd(System.currentTimeMillis());
    }

    public void startMonitorWithDefaultDuration(PageNameProvider page) {
        // Passing the current threshold back makes the setMonitorDuration step inside startMonitor
        // a no-op when that threshold is in range.
        startMonitor(page, changeThresholdMs);
    }

    @Override
    public void onChildContentUpdated(View decorView, String pageName) {
        if (decorView == null) {
            return;
        }

        PageInfo pageInfo = getPageInfo(pageName);
        // Measuring is skipped for unknown pages, stopped pages and pages currently flagged
        // visible by setPageVisible.
        if (pageInfo == null || pageInfo.isStopped() || pageInfo.isVisible()) {
            return;
        }

        // Base depth counts the chain of ViewGroup parents above the decor view, stopping at the
        // first parent that is not a ViewGroup, so two ViewGroup ancestors give 2. It is only
        // computed while the stored value is 0.
        if (pageInfo.getBaseDepth() == 0) {
            int viewHierarchyId = 0;
            View currView = decorView;
            while (currView.getParent() != null && currView.getParent() instanceof ViewGroup) {
                viewHierarchyId++;
                currView = (ViewGroup) currView.getParent();
            }
            pageInfo.setBaseDepth(viewHierarchyId);
        }

        //add on draw
        SessionReplayApi.recordOnDraw(decorView.getId());

        // Slot 0 receives the tree depth and slot 1 the view count from the traversal.
        int[] pageSummary = new int[2];
        // Must be set before calculateViewTreeArea, which reads these as the screen bounds.
        viewWidth = decorView.getWidth();
        viewHeight = decorView.getHeight();


        final int area = calculateViewTreeArea(decorView, pageSummary, pageName);
        // Stored hierarchy is the traversal depth plus the base depth above the decor view.
        pageInfo.setPageHierarchy(pageSummary[0] + pageInfo.getBaseDepth());

        // Example: depth 2 with 3 views passes in release (1 < 2 and 2 < 3) but not in other
        // builds, where 3 views do not exceed 3. Sparse trees return before any timing state
        // changes.
        boolean hasUpdateChildContent = minHierarchyDepth < pageSummary[0] && minViewCount < pageSummary[1];

        if (!hasUpdateChildContent) {
            AdapterCore.getLogHandler().i(LOG_TAG, "hasUpdateChildContent is false, return PageName:" + pageName);
            return;
        }

        long currentTime = System.currentTimeMillis();
        // An equal area means nothing changed since the last update. Monitoring stops once the
        // area has held for changeThresholdMs while the page is neither rendering nor loading.
        // While it is rendering or loading, lastChangeTime is refreshed, so the quiet window
        // restarts only after loading ends.
        if (area == pageInfo.getLastArea()) { //确认等重计算
            //面积相同
            if (currentTime - pageInfo.getLastChangeTime() >= changeThresholdMs && !pageInfo.isRendering() && !pageInfo.isLoading()) {
                //超过阈值时间仍等重，停止监控
                AdapterCore.getLogHandler().i(LOG_TAG, "pageName: " + pageName + " Equal weight and Difference greater than 500, call Stop monitor"
                        + "getLastchangeTime:" + pageInfo.getLastChangeTime() + " currentTime:" + currentTime);
                // Example with the default 500 ms: last change at 1300 and the same area at 1900
                // gives 600 >= 500, so monitoring stops.
                stopMonitor(pageName);
            }

            if (pageInfo.isRendering() || pageInfo.isLoading()) {
                //在RN Loading 渲染中通过loading&Skeleton保持update loading时间
                pageInfo.setLastChangeTime(currentTime);
            }
            return; //等重
        }

        // Stored before the timing checks so the next equal-area call compares against this value.
        pageInfo.setLastArea(area);

        // -1 is treated as no change recorded yet; this first change fixes startPageTime, which
        // every reported duration is measured from.
        if (pageInfo.getLastChangeTime() == -1) {
            //初始状态，记录上一次的时间
            AdapterCore.getLogHandler().i(LOG_TAG, "pageName: " + pageName + "setFirstPageLastTime:" + currentTime);
            pageInfo.setLastChangeTime(currentTime);
            pageInfo.setStartPageTime(currentTime);
            return;
        }

        // Any other non-positive value falls back to the start time.
        if (pageInfo.getLastChangeTime() <= 0) {
            pageInfo.setLastChangeTime(pageInfo.getStartPageTime());
        }

        // Example with 500 ms: changes at 1000 and 1300 leave lastChangeTime at 1300. A different
        // area at 2000 is 700 ms later, so monitoring stops and 1300 stays the last change, while
        // a change at 1600 would just move lastChangeTime.
        if (currentTime - pageInfo.getLastChangeTime() >= changeThresholdMs) {
            //距上次变化已超过阈值时间，停止监控
            AdapterCore.getLogHandler().i(LOG_TAG, "pageName: " + pageName + " Not equal weight and Difference greater than 500, call Stop monitor"
                    + "getLastchangeTime:" + pageInfo.getLastChangeTime() + " currentTime:" + currentTime);
            stopMonitor(pageName);
        } else {
            //此次不相同
            pageInfo.setLastChangeTime(currentTime);
        }
    }

    @Override
    public void setNavigationStart(String pageName, long navigationStart) {
        // These setters create the record on demand, so timings can arrive before startMonitor; an
        // empty page name gives null and only logs.
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setNavigationStart, page info can not be null.");
            return;
        }
        pageInfo.setNavigationStart(navigationStart);
    }

    @Override
    public void setNavigationEnd(String pageName, long navigationEnd) {
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setNavigationEnd, page info can not be null.");
            return;
        }
        pageInfo.setNavigationEnd(navigationEnd);
    }

    @Override
    public void setLoadBundleEnd(String pageName, long loadBundleEnd) {
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setLoadBundleEnd, page info can not be null.");
            return;
        }
        pageInfo.setLoadBundleEnd(loadBundleEnd);
    }

    @Override
    public void setPageRootViewTag(String pageName, int tag) {
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setPageRootViewTag, page info can not be null.");
            return;
        }
        // The root view tag identifies the page to the replay handler in stopMonitor and
        // doReportPageData.
        pageInfo.setRootViewTag(tag);
    }

    @Override
    public void setLoginToHomeNavigationTime(long time) {
        // Accepted only until the first qualifying home page is reported; doReportPageData clears
        // the flag and resets the time to -1.
        if (!isFirstLoginToHome) {
            AdapterCore.getLogHandler().w(LOG_TAG, "already first login to home, don't set mLoginToHomeNavigationTime");
            return;
        }
        loginToHomeNavigationTime = time;
    }

    @Override
    public void setIsUseFabric(String pageName, boolean isUseFabric) {
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setIsUseFabric, page info can not be null.");
            return;
        }
        pageInfo.setUseFabric(isUseFabric);
    }

    @Override
    public void setIsUseNewContainer(String pageName, boolean isUseNewContainer) {
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setIsUseNewContainer, page info can not be null");
            return;
        }
        pageInfo.setUseNewContainer(isUseNewContainer);
    }

    @Override
    public void markPageCreateTime() {
        pageCreateTime = System.currentTimeMillis();
    }

    @Override
    public void setPageCreateTime(String pageName) {
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setPageCreateTime, page info can not be null");
            return;
        }
        // The init time is the lower bound that setFirstRenderEndTime checks render timestamps
        // against.
        pageInfo.setPageInitTime(System.currentTimeMillis());
        pageInfo.setPageCreateTime(pageCreateTime);
    }

    @Override
    public void setPageEnterAnimTime(String pageName, long animTime) {
        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setPageEnterAnimTime, page info can not be null");
            return;
        }
        pageInfo.setEnterAnimTime(animTime);
    }

    @Override
    public void setOnPageAppear(Object object, String pageName) {
        long curTime = System.currentTimeMillis();

        PageInfo pageInfo = getOrCreatePageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setOnPageAppear, page info can not be null.");
            return;
        }
        pageInfo.setAppId(EventCenterManager.getInstance().getAppId());
        // The appear time is the base for the duration posted on disappear.
        pageInfo.setAppearTime(curTime);

        // A duration of 0 means the appear event carries no duration data.
        postViewCycleEvent(VIEW_CYCLE_PREFIX + APPEAR_PREFIX + pageName, pageName, 0, object);
    }

    @Override
    public void setOnPageDisAppear(Object object, String pageName) {
        long curTime = System.currentTimeMillis();

        // Uses getPageInfo rather than getOrCreatePageInfo, so a page with no record is ignored.
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "setOnPageDisAppear, page info can not be null.");
            return;
        }
        long appearTime = pageInfo.getAppearTime();

        // Posted before the stop check, so each disappear of a known page yields an event,
        // reported or not. Example: appeared at 1000 and gone at 4500 gives 3500.
        postViewCycleEvent(VIEW_CYCLE_PREFIX + DISAPPEAR_PREFIX + pageName, pageName, curTime - appearTime, object);
        if (pageInfo.isStopped()) {
            return;
        }
        // Without start, bundle-load and last-change times the page cannot be reported, so it is
        // only paused and can resume. Otherwise this disappear stops monitoring and triggers the
        // report.
        if (!isPageInfoValid(pageInfo)) {
            pageInfo.setPaused(true);
        } else {
            stopMonitor(pageName);
            doReportPageData(object, pageName, curTime);
        }
    }

    private void postViewCycleEvent(String eventName, String pageName, long duration, Object object) {
        // Nothing is built while the event center is not running.
        if (!EventCenterManager.getInstance().isRunning()) {
            AdapterCore.getLogHandler().d(LOG_TAG, "event center not init");
            return;
        }
        //创建 PageEventData
        PageEventData data = new PageEventData();
        //设置传递 数据
        data.startTime = System.currentTimeMillis();

        data.eventName = eventName;
        data.pageName = pageName;
        // A weak reference, so the posted event does not keep the page object reachable.
        data.pageObjectRef = new WeakReference<>(object);
        //设置耗时
        if (duration > 0) {
            PageDurationData durationData = new PageDurationData();
            // Written under the key ST through the SerializedName annotation; the field is named
            // startTime but receives the duration.
            durationData.startTime = duration;
            data.data = durationData;
        }
        //设置打点时间
        data.endTime = System.currentTimeMillis();
        //posted
        EventCenterManager.getInstance().addListener(data);
    }

    @Override
    public void stopMonitor(String pageName) {
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "stopMonitor, page info can not be null");
            return;
        }
        long curTime = System.currentTimeMillis();

        // Closes any still-open visible or loading interval at the current time; an interval
        // counts as open when its start is positive and its end is earlier than that start.
        if (0 < pageInfo.getVisibleStartTime() && pageInfo.getVisibleEndTime() < pageInfo.getVisibleStartTime()) {
            pageInfo.setVisibleEndTime(curTime);
        }
        if (0 < pageInfo.getLoadingStartTime() && pageInfo.getLoadingEndTime() < pageInfo.getLoadingStartTime()) {
            pageInfo.setLoadingEndTime(curTime);
        }
        pageInfo.setStopped(true);
        // With END_PAGE_MONITOR the replay monitor event goes out on every stop call, including
        // repeated stops of the same page.
        if (AdapterCore.getUIReplayMonitorAdapterHandler().getEndStrategy() == IUIReplayMonitorHandler.EndStrategy.END_PAGE_MONITOR) {
            AdapterCore.getUIReplayMonitorAdapterHandler().reportMonitorEvent(pageInfo.getRootViewTag(), pageName);
        }
    }

    @Override
    public void setPageVisible(String pageName, boolean isVisible) {
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().w(LOG_TAG, "mPageInfos does not contain page information");
            return;
        }

        // The first visible time is kept. Becoming invisible stamps an end when the interval is
        // still open or the page was not flagged visible.
        if (isVisible) {
            if (pageInfo.getVisibleStartTime() == -1) {
                pageInfo.setVisibleStartTime(System.currentTimeMillis());
            }
        } else {
            if (pageInfo.getVisibleEndTime() < pageInfo.getVisibleStartTime() || !pageInfo.isVisible()) {
                pageInfo.setVisibleEndTime(System.currentTimeMillis());
            }
        }
        pageInfo.setVisible(isVisible);
    }

    /**
     * Reached from setOnPageDisAppear after stopMonitor. Every duration starts at 0 and stays 0
     * unless the record is valid, and tuDuration must end up positive for anything to be sent.
     */
    private void doReportPageData(Object object, String pageName, long curTime) {
        PageInfo pageInfo = getPageInfo(pageName);
        if (pageInfo == null) {
            AdapterCore.getLogHandler().e(LOG_TAG, "doReport, page info can not be null.");
            return;
        }

        // Marked reported even when nothing is sent below.
        pageInfo.setReported(true);

        long auDuration = 0;
        long nDuration = 0;
        long buDuration = 0;
        long saDuration = 0;
        long nrDuration = 0;
        long aDuration = 0;
        long tuDuration = 0;
        long ftDuration = 0;
        long lDuration = 0;
        if (isPageInfoValid(pageInfo)) {

            AdapterCore.getLogHandler().i(LOG_TAG, "pageInfoBean.getPageLastChangeTime():" + pageInfo.getLastChangeTime() +
                    "    pageInfoBean.getStartPageTime():" + pageInfo.getStartPageTime());

            long resumeDuration = 0;
            // resumeDuration is the gap from the first area change to the first window focus,
            // counted only when focus comes later; start 1000 and focus 1200 give 200.
            if (pageInfo.getStartPageTime() > 0 && pageInfo.getFirstOnWindowFocusTime() > pageInfo.getStartPageTime()) {
                resumeDuration = pageInfo.getFirstOnWindowFocusTime() - pageInfo.getStartPageTime();
            }

            // Example: last change 1800 gives weightDuration 800, and a first render at 1500 gives
            // ftDuration 500.
            long weightDuration = pageInfo.getLastChangeTime() - pageInfo.getStartPageTime();

            if (pageInfo.getFirstRenderTime() > 0) {
                ftDuration = pageInfo.getFirstRenderTime() - pageInfo.getStartPageTime();
            }
            //step2 计算 Loading时间
            long loadingBeginTime = pageInfo.getVisibleStartTime();
            long loadingStart = pageInfo.getLoadingStartTime();
            long loadingEndTime = pageInfo.getVisibleEndTime();
            long loadingEnd = pageInfo.getLoadingEndTime();

            // Loading start is the earlier of the visible start and the loading start when both
            // are positive, else whichever is positive, else 0; visible start 1100 and loading
            // start 1050 give 1050.
            long mloadingStart = 0;//首次开始up 时间
            if (loadingBeginTime > 0 && loadingStart > 0) {
                //有值 取最小值
                mloadingStart = Math.min(loadingBeginTime, loadingStart);
            } else if (loadingBeginTime <= 0 && loadingStart > 0) {
                mloadingStart = loadingStart;
            } else if (loadingBeginTime > 0 && loadingStart <= 0) {
                mloadingStart = loadingBeginTime;
            }

            // Loading end is the later of the two ends when both are positive, else the visible
            // end, else the loading end if positive, else 0; visible end 2100 and loading end 2000
            // give 2100.
            if (loadingEndTime > 0 && loadingEnd > 0) {
                loadingEnd = Math.max(loadingEndTime, loadingEnd);
            } else if (loadingEndTime > 0) {
                loadingEnd = loadingEndTime;
            } else if (loadingEnd <= 0) {
                loadingEnd = 0;
            }

            // Example: 2100 - 1050 gives lDuration 1050.
            if (mloadingStart > 0 && loadingEnd > mloadingStart) {
                lDuration = loadingEnd - mloadingStart;
            } else {
                AdapterCore.getLogHandler().i(LOG_TAG, "no Loading");
            }
            // A loading span longer than the settle time stretches weightDuration to the loading
            // end: 1050 > 800, so it becomes 2100 - 1000 = 1100.
            if (lDuration > weightDuration && loadingEnd > pageInfo.getStartPageTime()) {
                weightDuration = loadingEnd - pageInfo.getStartPageTime();
            }

            AdapterCore.getLogHandler().d(LOG_TAG, "pageInfoBean.getPageEnterAnimDuration():" + pageInfo.getEnterAnimTime());
            long animateDuration = pageInfo.getEnterAnimTime();
            // Example: an enter animation of 300 against a resume of 200 gives aDuration 300, then
            // tuDuration max(1100, 300) = 1100 and auDuration 1100 - 300 = 800.
            aDuration = Math.max(resumeDuration, animateDuration);//appear

            tuDuration = Math.max(weightDuration, aDuration);//TU

            // Measured from the same start, so a bundle loaded before startPageTime leaves
            // buDuration at 0.
            if (pageInfo.getLoadBundleEnd() > pageInfo.getStartPageTime()) {
                buDuration = pageInfo.getLoadBundleEnd() - pageInfo.getStartPageTime();//BU
            }

            if (pageInfo.getNavigationStart() > 0 && pageInfo.getNavigationEnd() > pageInfo.getNavigationStart()) {
                nDuration = pageInfo.getNavigationEnd() - pageInfo.getNavigationStart();//N
            }

            auDuration = tuDuration - aDuration;//au

            long readyTime = pageInfo.getPageReadyTime();
            long navigationEnd = pageInfo.getNavigationEnd();
            long idleHandlerTime = pageInfo.getIdleHandlerEnd();

            // Navigation end 1000, ready 1300 and idle end 1600 give nrDuration 300 and saDuration
            // 300. When ready does not fall between those two times, saDuration runs from
            // navigation end to idle end and nrDuration stays 0.
            if (navigationEnd > 0 && readyTime > navigationEnd && readyTime < idleHandlerTime) {
                saDuration = idleHandlerTime - readyTime;
                nrDuration = readyTime - navigationEnd;
            } else if (navigationEnd > 0 && idleHandlerTime > navigationEnd) {
                saDuration = idleHandlerTime - navigationEnd;
            }


        }

        AdapterCore.getLogHandler().d(LOG_TAG, "tuDuration: " + tuDuration + " " +
                "aDuration: " + aDuration + " " +
                "lDuration: " + lDuration + " " +
                "auDuration:" + auDuration + " " +
                "nDuration:" + nDuration + " " +
                "ftDuration:" + ftDuration + " " +
                "buDuration:" + buDuration + " " +
                "saDuration" + saDuration + " " +
                "nrDuration:" + nrDuration + " " +
                "pageHierarchy:" + pageInfo.getPageHierarchy());

        if (tuDuration > 0) {
            //report
            AdapterCore.getLogHandler().d(LOG_TAG, "doReport rn page data, page name:" + pageName);

            if (ApmManager.getInstance().reactPageEnabled) {
                // The first reported page not in rnBackPageBlackList is treated as the post-login
                // home page. The flag is cleared before the loginToRenderData check, so this
                // branch runs once even when initReporter was never called.
                if (isFirstLoginToHome && !rnBackPageBlackList.contains(pageName)) {
                    isFirstLoginToHome = false;
                    if (loginToRenderData != null) {
                        AdapterCore.getLogHandler().i(LOG_TAG, "mLoginToHomeNavigationTime: " + loginToHomeNavigationTime);

                        // The second argument is the gap from the login navigation time to this
                        // page's start.
                        loginToRenderData.update(tuDuration,
                                pageInfo.getStartPageTime() - loginToHomeNavigationTime,
                                lDuration,
                                auDuration,
                                nDuration,
                                buDuration,
                                ftDuration,
                                loginToHomeNavigationTime);

                        loginToHomeNavigationTime = -1;
                    }
                    // The end time passed is the start plus tuDuration, e.g. 1000 + 1100 = 2100.
                    Apm.INSTANCE.reactPage().reportPageData(pageName, loginToRenderData, pageInfo.getStartPageTime() + tuDuration, pageInfo.getStartPageTime());
                }
            }


            int monitorId = pageInfo.getRootViewTag();
            // A tuDuration above the handler's getSampleRate() value sends a detailed replay
            // report, but only under PAGE_MONITOR_REPORT; with another strategy nothing is sent
            // here. Otherwise the simple report is sent.
            if(tuDuration > AdapterCore.getUIReplayMonitorAdapterHandler().getSampleRate()){
                //超过阈值，直接上报sr
                if(replayMonitorHandler.getReportStrategy() == IUIReplayMonitorHandler.ReportStrategy.PAGE_MONITOR_REPORT){
                    String currentChannel = EventCenterManager.getInstance().getChannel();
                    String currentSdkVersion = EventCenterManager.getInstance().getSdkVersion();
                    replayMonitorHandler.reportPageEventDetail(pageInfo.getRootViewTag(), pageName, currentChannel, currentSdkVersion);
                }
            }else {
                //本地计算采样上报轻量级数据
                replayMonitorHandler.reportPageEventSimple(monitorId, pageName);
            }

            // Negative durations are clamped to 0; tuDuration needs no clamp because it is
            // positive here.
            PageCostInfo pageCostInfo = new PageCostInfo();
            pageCostInfo.setPageName(pageName);
            String pageTag = pageInfo.getPageTag();
            pageCostInfo.setPageTag(TextUtils.isEmpty(pageTag) ? "" : pageTag);
            pageCostInfo.setAppearDuration(aDuration > 0 ? aDuration : 0);
            pageCostInfo.setBuDuration(buDuration > 0 ? buDuration : 0);
            pageCostInfo.setAuDuration(auDuration > 0 ? auDuration : 0);
            pageCostInfo.setTuDuration(tuDuration);
            pageCostInfo.setPageType(pageInfo.getPageType());
            //Loading 时间，接口时间，渲染时间
            pageCostInfo.setLDuration(lDuration > 0 ? lDuration : 0);
            pageCostInfo.setFtDuration(ftDuration > 0 ? ftDuration : 0);
            pageCostInfo.setNDuration(nDuration > 0 ? nDuration : 0);
            pageCostInfo.setPageObjectRef(new WeakReference<>(object));
            pageCostInfo.setIdleHandlerEnd(pageInfo.getIdleHandlerEnd());
            pageCostInfo.setAppearTime(pageInfo.getAppearTime());
            pageCostInfo.setVisibleStartTime(pageInfo.getVisibleStartTime());
            pageCostInfo.setIsTestVersion(ReactApi.getInstance().getVersion() == -73);
            pageCostInfo.setPageExtra(pageInfo.getPageExtra());
            pageCostInfo.setNrDuration(nrDuration > 0 ? nrDuration : 0);
            pageCostInfo.setSaDuration(saDuration > 0 ? saDuration : 0);
            pageCostInfo.setPageHierarchy(Math.max(pageInfo.getPageHierarchy(), 0));
            pageCostInfo.setOnAppearTime(pageInfo.getAppearTime());
            // The page start time recorded is the disappear time passed in as curTime.
            pageCostInfo.setPageStartTime(curTime);

            fillMemoryInfo(pageCostInfo);

            // The external callback receives the same object that onPageData is handed next.
            if (enableDataCallback) {
                dataCallbackHolder.onReport(pageCostInfo);
            }

            Apm.INSTANCE.reactPage().onPageData(pageName, pageCostInfo);//collect data and report
        }
    }

    public void setNeedGetMemoryInfo(boolean needGetMemoryInfo) {
        AdapterCore.getLogHandler().i(LOG_TAG, "setNeedGetMemoryInfo: " + needGetMemoryInfo);
        this.needGetMemoryInfo = needGetMemoryInfo;
    }

    @Override
    public void setMaxMonitorDuration(long maxLimitDuration) {
        // Example: with a threshold of 500, 300 is ignored and 20000 is stored.
        if (maxLimitDuration >= changeThresholdMs) {
            this.maxMonitorDuration = maxLimitDuration;
        }
    }

    public void setMonitorDuration(long monitorDuration) {
        if (monitorDuration <= MIN_MONITOR_DURATION || monitorDuration >= MAX_DURATION_LIMIT) {
            AdapterCore.getLogHandler().w(LOG_TAG, "set Monitor Duration:" + monitorDuration + " Out of range[" + MIN_MONITOR_DURATION + "," + MAX_DURATION_LIMIT + "]");
            return;
        }
        this.changeThresholdMs = monitorDuration;
    }

    public long getMaxMonitorDuration() {
        return maxMonitorDuration;
    }

    public long getMonitorDuration() {
        return changeThresholdMs;
    }

    public Map<String, PageInfo> getPageInfoMap() {
        return pageInfoMap;
    }

    //根据指定性能，计算View树的占屏面积；遇到RN Loading View后不再计算其子View。

    private int calculateViewTreeArea(View view, int[] summray, String pageName) {

        PageInfo pageInfo = getPageInfo(pageName);
        // Returns 0 for a null view, a null summary or an unknown page. Both slots are reset
        // because the traversal only adds to them.
        if (view == null || summray == null || pageInfo == null) {
            return 0;
        }

        summray[0] = 0;
        summray[1] = 0;
        // The loading flag is cleared and then rebuilt by the traversal, since markPageLoading
        // sets it again if a loading view is still in the tree.
        boolean loading = pageInfo.isLoading();
        pageInfo.setLoading(false);
        // The root starts at (0, 0) when the decor view has size; otherwise it starts at -1, which
        // fails the on-screen check, so the root itself adds no area.
        int area = calculateVisibleArea(view, 1, summray, pageInfo, viewWidth > 0 ? 0 : -1, viewHeight > 0 ? 0 : -1);

        // Loading seen on the previous pass but not on this one ends at lastChangeTime, the last
        // time the area changed.
        if (!pageInfo.isLoading() && loading) {
            //当前状态Loading 结束
            pageInfo.setLoadingEndTime(pageInfo.getLastChangeTime());
        }

        return area;
    }

    /**
     * 根据指定性能，计算View树的占屏面积；遇到RN Loading View后不再计算其子View。
     * 计算原则：
     * 1. View可见，且未被标记为忽略
     * 2. View完整可见，没有超出屏幕范围
     * 3. 忽略View的UI覆盖层级关系，采用算术相加。这样能简化复杂度，被覆盖的场景后续再考虑。
     *
     * @param view         需要计算的View， 初始调用时为根View，然后递归调用
     * @param parentX      View的X坐标值，相对根View左上角（0， 0）来计算。
     * @param parentY      View的Y坐标值，相对根View左上角（0， 0）来计算。
     * @param summary int[] 0, 视图树的深度；1，总共View个数。C 返回值。
     * @return 返回View树的可见面积
     */

    private int calculateVisibleArea(View view, int viewHierarchyId, int[] summary, PageInfo pageInfo, float parentX, float parentY) {
        // Each visited view is counted and raises the depth before the visibility check, so hidden
        // or excluded views still count toward the thresholds, though their subtrees are not
        // visited.
        summary[1] += 1; // view count, including the root view
        //1. update the depth.
        summary[0] = Math.max(summary[0], viewHierarchyId);
        //2. 如果View不是VISIBLE或被标记为忽略，返回0
        if (view.getVisibility() != View.VISIBLE || view.getTag(R.id.tag_exclude_page_monitor) != null) {
            return 0;
        }

        //3. 如果View可见，判断View的尺寸占据范围是否全部在屏幕内。
        int area = 0;
        // Area counts only when the whole view lies within the decor bounds measured from the
        // root's top-left. Overlaps are summed: a 1080x1920 root with a 1080x200 child at y 0
        // gives 2073600 + 216000 = 2289600, while that child at y 1800 adds nothing because 1800 +
        // 200 exceeds 1920.
        if (0 <= parentX && 0 <= parentY && parentX + view.getWidth() <= viewWidth && parentY + view.getHeight() <= viewHeight) {
            area = view.getHeight() * view.getWidth();
        }

        //4. 收集ViewGroup的面积， 并对LoadingView进行特殊过滤
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // An APMRNPageView in loading state keeps its own area but skips its children, marks
            // the page loading and returns before the debug log.
            if (!(view instanceof APMRNPageView && ((APMRNPageView) view).getLoadingStatus())) {
                int visibleCount = group.getChildCount();
                for (int i = 0; i < visibleCount; i++) {
                    View child = group.getChildAt(i);
                    // getX and getY are relative to the parent, so offsets add up down the tree.
                    area += calculateVisibleArea(child, viewHierarchyId + 1, summary, pageInfo, parentX + child.getX(), parentY + child.getY());
                }
            } else {
                markPageLoading(pageInfo);
                //RN的loading 视为一个页面
                return area;
            }
        } else {
            // A loading Lottie leaf marks the page loading but still adds its area.
            if (view instanceof ExtendLottieAnimationView && ((ExtendLottieAnimationView) view).getLoadingStatus()) {
                markPageLoading(pageInfo);
            }
        }

        //5. Draw View Info for debug purpose
        if (debugEnabled) {
            // Each line shows the depth in brackets followed by one tab of indent per level.
            StringBuilder builder = new StringBuilder();
            builder.append("[").append(viewHierarchyId).append("]");
            for (int i = 0; i < viewHierarchyId; i++) {
                builder.append("\t");
            }

            builder.append("View Type: ").append(view.getClass().getSimpleName())
                    .append(", 0x").append(Integer.toHexString(view.getId()))
                    .append(" (").append(view.getWidth()).append(", ").append(view.getHeight()).append(")");

            AdapterCore.getLogHandler().d(LOG_TAG, builder.toString());
        }

        return area;
    }

    private long getMemoryStatValue(Debug.MemoryInfo memoryInfo, String key) {
        // getMemoryStat needs API 23 (M); earlier versions or a null info give 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || memoryInfo == null) {
            return 0;
        }
        long memory = 0;
        try {
            // A missing or non-numeric stat makes parseLong throw; the exception is logged and 0
            // is returned.
            String value = memoryInfo.getMemoryStat(key);
            memory = Long.parseLong(value);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(LOG_TAG, "getMemoryStat failed: " + key, e);
        }
        return memory;
    }

    /**
     * Field initializers run during construction, so the AppProxy context must be available on the
     * first getInstance call. The MemoryInfo object is reused and refilled on each fillMemoryInfo
     * call.
     */
    private final ActivityManager activityManager = (ActivityManager) AppProxy.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
    private final ActivityManager.MemoryInfo activityMemoryInfo = new ActivityManager.MemoryInfo();

    private void fillMemoryInfo(PageCostInfo pageCostInfo) {
        if (!needGetMemoryInfo) {
            return;
        }
        long totalMemory = 0;
        long largeMemoryClass = 0;
        long availMemory = 0;
        long usedMemory = 0;
        long javaHeap = 0;
        long nativeHeap = 0;
        long codeMemory = 0;
        long stackMemory = 0;
        long graphicsMemory = 0;
        long privateOtherMemory = 0;

        // A failure leaves the remaining values at 0, and they are still written below.
        try {
            activityManager.getMemoryInfo(activityMemoryInfo);

            totalMemory = activityMemoryInfo.totalMem;
            availMemory = activityMemoryInfo.availMem;

            // The large memory class is in megabytes and is stored without conversion.
            largeMemoryClass = activityManager.getLargeMemoryClass();

            // 采集当前进程的内存信息
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            // The used memory below comes from the Java runtime (allocated minus free heap), not
            // from these process stats.
            Debug.getMemoryInfo(memoryInfo);

            // should use plain memory (not pss) for used memory
            usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

            // getMemoryStat summary values are in kilobytes, so they are multiplied by 1024 below
            // to give bytes, matching totalMem, availMem and the runtime figure.
            javaHeap = getMemoryStatValue(memoryInfo, "summary.java-heap");
            nativeHeap = getMemoryStatValue(memoryInfo, "summary.native-heap");
            codeMemory = getMemoryStatValue(memoryInfo, "summary.code");
            stackMemory = getMemoryStatValue(memoryInfo, "summary.stack");
            graphicsMemory = getMemoryStatValue(memoryInfo, "summary.graphics");
            privateOtherMemory = getMemoryStatValue(memoryInfo, "summary.private-other");
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(LOG_TAG, "there is execption get memory info： ", e);
        }
        AdapterCore.getLogHandler().d(LOG_TAG, "totalMemory: " + totalMemory + " freeMemory: " + availMemory + " usedMemory: " + usedMemory);

        pageCostInfo.setTotalMemory(totalMemory > 0 ? totalMemory : 0);
        pageCostInfo.setLargeMemoryClass(Math.max(largeMemoryClass, 0));
        pageCostInfo.setAvailMemory(availMemory > 0 ? availMemory : 0);
        pageCostInfo.setUsedMemory(usedMemory > 0 ? usedMemory : 0);
        pageCostInfo.setJavaHeap(javaHeap > 0 ? javaHeap * 1024 : 0);
        pageCostInfo.setNativeHeap(nativeHeap > 0 ? nativeHeap * 1024 : 0);
        pageCostInfo.setCodeMemory(codeMemory > 0 ? codeMemory * 1024 : 0);
        pageCostInfo.setStackMemory(stackMemory > 0 ? stackMemory * 1024 : 0);
        pageCostInfo.setGraphicsMemory(graphicsMemory > 0 ? graphicsMemory * 1024 : 0);
        pageCostInfo.setPrivateOtherMemory(privateOtherMemory > 0 ? privateOtherMemory * 1024 : 0);
    }

    private void markPageLoading(PageInfo pageInfo) {
        // The loading start is kept from the first time a loading view is seen, while the flag is
        // set on every call.
        if (pageInfo.getLoadingStartTime() == -1) {
            //RN 收集Loading 绘制到首帧时间
            pageInfo.setLoadingStartTime(System.currentTimeMillis());
        }

        pageInfo.setLoading(true);
    }

    /**
     * @param pageName 页面名称
     * @return pageInfoMap中Item，如果为null则新建并添加到pageInfoMap中。
     */
    private PageInfo getOrCreatePageInfo(String pageName) {
        // Returns null only for an empty or null name; otherwise it returns the existing record or
        // stores a new one.
        if (TextUtils.isEmpty(pageName)) {
            AdapterCore.getLogHandler().e(LOG_TAG, "getOrCreatePageInfo, page name can not be null.");
            return null;
        }

        PageInfo pageInfo = pageInfoMap.get(pageName);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
            pageInfoMap.put(pageName, pageInfo);
        }

        return pageInfo;
    }

    private PageInfo getPageInfo(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            AdapterCore.getLogHandler().e(LOG_TAG, "getPageInfo, page name can not be null.");
            return null;
        }
        return pageInfoMap.get(pageName);
    }

    private boolean isPageInfoValid(PageInfo pageInfo) {
        // Report precondition: startPageTime and lastChangeTime set by area changes, and a
        // bundle-load end from setLoadBundleEnd, all positive.
        return pageInfo != null
                && pageInfo.getStartPageTime() > 0
                && pageInfo.getLoadBundleEnd() > 0
                && pageInfo.getLastChangeTime() > 0;
    }

    /**
     * Forwards only when a callback is set; setDataCallback(null) stops forwarding.
     */
    public static class DataCallbackHolder implements DataCallback {
        private DataCallback dataCallback;

        @Override
        public void onReport(PageCostInfo pageCostInfo) {
            if (dataCallback != null) {
                dataCallback.onReport(pageCostInfo);
            } else {
                AdapterCore.getLogHandler().d(LOG_TAG, "dataCallback not initialized");
            }
        }

        public void setDataCallback(DataCallback dataCallback) {
            this.dataCallback = dataCallback;
        }
    }

    /**
     * Payload of a view-cycle event, with its one field written as ST.
     */
    private static class PageDurationData {
        @SerializedName("ST")
        private long startTime;
    }

    public interface DataCallback {
        void onReport(PageCostInfo pageCostInfo);
    }
}
