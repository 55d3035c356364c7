/*
 * Collects JavaScript stack traces. snapshotStackTraces asks HermesTool for a Hermes snapshot
 * while ReactModule is enabled, and otherwise returns a shared empty Resettable. toStackTraceList
 * turns a looper record's fat messages into JsExecutionInfo entries.
 */
package com.dalveren.react_lib.core

import android.os.SystemClock
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.hermes.tool.HermesTool
import com.dalveren.apm.react.ReactModule

val emptyStackTrace: Resettable = object : Resettable {
    override fun describe(): String = ""
}

suspend fun snapshotStackTraces(tid: Long, currentTime: Long = SystemClock.uptimeMillis()): Resettable? {
    return if (ReactModule.isEnabled()) {
        HermesTool.snapshotHermesStackTracesPromise(tid, currentTime)
    } else {
        emptyStackTrace
    }
}

fun LooperRunningInfo.toStackTraceList(): List<JsExecutionInfo>? {
    val iterable = fatMessages
    // A missing fatMessages list gives null rather than an empty list.
    if (iterable == null) return null
    // Messages without a stack trace string are dropped, so the later !! only sees entries that
    // had one.
    val filter = iterable.filter {
            it.stackTraceString != null }
    return filter.mapTo(mutableListOf<JsExecutionInfo>()) {
        JsExecutionInfo(it.occurTime, it.stackTraceString!!, it.wallDuration).apply {
            // stackMap is set only once ApmContext is initialized and the message carries
            // per-frame strings.
            if (ApmContext.isInitialized && it.stackTraceStrings != null) {
                stackMap = it.stackTraceStrings!!
            }
        }
    }
}
