/*
 * Runs tasks on one shared background thread, either at once or after a delay in milliseconds, so
 * tasks never overlap. Each task's exceptions are printed and swallowed, so a failing task does
 * not stop later ones.
 */
package com.dalveren.react_lib.core

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object Scheduler2 {
    private val executor = Executors.newSingleThreadScheduledExecutor()

    fun scheduleDelayed(call: Runnable, ts: Long) {
        executor.schedule(Runnable {
            try {
                call.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ts, TimeUnit.MILLISECONDS)
    }

    fun post(call: Runnable) {
        executor.execute {
            try {
                call.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
