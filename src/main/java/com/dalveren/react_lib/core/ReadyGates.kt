package com.dalveren.react_lib.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Gates APM work waits on: the config gate opens once the config is loaded, the task gate once
 * the collectors' tasks are dispatched.
 */
object ReadyGates {
    private val config = CompletableDeferred<Unit>()
    private val task = CompletableDeferred<Unit>()

    fun configGate(): Deferred<Unit> = config

    fun taskGate(): Deferred<Unit> = task

    fun openConfigGate() {
        config.complete(Unit)
    }

    fun openTaskGate() {
        task.complete(Unit)
    }
}
