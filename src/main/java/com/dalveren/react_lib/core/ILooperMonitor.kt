package com.dalveren.react_lib.core

import android.os.Looper

/**
 * Records the messages a looper runs and hands them out on request.
 */
interface ILooperMonitor {

    fun addLooper(
        looper: Looper,
        stacktraceCatcher: BlockDetector? = null,
        multiStackTracer: Boolean = false
    )

    fun removeLooper(looper: Looper)

    /**
     * Records at or before [deadline] (uptime ms), limited to about [rangeMs] of run time when
     * given; pending and slow ("fat") messages only when asked for.
     */
    suspend fun fetch(
        looper: Looper,
        fetchPending: Boolean = false,
        fetchFat: Boolean = false,
        deadline: Long = Long.MAX_VALUE,
        rangeMs: Long? = null,
        skipLatestMsg: Boolean = false
    ): LooperRunningInfo?
}
