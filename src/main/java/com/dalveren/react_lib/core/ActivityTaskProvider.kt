package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType

/** The activity module works from lifecycle hooks and reports each page as it pauses; its task only marks "activity" as run. */
class ActivityTaskProvider : ConfigProvider3 {
    override fun taskInfo() = TaskDescriptor("activity", DispatchType.IO)

    override fun config(): SuspendLogSink = object : SuspendAction(taskInfo()) {}
}
