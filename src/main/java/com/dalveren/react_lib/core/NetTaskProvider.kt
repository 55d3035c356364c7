package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.net.repeat.RepeatReporter

/** The network module's task "okhttp": the repeating batch reporter of the collected TCP records. */
class NetTaskProvider : ConfigProvider3 {
    override fun taskInfo() = TaskDescriptor("okhttp", DispatchType.IO)

    override fun config(): SuspendLogSink = object : SuspendAction(taskInfo()) {
        override suspend fun run() = RepeatReporter.tryRun()
    }
}
