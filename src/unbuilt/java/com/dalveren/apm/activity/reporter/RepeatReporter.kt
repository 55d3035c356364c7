/*
 * Each run drains ActivityCache and then RnPageCache and reports whichever batch is non-null; the
 * policy side declares itself enabled and repeating rather than one-shot, with a one-minute
 * interval.
 */
package com.dalveren.apm.activity.reporter

import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.apm.activity.monitor.meta.RnPageCache
import com.dalveren.apm.base.api.module.ext.ReportPolicy
import com.dalveren.apm.base.api.module.ext.ReportTask
import com.dalveren.apm.base.task.reportBatch

internal object RepeatReporter : ReportTask, ReportPolicy {

    override suspend fun run() {
        ActivityCache.flushRecords()?.let {
            //上报活动页面
            reportBatch(it)
        }

        // A null result means the cache was empty, so nothing is reported for it.
        RnPageCache.flushRecords()?.let {
            //上报活动页面
            reportBatch(it)
        }

    }


    private const val intervalMillis = 1L * 60L * 1000L

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getIntervalMillis(): Long {
        return intervalMillis
    }

    override fun isOneShot(): Boolean {
        return false
    }
}
