package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType

/** The start-up module works from activity lifecycle hooks; its task only marks the "startup" feature as run. */
class StartupTaskFactory(private val startup: StartupCallbacks) : ConfigProvider3 {
    override fun taskInfo() = TaskDescriptor("startup", DispatchType.IO)

    override fun config(): SuspendLogSink = object : SuspendAction(taskInfo()) {}
}
