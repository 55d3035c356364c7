package com.dalveren.react_lib.core

import android.os.SystemClock
import com.dalveren.apm.core.workflow.ApmRunningEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Timeline of the workflow steps (event and uptime); each step also moves the running state.
 */
object ApmWorkflow {
    val timeline = CopyOnWriteArrayList<Pair<ApmRunningEvent, Long>>()

    fun record(event: ApmRunningEvent) {
        timeline.add(event to SystemClock.uptimeMillis())
        RunningStateNotifier.dispatch(event)
    }
}
