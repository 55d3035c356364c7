/*
 * Turns run events into log events after filtering, then holds them in memory until a finished
 * event sends them to CacheEventReporter or a batch goes to EventCenterReporter. Events that
 * addEventData takes before onFirstPageAppear go into a separate buffer, and onFirstPageAppear
 * reports that buffer once. Later events go into the main buffer, which batchReport empties when
 * it reaches batchSize. One ReentrantLock guards both buffers. A failed report puts its events
 * back into the main buffer, and the whole buffer is cleared if that pushes it to maxDelayedSize.
 */
package com.dalveren.apm.eventcenter.meta

import android.text.TextUtils
import com.dalveren.apm.eventcenter.report.EventCenterReporter
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.CacheEventReporter
import com.dalveren.react_lib.core.CaseRunReporter
import com.dalveren.react_lib.core.Identifiable
import com.dalveren.react_lib.core.LogEvent
import com.dalveren.react_lib.core.PageTracker
import com.dalveren.react_lib.core.ReportResultListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object EventCenterCache {

    private const val TRACKER_TAG = "tracker"
    private const val OPERATION_KEY = "operation"

    /**
     * Reentrant, so if EventCenterReporter calls fail on the same thread while batchReport still
     * holds the lock, the nested withLock in fail can go ahead.
     */
    private val lock = ReentrantLock()
    private val eventCache = ArrayList<LogEvent>()

    // Events collected before the first page has appeared
    private val firstPageCache = ArrayList<LogEvent>()

    /**
     * Checked only after a non-finished event is added; for example, the 60th pending event
     * triggers batchReport.
     */
    private var batchSize = 60

    /**
     * Checked only after a failed report re-adds its events; for example, 990 buffered plus 20
     * returned gives 1010, so all pending events are dropped.
     */
    var maxDelayedSize = 1000

    /**
     * Null until setBlackList is called, and treated as empty while null.
     */
    private var blackList: List<String>? = null

    // Tracker events are only reported for these operations
    private val allowedOperations = listOf("click", "input", "action")

    /**
     * Written by onFirstPageAppear on the caller's thread and read inside IO coroutines.
     */
    @Volatile
    private var firstPageAppeared = false

    /**
     * Filtering and the current page ids are read on the calling thread, so an event keeps the
     * page it was raised on even though it is built later on the IO dispatcher.
     */
    fun addEventData(data: CaseRunReporter.RunEvent) {

        if (!isAllowed(data)) {
            AdapterCore.getLogHandler().i("EventCenter", "data with [tag:${data.tag}, name:${data.name}] blocked by blacklist, not report")
            return
        }

        val pageId = PageTracker.getCurrentPageId()
        val serviceId = PageTracker.getPageSwitchTime()

        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            lock.withLock {
                val eventData = createEventData(data, pageId, serviceId)
                // Before the first page appears, no batch threshold applies: events pile up until
                // a finished event flushes them all to CacheEventReporter.
                if (!firstPageAppeared) {
                    firstPageCache += eventData
                    if (data.isFinished) {
                        firstPageCache.forEach {
                            CacheEventReporter.cacheEvent(it)
                        }
                        firstPageCache.clear()
                    }
                } else {
                    eventCache += eventData
                    // A finished event flushes every pending event, including earlier unfinished
                    // ones, to CacheEventReporter instead of the batch path.
                    if (data.isFinished) {
                        eventCache.forEach {
                            CacheEventReporter.cacheEvent(it)
                        }
                        eventCache.clear()
                    } else if (eventCache.size >= batchSize) {
                        batchReport()
                    }
                }
            }
        }
    }

    /**
     * Appends without checking batchSize or maxDelayedSize, so nothing is reported until a later
     * add or batchReport call.
     */
    fun addAllToCache(data: ArrayList<LogEvent>) {
        lock.withLock {
            eventCache.addAll(data)
        }
    }

    /**
     * Names on the blacklist are rejected first, and non-tracker tags pass. A tracker event passes
     * only if its string data parses as JSON and its operation is allowed: {"operation":"click"}
     * passes, {"operation":"scroll"} and a missing key ("") do not. Non-string data or a parse
     * error lets the event through.
     */
    private fun isAllowed(outerData: CaseRunReporter.RunEvent): Boolean {
        val black = blackList ?: emptyList()
        if (black.contains(outerData.name)) return false

        if (!TextUtils.equals(outerData.tag, TRACKER_TAG)) return true

        try {
            return if (outerData.data is String) {
                val operation = JSONObject(outerData.data as String).optString(OPERATION_KEY, "")
                allowedOperations.contains(operation)
            } else {
                AdapterCore.getLogHandler().e("EventCenter", "tracker data should be string type")
                true
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e("EventCenter", "checkTrackerData, json exception", e)
        }
        return true
    }

    private fun createEventData(outerData: CaseRunReporter.RunEvent, pageId: String, serviceId: String): LogEvent {
        val eventData = LogEvent()

        eventData.setEventId(PageTracker.generateUuid())
        // The event's own ids are used only when both are non-empty. Otherwise the page id comes
        // from an Identifiable page object, falling back to the current page id, and the service
        // id is the page switch time.
        if (TextUtils.isEmpty(outerData.serviceId) || TextUtils.isEmpty(outerData.pageId)) {
            val weakPageObject = outerData.pageObject
            if (weakPageObject?.get() is Identifiable) {
                eventData.setPageId((weakPageObject.get() as Identifiable).getPageId() ?: "")
            }
            if (TextUtils.isEmpty(eventData.getPageId())) {
                eventData.setPageId(pageId)
            }
            eventData.setServiceId(serviceId)
        } else {
            eventData.setServiceId(outerData.serviceId)
            eventData.setPageId(outerData.pageId)
        }

        eventData.setPage(outerData.page ?: "")
        eventData.setName(outerData.name ?: "")
        eventData.setTag(outerData.tag ?: "")
        eventData.setPersist(outerData.isFinished)
        eventData.setStartTime(outerData.startTime)
        eventData.setEndTime(outerData.endTime)
        eventData.setLevel(outerData.level ?: "")
        // Overwritten below when the event carries a payload, so the data field holds the RunEvent
        // itself only when its data is null.
        eventData.setData(outerData)
        eventData.setTestCaseId(outerData.testCaseId ?: "")

        if (outerData.data != null) {
            eventData.setData(outerData.data)
        }
        return eventData
    }

    fun onFirstPageAppear() {
        AdapterCore.getLogHandler().d("EventCenter", "onFirstPageAppear")
        firstPageAppeared = true
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // Copies and clears under the lock but reports outside it, so other events can be
            // added while the report runs.
            val list = lock.withLock { ArrayList(firstPageCache).also { firstPageCache.clear() } }
            if (list.isNotEmpty()) {
                EventCenterReporter.report(list, object : ReportResultListener {
                    override fun success() {
                        AdapterCore.getLogHandler().d("EventCenter", "onFirstPageAppear: batchReport success")
                    }

                    override fun fail() {
                        // Failed first-page events move to the main buffer, where the next
                        // batchReport retries them.
                        AdapterCore.getLogHandler().d("EventCenter", "onFirstPageAppear: batchReport failed, add data to queue, delay report")

                        lock.withLock {
                            eventCache.addAll(list)
                            if (eventCache.size >= maxDelayedSize) {
                                eventCache.clear()
                                AdapterCore.getLogHandler().d("EventCenter", "onFirstPageAppear: batchReport, delay report event exceed max size, event clear")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Does the same as addEventData after the first page, but synchronously on the caller's
     * thread. It never uses firstPageCache, whatever the flag's value.
     */
    fun cacheEvent(data: CaseRunReporter.RunEvent) {
        if (!isAllowed(data)) {
            AdapterCore.getLogHandler().i("EventCenter", "data with [tag:${data.tag}, name:${data.name}] blocked by blacklist, not report")
            return
        }

        val pageId = PageTracker.getCurrentPageId()
        val serviceId = PageTracker.getPageSwitchTime()

        lock.withLock {
            eventCache += createEventData(data, pageId, serviceId)
            if (data.isFinished) {
                eventCache.forEach {
                    CacheEventReporter.cacheEvent(it)
                }
                eventCache.clear()
            } else if (eventCache.size >= batchSize) {
                batchReport()
            }
        }
    }

    fun setBlackList(blackList: List<String>) {
        this.blackList = blackList
    }

    // Non-positive sizes are ignored
    fun setBatchSize(batchSize: Int) {
        if (batchSize <= 0) {
            return
        }
        this.batchSize = batchSize
    }

    /**
     * Does nothing on an empty buffer. Otherwise the buffer is snapshotted and cleared before
     * reporting, so events added during the report start a new batch and are not sent twice.
     */
    fun batchReport() {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            lock.withLock {
                if (eventCache.isNotEmpty()) {
                    val list = ArrayList(eventCache)
                    eventCache.clear()
                    EventCenterReporter.report(list, object : ReportResultListener {
                        override fun success() {
                            AdapterCore.getLogHandler().d("EventCenter", "batchReport success")
                        }

                        override fun fail() {
                            AdapterCore.getLogHandler().d("EventCenter", "batchReport failed, add data to queue, delay report")

                            lock.withLock {
                                eventCache.addAll(list)
                                if (eventCache.size >= maxDelayedSize) {
                                    eventCache.clear()
                                    AdapterCore.getLogHandler().d("EventCenter", "batchReport, delay report event exceed max size, event clear")
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}
