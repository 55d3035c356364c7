/*
 * Supplies the memory ceiling task: a single descriptor, named memory_ceiling and dispatched on
 * IO, is built once per module, and getConfig wraps it with ceilingApi in a new MemoryCeilingTask
 * on every call.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.memory.ceiling.MemoryCeilingTask

class MemoryCeilingModule internal constructor(val ceilingApi: CeilingApi) :
    CeilingTaskProvider {
    private val taskDescriptor = TaskDescriptor("memory_ceiling", DispatchType.IO)
    override fun getRequestInfo(): TaskDescriptor {
        return taskDescriptor
    }

    override fun getConfig(): CeilingTask {
        return MemoryCeilingTask(
            getRequestInfo(),
            ceilingApi
        )
    }
}
