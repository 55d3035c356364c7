/*
 * Helpers that capture Hermes JS stack traces and turn a stack sample into JSInfo records.
 */
package com.dalveren.apm.react

import android.os.SystemClock

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.hermes.tool.HermesTool
import com.dalveren.react_lib.core.JSInfo
import com.dalveren.react_lib.core.StackSample
import com.dalveren.react_lib.core.StackTraceSnapshot

val EMPTY_SNAPSHOT: StackTraceSnapshot = object : StackTraceSnapshot {
    override fun stackTraces(): String {
        return ""
    }
}

/**
 * When Hermes is off, returns the shared EMPTY_SNAPSHOT rather than null, so callers need no extra
 * branch; currentTime defaults to uptime at the moment of the call.
 */
suspend fun snapshotHermesStackTracesPromiseWithDynamicConfig(
    tid: Long,
    currentTime: Long = SystemClock.uptimeMillis()
): StackTraceSnapshot? {
    return if (ReactModule.isHermesEnabled()) {
        HermesTool.snapshotHermesStackTracesPromise(tid, currentTime)
    } else {
        EMPTY_SNAPSHOT
    }
}

/**
 * Returns null when frames() is null; frames without a name are dropped, and extra info is copied
 * only when it is enabled and present.
 */
fun StackSample.toJSInfo(): List<JSInfo>? {
    return frames()?.filter {
        it.name() != null
    }?.map {
        val info = JSInfo(it.startTime(), it.name()!!, it.endTime())
        if (ApmContext.isExtraInfoEnabled() && it.extraInfo() != null) {
            info.setExtraInfo(it.extraInfo()!!)
        }
        info
    }
}
