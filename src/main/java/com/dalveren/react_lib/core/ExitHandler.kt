package com.dalveren.react_lib.core

import com.dalveren.apm.core.workflow.ApmSpearCollector

/**
 * Hands on what APM holds when the app exits: the log appender's buffer and the React
 * monitor's locally kept data.
 */
object ExitHandler {
    fun handle() {
        ApmSpearCollector.log.flush()
        ApmSpearCollector.react.forceLocalReport()
    }
}
