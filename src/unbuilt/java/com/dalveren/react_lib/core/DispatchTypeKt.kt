/*
 * Maps each DispatchType to an ApmDispatchers coroutine dispatcher. The when has no else branch,
 * so any added type must be mapped here before the code compiles.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import kotlinx.coroutines.CoroutineDispatcher

fun DispatchType.toDispatcher(): CoroutineDispatcher = when (this) {
    DispatchType.MAIN -> ApmDispatchers.mainScheduler
    // IDLE shares MAIN's scheduler.
    DispatchType.IDLE -> ApmDispatchers.mainScheduler
    DispatchType.COMPUTE -> ApmDispatchers.cpuDispatcher
    DispatchType.SINGLE -> ApmDispatchers.singleDispatcher
    DispatchType.IO -> ApmDispatchers.ioDispatcher
}
