package com.dalveren.react_lib.core

import com.dalveren.monitor.network.model.PerformanceData
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.manager.ExecutorsManager

/** Performance records go to the tracker as type 3 actions. */
class PerformanceTracker : PerformanceReporter {
    override fun report(data: PerformanceData?) {
        data?.let { PerformanceUserAction(it).log() }
    }

    override fun reportBatch(datas: List<PerformanceData>) {
        ExecutorsManager.dataService.execute { EventLogger.syncLogAction(datas.map { PerformanceUserAction(it) }) }
    }
}
