package com.dalveren.react_lib.core

import kotlinx.coroutines.delay

/** Base of the APM module tasks: prepare runs beforeRun; each run waits delayMillis, then run and stopWatchDog. */
abstract class SuspendAction(val property: TaskDescriptor) : SuspendLogSink {
    override fun getRequestInfo(): TaskDescriptor = property

    open suspend fun beforeRun() {}

    open suspend fun run() {}

    open suspend fun stopWatchDog() {}

    open fun delayMillis(): Long = 0L

    override suspend fun prepare() = beforeRun()

    override suspend fun execute() {
        delay(delayMillis())
        run()
        stopWatchDog()
    }
}
