package com.dalveren.react_lib.core

import com.dalveren.monitor.network.model.PerformanceData

/**
 * report accepts null data, but reportBatch needs a non-null list.
 */
interface PerformanceReporter {
    /**
     * Reporting performance data.
     */
    fun report(data: PerformanceData?)

    /**
     * Reporting performance data in batch mode.
     */
    fun reportBatch(datas: List<PerformanceData>)
}
