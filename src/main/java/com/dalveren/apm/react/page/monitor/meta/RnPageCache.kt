/*
 * Sends React page events to EventCenter on the IO dispatcher and holds two locked stacks that are
 * drained in batches. Each add method launches a GlobalScope coroutine and returns before the
 * event is stored or reported. The pop methods copy a whole stack into one wrapper object and
 * clear it under that stack's own lock. They return null when the stack is empty.
 */
package com.dalveren.apm.react.page.monitor.meta

import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.PageCostInfo
import com.dalveren.react_lib.core.ReactPageConfig
import com.dalveren.react_lib.core.ReactPageInfo
import com.dalveren.react_lib.core.ReactPageMetrics
import com.dalveren.react_lib.core.ReactPageProtocol
import com.dalveren.react_lib.core.TraceTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Stack
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object RnPageCache {
    private const val TAG = "RnPageCache"

    /**
     * There are separate lazily created locks, so draining cost records never waits on draining
     * render records.
     */
    private val renderLock by LazyFactory.create { ReentrantLock() }
    private val costLock by LazyFactory.create { ReentrantLock() }

    var enabled = false
    private val renderRecords = Stack<ReactPageMetrics>()
    private val costRecords = Stack<PageCostInfo>()

    var reportCacheSize = 10

    fun addRenderRecord(info: ReactPageMetrics) {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // loadTime is the time the coroutine runs, which can be later than the call to this
            // method.
            info.loadTime = System.currentTimeMillis()
            EventCenter.reportEvent(info)
        }
    }

    internal fun addLoginRenderRecord(info: ReactPageInfo) {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            EventCenter.reportEvent(info)
        }
    }

    fun addLoginRenderV2Record(info: TraceTask) {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            EventCenter.reportEvent(info)
        }
    }

    fun addCostRecord(info: PageCostInfo) {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            info.loadTime = System.currentTimeMillis()
            // The record is stored at once. It is only reported right away when enabled is true;
            // otherwise it waits in EventCenter.
            EventCenter.addEventDataSync(info)
            if (enabled) {
                EventCenter.reportAllNow()
            }
        }
    }

    fun popCostEvent(): ReactPageProtocol? {
        // Copying and clearing happen under one lock hold, so no record is lost between the copy
        // and the clear.
        costLock.withLock {
            if (costRecords.isEmpty()) {
                return null
            }

            val protocol = ReactPageProtocol().also {
                // The ArrayList copy keeps the returned list intact after the stack is cleared.
                // Stack iteration runs from the first pushed item to the last.
                it.pageCostInfos = ArrayList(costRecords)
            }

            ApmLogger.debug(TAG, "report rn cost event, count: ${costRecords.size}")

            costRecords.clear()
            return protocol
        }
    }

    fun popRenderEvent(): ReactPageConfig? {
        renderLock.withLock {
            if (renderRecords.isEmpty()) {
                return null
            }

            val event = ReactPageConfig().also {
                // This is the same copy-then-clear batch as popCostEvent; with three records
                // stacked, the result holds all three in push order and the stack is left empty.
                it.reactPageRenderInfos = ArrayList(renderRecords)
            }

            ApmLogger.debug(TAG, "report rn render event, count: ${renderRecords.size}")

            renderRecords.clear()
            return event
        }
    }
}
