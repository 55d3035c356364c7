/*
 * Stamps a page-performance record with the current time and passes it to the event center
 * asynchronously.
 */
package com.dalveren.apm.activity.monitor.meta

import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.react_lib.core.ActivityPerformance
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.launch

internal object ActivityCache {

    private const val TAG = "ActivityCache"
    var cacheSize = 5

    fun addRecord(info: ActivityPerformance) {
        info.let {
            it.recordTime = System.currentTimeMillis()

            // Launched on the global scope, so addRecord returns before reporting finishes.
            ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                EventCenter.reportEvent(info)
            }
        }
    }
}
