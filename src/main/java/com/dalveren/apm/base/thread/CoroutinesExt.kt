/*
 * Runs a Runnable on this dispatcher after a delay or right away, launched in GlobalScope; the
 * returned Job can cancel it.
 */
package com.dalveren.apm.base.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineDispatcher.delay(delayMs: Long, runnable: Runnable): Job =
    GlobalScope.launch(this) {
        delay(delayMs)
        runnable.run()
    }

fun CoroutineDispatcher.post(runnable: Runnable): Job = delay(0, runnable)
