/*
 * Runs tasks on one shared background thread, at once or after a delay, so no two tasks overlap.
 */
package com.dalveren.react_lib.core

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object TaskScheduler2 {
    private val executor = Executors.newSingleThreadScheduledExecutor()

    /**
     * ts is the delay in milliseconds.
     */
    fun postDelayed(call: Runnable, ts: Long) {
        executor.schedule({
            try {
                call.run()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, ts, TimeUnit.MILLISECONDS)
    }

    fun post(call: Runnable) {
        executor.execute {
            try {
                call.run()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
