package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.memory.ceiling.MemoryCeilingTask

/** The memory ceiling module's task: checks heap use against the ceiling, named "memory_ceiling" as its flag. */
class MemoryCeilingTaskFactory(private val ceilingApi: ObserverProvider) : ConfigProvider3 {
    override fun taskInfo() = TaskDescriptor("memory_ceiling", DispatchType.IO)

    override fun config(): SuspendLogSink = MemoryCeilingTask(taskInfo(), ceilingApi)
}
