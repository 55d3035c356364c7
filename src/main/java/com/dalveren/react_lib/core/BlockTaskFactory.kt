package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.block.BlockTask

/** The block module's task: the main-thread watchdog, named "block" as its config and flag. */
class BlockTaskFactory(private val blockApi: ObserverProvider2) : ConfigProvider3 {
    override fun taskInfo() = TaskDescriptor("block", DispatchType.IO)

    override fun config(): SuspendLogSink = BlockTask(taskInfo(), blockApi)
}
