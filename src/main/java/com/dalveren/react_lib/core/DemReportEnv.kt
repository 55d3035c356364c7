package com.dalveren.react_lib.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Where DEM sends to: set up once with the DEM server's base URL, which opens the signal the config fetch waits for. */
object DemReportEnv {
    private val ready = CompletableDeferred<Unit>()

    @Volatile
    private var configUrl = ""

    fun setup(baseUrl: String) {
        configUrl = baseUrl.trimEnd('/') + "/dem/v1/config"
        ready.complete(Unit)
    }

    fun getReadySignal(): Deferred<Unit> = ready

    fun getConfigUrl(): String = configUrl
}
