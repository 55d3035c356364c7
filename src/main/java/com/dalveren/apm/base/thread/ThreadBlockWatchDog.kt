/*
 * Detects a stalled thread by round-tripping a ping. Each loop() call sends a ping through
 * pingJobDeliver when the app is in the foreground and enabled, waits blockThresholdMs, then
 * reports a block if the ping still has not run. A finished ping reports how long it took. The
 * caller must keep calling loop().
 */
package com.dalveren.apm.base.thread

import android.app.Activity
import android.os.SystemClock
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.react_lib.core.ActivityLifecycleListener
import com.dalveren.react_lib.core.threadStackText
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

class ThreadBlockWatchDog(
    private val pingJobDeliver: (Runnable) -> Unit,
) {
    var watchedThread: Thread? = null
    var blockCallback: ((startTime: Long, stackText: String?) -> Unit)? = null
    var durationCallback: ((startTime: Long, duration: Long) -> Unit)? = null

    private val pingState = AtomicInteger(PING_IDLE)

    @Volatile
    private var pingStartTime = -1L
    var blockThresholdMs = 2000L
    var enabled = true

    /**
     * Starts from the current lifecycle state, then the listener registered in init keeps it
     * updated.
     */
    private var inForeground: Boolean = LifecycleManager.hasStartedActivities()

    private val lifecycleCallback = object : ActivityLifecycleListener {
        override fun onForeground(activity: Activity) {
            inForeground = true
        }

        override fun onBackground(activity: Activity) {
            inForeground = false
        }
    }

    init {
        LifecycleManager.addLifecycleListener(lifecycleCallback)
    }

    // Posts a ping through the deliverer; if it has not run after the threshold, the thread counts as blocked.
    suspend fun loop() {
        if (inForeground && enabled) {
            // Only one ping is outstanding at a time; while it is stuck, later loops skip sending
            // and re-report the same start time.
            if (pingState.compareAndSet(PING_IDLE, PING_PENDING)) {
                val pingStartAt = SystemClock.uptimeMillis()
                pingStartTime = pingStartAt
                pingJobDeliver {
                    pingState.set(PING_IDLE)
                    val finishTime = SystemClock.uptimeMillis()
                    // A ping sent at 1000 that runs at 1350 reports a duration of 350.
                    durationCallback?.invoke(pingStartAt, finishTime - pingStartAt)
                }
            }
        }

        delay(blockThresholdMs)

        // This check runs even when disabled or in the background, so an earlier stuck ping is
        // still reported.
        if (pingState.get() != PING_IDLE) {
            blockCallback?.invoke(pingStartTime, dumpThreadStack())
        }
    }

    /**
     * Returns null when no watchedThread is set.
     */
    private fun dumpThreadStack(): String? {
        return watchedThread?.threadStackText()
    }

    companion object {
        private const val PING_PENDING = 0
        private const val PING_IDLE = 1
    }
}
