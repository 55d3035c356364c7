package com.dalveren.react_lib.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The process-wide scope APM work is launched in; one failing job does not cancel the others.
 */
object ApmScopes {
    val global: CoroutineScope = CoroutineScope(SupervisorJob())
}
