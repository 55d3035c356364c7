/*
 * Holds one fixed descriptor named react with SINGLE dispatch, and builds a new ReactTask from it
 * on each config call.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.react.ReactTask

class ReactTaskProvider : ConfigProvider3 {
    private val config = TaskDescriptor("react", DispatchType.SINGLE)

    override fun taskInfo(): TaskDescriptor {
        return config
    }

    override fun config(): SuspendLogSink {
        return ReactTask(taskInfo())
    }
}
