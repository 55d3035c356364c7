package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.react.ReactTask

class ReactTaskProvider : ConfigProvider3 {
    /**
     * One config instance is shared, but getConfig builds a new ReactTask on every call.
     */
    private val config = ApmModuleInfo("react", DispatchType.SINGLE)

    override fun getRequestInfo(): ApmModuleInfo {
        return config
    }

    override fun getConfig(): SuspendLogSink {
        return ReactTask(getRequestInfo())
    }
}
