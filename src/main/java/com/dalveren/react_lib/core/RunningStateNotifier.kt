package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.state.ApmRunningState
import com.dalveren.apm.core.workflow.ApmRunningEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds APM's running state and tells registered listeners each new state.
 */
object RunningStateNotifier {
    @Volatile
    private var state = ApmRunningState.IDLE
    private val listeners = CopyOnWriteArrayList<(ApmRunningState) -> Unit>()

    fun state(): ApmRunningState = state

    fun register(listener: (ApmRunningState) -> Unit) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: (ApmRunningState) -> Unit) {
        listeners.remove(listener)
    }

    fun dispatch(event: ApmRunningEvent) {
        state = event.state
        listeners.forEach { it(event.state) }
    }
}
