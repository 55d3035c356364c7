package com.dalveren.react_lib.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The two report rounds after start: the first soon after start, the second later. Each runs
 * the report actions registered for it, once.
 */
object ReportScheduler {
    private const val FIRST_DELAY_MS = 10_000L
    private const val SECOND_DELAY_MS = 60_000L

    private val first = Round(FIRST_DELAY_MS)
    private val second = Round(SECOND_DELAY_MS)

    fun first(): Round = first

    fun second(): Round = second

    class Round(private val delayMillis: Long) {
        private val actions = CopyOnWriteArrayList<() -> Unit>()
        private var job: Job? = null

        fun addAction(action: () -> Unit) {
            actions.add(action)
        }

        @Synchronized
        fun schedule() {
            if (job != null) return
            job = ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                delay(delayMillis)
                actions.forEach {
                    try {
                        it()
                    } catch (t: Throwable) {
                        ApmLogger.logErrorWithThrowable("ReportScheduler", t)
                    }
                }
            }
        }
    }
}
