/*
 * Extensions on TraceTask that hand reporting or caching to a coroutine on the IO dispatcher,
 * which suspends until a readiness gate opens. configReport waits for the config gate and then
 * always reports. cacheIssue and report wait for the task gate, then act only if the task's
 * feature is enabled, and otherwise log at INFO level or above.
 */
package com.dalveren.apm.base.task

import androidx.annotation.WorkerThread
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmReporter
import com.dalveren.react_lib.core.CommonInfoMonitor
import com.dalveren.react_lib.core.ReadyGates
import com.dalveren.react_lib.core.ScanBundle
import com.dalveren.react_lib.core.TraceTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 等待配置就绪后上报
fun TraceTask.configReport() {
    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
        ReadyGates.configGate().await()
        val baseItem = buildBaseInfo()
        ApmReporter.report(baseItem)
    }
}

@WorkerThread
fun TraceTask.cacheIssue() {
    // The name is read before launch, so the feature check uses its value at call time.
    val name = taskName
    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
        ReadyGates.taskGate().await()
        if (ApmContext.isFeatureEnabled(name)) {
            // Saves the task itself rather than a built bundle.
            ApmCache.save(this@cacheIssue)
        } else if (ApmLogger.logLevel >= ApmLogState.INFO.value) {
            ApmLogger.info("ApmContext", "[ensureTask] name:${name} disable")
        }
    }
}

fun TraceTask.report() {
    val name = taskName
    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
        ReadyGates.taskGate().await()
        if (ApmContext.isFeatureEnabled(name)) {
            val baseItem = buildBaseInfo()
            ApmReporter.report(baseItem)
        } else if (ApmLogger.logLevel >= ApmLogState.INFO.value) {
            ApmLogger.info("ApmContext", "[ensureTask] name:${name} disable")
        }
    }
}

/**
 * 组装上报所需的基础信息，进程名为空时补全
 */
fun TraceTask.buildBaseInfo(): ScanBundle {
    // 1. load config
    val reportConfig =
        ApmContext.config.reportConfigs[taskName]
    // The report config is null when the map has no entry for taskName.
    val commonInfo = CommonInfoMonitor.commonInfo

    // Writes to the task itself, so later builds skip the lookup.
    if (process.isNullOrBlank()) {
        process = ProcessUtil.getProcessName(ApmContext.context)
    }
    return ScanBundle(data = this, common = commonInfo, config = reportConfig)
}
