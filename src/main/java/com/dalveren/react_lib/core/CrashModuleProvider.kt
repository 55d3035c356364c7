package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType

/** The crash module's task "crash": starts crash/ANR monitoring (CrashMonitorInitializer). */
class CrashModuleProvider : ConfigProvider3 {
    override fun taskInfo() = TaskDescriptor("crash", DispatchType.IO)

    override fun config(): SuspendLogSink = CrashMonitorInitializer(taskInfo())
}
