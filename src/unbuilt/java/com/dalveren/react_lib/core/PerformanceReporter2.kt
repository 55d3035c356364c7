/*
 * Logs performance data either on the calling thread or, through the deprecated path, on the data
 * service executor; in both, any exception from the log task goes to Logger.
 */
package com.dalveren.react_lib.core

import com.dalveren.monitor.network.model.PerformanceData
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.Logger

object PerformanceReporter2 {
    fun logPerformance(info: PerformanceData?) {
        try {
            PerformanceLogTask(info).log()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    @Deprecated("Please use TrackerFactory")
    fun reportPerformance(info: PerformanceData?) {
        ExecutorsManager.getDataService().execute { logPerformance(info) }
    }
}
