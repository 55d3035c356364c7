/*
 * Samples UI and JS frame rates from a ReactFpsCallback and reports each pair to the registered
 * listeners. start resets and starts the callback, then schedules a task on the IO dispatcher. On
 * each run the task reports the rates, resets the counters and schedules itself again after
 * intervalMs. After stop, the next run clears its scheduled mark and ends.
 */
package com.dalveren.react_lib.core

import com.facebook.react.bridge.ReactContext
import com.dalveren.apm.base.thread.delay
import com.dalveren.apm.base.thread.post
import com.dalveren.apm.react.fps.ReactFpsCallback
import java.util.concurrent.CopyOnWriteArraySet

class FpsMonitor(rnContext: ReactContext) {
    private val fpsCallback = ReactFpsCallback(rnContext)

    private inner class FpsRunnable : Runnable {
        private var stopped = false
        private var scheduled = false

        fun start() {
            synchronized(this) {
                stopped = false
                // If a run is still queued, clearing stopped is enough to keep that run looping,
                // so calling stop and then start never queues a second loop.
                if (scheduled) {
                    return
                }
                scheduled = true
            }
            post(ApmDispatchers.ioDispatcher, this)
        }

        fun stop() {
            synchronized(this) {
                stopped = true
            }
        }

        override fun run() {
            synchronized(this) {
                if (stopped) {
                    scheduled = false
                    return
                }
            }
            listeners.forEach { it(fpsCallback.fps, fpsCallback.jsFps) }
            fpsCallback.reset()
            ApmDispatchers.ioDispatcher.delay(intervalMs, this)
        }
    }

    private val runnable = FpsRunnable()
    private val listeners = CopyOnWriteArraySet<(uiFps: Double, jsFps: Double) -> Unit>()
    /**
     * It is read on each reschedule, so a change takes effect after the next report.
     */
    var intervalMs = 500L

    fun addListener(block: (uiFps: Double, jsFps: Double) -> Unit) {
        listeners.add(block)
    }

    fun removeListener(block: (uiFps: Double, jsFps: Double) -> Unit) {
        listeners.remove(block)
    }

    fun start() {
        fpsCallback.reset()
        fpsCallback.start()
        runnable.start()
    }

    fun stop() {
        fpsCallback.stop()
        runnable.stop()
    }
}
