@file:JvmName("DispatchTypeExt")

package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import kotlinx.coroutines.CoroutineDispatcher

fun DispatchType.toDispatcher(): CoroutineDispatcher = when (this) {
    DispatchType.MAIN, DispatchType.IDLE -> ApmDispatchers.mainScheduler
    DispatchType.IO -> ApmDispatchers.ioDispatcher
    DispatchType.COMPUTE -> ApmDispatchers.cpuDispatcher
    DispatchType.SINGLE -> ApmDispatchers.singleDispatcher
}
