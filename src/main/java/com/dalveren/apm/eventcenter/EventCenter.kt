/*
 * A process-wide singleton that gates event collection and reporting behind two flags, enabled and
 * initialized. init stores the context and params once, then starts asynchronous startup work on
 * the IO dispatcher: it prunes expired cached events, sends the cached ones, registers a network
 * listener and starts the repeating report task. The event and config methods forward to
 * EventCenterCache, CacheEventReporter or GzipInterceptor only while both flags are true;
 * otherwise they log and drop the call. The page, schedule, retry, client and strategy methods
 * forward with no check, so init must come first only for the gated methods.
 */
package com.dalveren.apm.eventcenter

import android.content.Context
import com.dalveren.apm.eventcenter.meta.EventCenterCache
import com.dalveren.apm.eventcenter.report.EventCenterReportTask
import com.dalveren.apm.eventcenter.report.EventCenterReporter
import com.dalveren.apm.eventcenter.strategy.Strategy
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.CacheEventReporter
import com.dalveren.react_lib.core.CaseRunReporter
import com.dalveren.react_lib.core.EventCenterParams
import com.dalveren.react_lib.core.GzipInterceptor
import com.dalveren.react_lib.core.PageChangeListener
import com.dalveren.react_lib.core.PageTracker
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

object EventCenter {

    /** The object itself, as the Java callers (EventCenterManager) and the cache read it. */
    @JvmField
    val instance: EventCenter = this

    const val TAG = "EventCenter"

    /**
     * Clearing this after init makes the gated methods log and drop their calls. Nothing in this
     * object stops the work init has already launched.
     */
    @Volatile
    @get:JvmName("isEnabled")
    var enabled: Boolean = true

    /**
     * Only init sets this to true, and nothing here resets it, so any later init only logs a
     * warning.
     */
    @Volatile
    @get:JvmName("isInitialized")
    var initialized = false
        private set

    /**
     * Both fields are lateinit, so reading them before a successful init throws
     * UninitializedPropertyAccessException. isContextInitialized guards the context.
     */
    lateinit var context: Context
    lateinit var params: EventCenterParams

    /**
     * @param context The application context
     * @param params The parameters used for reporting
     */
    fun init(
        context: Context,
        params: EventCenterParams
    ): EventCenter {
        // A disabled init stores nothing and leaves initialized false, so calling init again after
        // re-enabling still runs the full setup.
        if (!enabled) {
            AdapterCore.getLogHandler().d(TAG, "init, event center is not enable")
            return this
        }
        if (!initialized) {
            this.context = context
            this.params = params
            // The launch returns at once and initialized is set right after, so events can reach
            // the cache while startup is still running. Expired events are removed before
            // reportCachedEvents, so they are never sent.
            ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                CacheEventReporter.removeExpiredEvents()
                CacheEventReporter.reportCachedEvents(true)
                EventCenterReportTask.registerNetworkListener(context)
                EventCenterReportTask.runRepeatably()
            }
            initialized = true
        } else {
            AdapterCore.getLogHandler().w(TAG, "event center already init, do not init again.")
        }
        return this
    }

    fun isContextInitialized(): Boolean {
        return if (!::context.isInitialized) {
            AdapterCore.getLogHandler().w(TAG, "getContextInit: context is not initialized, please call init first")
            false
        } else {
            true
        }
    }

    fun reportEvent(data: CaseRunReporter.RunEvent) {
        // Events that arrive before init, or while disabled, are discarded rather than queued for
        // later.
        if (enabled && initialized) {
            EventCenterCache.addEventData(data)
        } else {
            AdapterCore.getLogHandler().d(TAG, "reportEventCenter: event center not init or enable")
        }
    }

    /**
     * This uses the same gate as reportEvent but stores the event through
     * EventCenterCache.cacheEvent instead of addEventData.
     */
    fun addEventDataSync(data: CaseRunReporter.RunEvent) {
        if (enabled && initialized) {
            EventCenterCache.cacheEvent(data)
        } else {
            AdapterCore.getLogHandler().d(TAG, "addEventDataSync: event center not init or enable")
        }
    }

    fun reportAllNow() {
        // The in-memory batch is flushed before the persisted cache is reported.
        if (enabled && initialized) {
            EventCenterCache.batchReport()
            CacheEventReporter.reportCachedEvents(true)
        } else {
            AdapterCore.getLogHandler().i(TAG, "reportAllNow: event center not init or enable")
        }
    }

    fun setPersistEventExpireTime(time: Long) {
        if (enabled && initialized) {
            CacheEventReporter.cacheExpireTime = time
        } else {
            AdapterCore.getLogHandler().i(TAG, "setPersistEventExpireTime: event center not init or enable")
        }
    }

    fun setPersistReportCacheSize(size: Int) {
        if (enabled && initialized) {
            CacheEventReporter.setReportCacheSize(size)
        } else {
            AdapterCore.getLogHandler().i(TAG, "setPersistReportCacheSize: event center not init or enable")
        }
    }

    fun enableGZip(enable: Boolean) {
        if (enabled && initialized) {
            GzipInterceptor.isEnabled = enable
        } else {
            AdapterCore.getLogHandler().i(TAG, "enableGZip: event center not init or enable")
        }
    }

    /**
     * From here to setBlackList, calls forward without checking enabled or initialized, so they
     * work before init.
     */
    fun addPageChangeListener(pageChangeListener: PageChangeListener) {
        PageTracker.setPageJumpListener(pageChangeListener)
    }

    fun getCurrentPage(): String {
        return PageTracker.getCurrentPageName()
    }

    fun getPreviousPage(): String {
        return PageTracker.getCurrentPageId()
    }

    fun getPageUrl(): String {
        return PageTracker.getPageSwitchTime()
    }

    fun clearCache() {
        EventCenterCache.onFirstPageAppear()
    }

    @Deprecated("persist event save logic move to EventPersistManager", level = DeprecationLevel.WARNING)
    fun savePersistEvent() {
    }

    fun getPageId(): String = PageTracker.getPreviousPageName()

    fun setReportInterval(millisecond: Long): EventCenter {
        // The offset defaults to 5000 ms. For example, setReportInterval(60000) schedules with a
        // 60000 ms interval and a 5000 ms offset.
        setReportIntervalWithOffset(millisecond, 5000L)
        return this
    }

    fun setReportIntervalWithOffset(millisecond: Long, offset: Long): EventCenter {
        EventCenterReportTask.setSchedule(millisecond, offset)
        return this
    }

    fun setRetryInterval(millisecond: Long) {
        EventCenterReporter.setRetryDelay(millisecond)
    }

    fun setReportBatchSize(count: Int) {
        EventCenterReporter.setRetryCount(count)
    }

    fun setHttpClient(okHttpClient: OkHttpClient) {
        EventCenterReporter.setOkHttpClient(okHttpClient)
    }

    fun addPage(pageName: String, pageObject: Any) {
        PageTracker.recordPage(pageName, pageObject)
    }

    fun setReportCache(reportCache: Int): EventCenter {
        EventCenterCache.setBatchSize(reportCache)
        return this
    }

    fun setBlackList(blackList: List<String>) = EventCenterCache.setBlackList(blackList)

    /** The report strategies set by EventCenterManager.setStrategies. */
    @Volatile
    var strategies: List<Strategy> = emptyList()
        private set

    fun setStrategy(strategies: List<Strategy>) {
        this.strategies = strategies
    }

    /**
     * Unlike setReportCache, this is not chainable and is applied even before init.
     */
    fun setCacheSize(size: Int) {
        EventCenterCache.maxDelayedSize = size
    }
}
