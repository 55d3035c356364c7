package com.dalveren.react_lib.core

import com.dalveren.apm.base.ApmContext
import kotlinx.coroutines.Deferred

/** Where DEM sends to: the config endpoint on the APM host (ApmParams.hostName); ready once APM has loaded its config. */
object DemReportEnv {
    fun getReadySignal(): Deferred<Unit> = ReadyGates.configGate()

    fun getConfigUrl(): String = ApmContext.params.hostName + "/dem/v1/config"
}
