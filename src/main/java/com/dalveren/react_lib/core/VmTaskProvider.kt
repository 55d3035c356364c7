package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.memory.vm.VmTask

/** The VM module's task: reads the process's virtual address space size, named "vm" as its flag. */
class VmTaskProvider(private val vmApi: VmApi) : ConfigProvider3 {
    override fun taskInfo() = TaskDescriptor("vm", DispatchType.IO)

    override fun config(): SuspendLogSink = VmTask(taskInfo(), vmApi)
}
