package com.dalveren.apm.core.workflow

import com.dalveren.apm.base.api.state.ApmRunningState

/**
 * Steps of the APM workflow, each with the running state it leads to.
 */
enum class ApmRunningEvent(val state: ApmRunningState) {
    INIT_START(ApmRunningState.INITIALIZING),
    INIT_FINISH(ApmRunningState.INITIALIZED),
    RUN(ApmRunningState.RUNNING),
    EXIT(ApmRunningState.EXITED)
}
