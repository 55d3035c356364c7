package com.dalveren.apm.base.api.state

/**
 * How far APM has come: built, initialised, running collectors, or exited.
 */
enum class ApmRunningState {
    IDLE,
    INITIALIZING,
    INITIALIZED,
    RUNNING,
    EXITED
}
