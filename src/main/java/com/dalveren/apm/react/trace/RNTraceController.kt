/*
 * Starts short recordings when React Native performance signals appear, and limits how often they
 * may run. A low JS frame rate, a JS block or a native-module block each calls triggerTrace.
 * triggerTrace checks on a background coroutine whether a recording is allowed. The check runs
 * under a Mutex held in the companion, so every instance shares one count and one last-trace
 * timestamp. An accepted trigger starts ReactRecordMonitor, waits five seconds, then stops it.
 */
package com.dalveren.apm.react.trace

import android.os.SystemClock
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.ReactRecordMonitor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RNTraceController {
    companion object {
        /**
         * The companion holds this lock for all instances, so two triggers can never both pass the
         * count and time checks at once.
         */
        private val traceJudgeLock by LazyFactory.create { Mutex() }

        const val JS_FPS_TYPE = "js fps"
        const val JS_BLOCK_TYPE = "js block"
        const val NATIVE_MODULE_BLOCK_TYPE = "native module block"

        @Volatile
        private var lastTraceTime = 0L

        @Volatile
        private var remainingTraces = 3

        private var enabled = true

        // Performance thresholds
        const val JS_FPS_THRESHOLD = 30

        const val TRACE_DELAY_MS = 5000L

        /**
         * For example, a trace accepted at uptime 20 000 ms blocks triggers until 30 000 ms;
         * lastTraceTime starts at 0, so the first trigger is refused only within 10 s of boot.
         */
        const val MIN_TRACE_INTERVAL_MS = 10_000L
    }

    fun triggerTrace(type: String) {
        if (!enabled) return
        // The work is launched on the global scope and not awaited, so callers return at once and
        // never learn whether a trace ran.
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            traceJudgeLock.withLock {
                // break by count
                if (remainingTraces <= 0) {
                    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug("ReactMonitor", "[triggerTrace] break by count")
                    }
                    // Returning from inside withLock leaves the coroutine and releases the mutex.
                    return@launch
                }
                // break by time
                val uptimeMillis = SystemClock.uptimeMillis()
                if (uptimeMillis - lastTraceTime < MIN_TRACE_INTERVAL_MS) {
                    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug("ReactMonitor", "[triggerTrace] break by time $uptimeMillis $lastTraceTime")
                    }
                    return@launch
                }
                // pass
                lastTraceTime = uptimeMillis
                remainingTraces--
            }
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("ReactMonitor", "[triggerTrace] by $type")
            }
            // Recording runs outside the lock, so triggers made during the wait are checked at
            // once; they fail the 10 s interval, which keeps recordings from overlapping.
            ReactRecordMonitor.startRecord()
            delay(TRACE_DELAY_MS)
            ReactRecordMonitor.stopRecord()
        }
    }

    fun checkJsFps(jsFps: Double) {
        // The comparison is strict: 30.0 fps does not trigger a trace, but 29.9 does.
        if (jsFps < JS_FPS_THRESHOLD) {
            triggerTrace(JS_FPS_TYPE)
        }
    }

    fun triggerJsBlockTrace() {
        triggerTrace(JS_BLOCK_TYPE)
    }

    fun triggerNativeModuleBlockTrace() {
        triggerTrace(NATIVE_MODULE_BLOCK_TYPE)
    }
}
