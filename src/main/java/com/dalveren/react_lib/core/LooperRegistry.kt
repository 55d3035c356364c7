package com.dalveren.react_lib.core

import android.os.Looper
import com.dalveren.apm.looper.LooperMonitor

/**
 * Finds a monitored looper by its thread id (written from its caller, the looper screen); the main looper when that
 * thread's looper is not monitored.
 */
object LooperRegistry {
    fun findLooper(threadId: Long): Looper = LooperMonitor.loopers[threadId] ?: Looper.getMainLooper()
}
