/*
 * Takes a stack sample from a looper's thread when the message it is dispatching runs past a
 * deadline. updateDeadline sets the deadline to a dispatch time plus the detector's threshold and
 * resets the backoff counters. start launches one polling coroutine on a private single-thread
 * dispatcher. The coroutine wakes every threshold and, once the deadline has passed, calls
 * catchStack whenever the shared countdown runs out. Each catch lengthens the gap, so a long stall
 * is sampled on the first, third and sixth tick past the deadline, and so on.
 */
package com.dalveren.apm.looper.utils

import android.os.Looper
import android.os.SystemClock
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.looper.recorders.LooperRecorder
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.BlockDetector
import com.dalveren.react_lib.core.ThreadStackSampler
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class StackTracer internal constructor(
    private val mTarget: Looper,
    private val mStackTraceCatcher: BlockDetector = ThreadStackSampler
) {
    companion object {
        const val TAG = "StackTracer"
        /**
         * These counters live in the companion, so every StackTracer instance shares them;
         * stackCountdown counts polling ticks down, and catchCount is the value it is reset to
         * after each catch.
         */
        private val catchCount = AtomicInteger(1)
        private val stackCountdown = AtomicInteger(1)
    }

    private var collectJob: Job? = null

    private val targetThreadLazy = LazyFactory.create { mTarget.thread }
    private val targetRecorderLazy = LazyFactory.create {
        LooperMonitor.recorders[mTarget.thread.id]?.recorder
    }

    val targetThread: Thread get() = targetThreadLazy.value
    private val targetRecorder: LooperRecorder? get() = targetRecorderLazy.value

    private var deadlineMillis = AtomicLong(0)
    private val stopRequested = AtomicBoolean(false)
    private val started = AtomicBoolean(false)

    private val singleDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    private suspend fun catchStack() {
        // No sample is taken while the target recorder reports running. If no recorder is
        // registered for the thread, nothing is sampled, but the backoff still advances.
        if (targetRecorder?.running == true) {
            return
        }
        if (LooperMonitor.enabled) {
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "catchStack(), lag: ${SystemClock.uptimeMillis() - deadlineMillis.get()}")
            }
        }
        targetRecorder?.apply {
            // The detector samples from the recorder's dispatchStartTime, and a trace is stored
            // only when it returns one.
            mStackTraceCatcher.detectBlock(targetThread, dispatchStartTime)?.let { setStackTrace(it) }
        }
        catchCount.incrementAndGet()
        stackCountdown.set(catchCount.get())
    }

    fun start() {
        // The compare-and-set turns repeated start calls into no-ops until stop clears started.
        if (started.compareAndSet(false, true)) {
            stopRequested.set(false)
            deadlineMillis.set(SystemClock.uptimeMillis())
            if (collectJob?.isActive == true) {
                collectJob?.cancel("Canceled then reStart")
            }
            ApmLogger.debug(TAG, "start()")
            collectJob = ApmScopes.global.launch(singleDispatcher) {
                if (stopRequested.get()) return@launch
                delay(mStackTraceCatcher.thresholdMillis)
                while (true) {
                    if (SystemClock.uptimeMillis() > deadlineMillis.get()) {
                        if (stackCountdown.decrementAndGet() <= 0) {
                            catchStack()
                        }
                    }
                    if (stopRequested.get()) break
                    delay(mStackTraceCatcher.thresholdMillis)
                }
            }
        }
    }

    fun stop() {
        started.set(false)
        collectJob?.cancel()
        stopRequested.set(true)
        catchCount.set(1)
        stackCountdown.set(1)
    }

    fun updateDeadline(timeStamps: Long) {
        // With timestamp 5000 and a 300 ms threshold the deadline becomes 5300. Resetting both
        // counters to 1 makes the first tick past that deadline sample at once.
        deadlineMillis.set(timeStamps + mStackTraceCatcher.thresholdMillis)
        catchCount.set(1)
        stackCountdown.set(1)
    }
}
