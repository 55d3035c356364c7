package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType

class ReactPageProvider : CeilingTaskProvider {
    /**
     * This task is dispatched on the main dispatch type under the name "react-page".
     */
    override val info: TaskDescriptor = TaskDescriptor("react-page", DispatchType.MAIN)

    override fun getConfig(): CeilingTask = PollingSetting(info)
}
