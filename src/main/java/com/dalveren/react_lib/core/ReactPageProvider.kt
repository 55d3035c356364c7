/*
 * Exposes one "react-page" descriptor on DispatchType.MAIN, and every config() call wraps it in a
 * new PollingSetting.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType

class ReactPageProvider : ConfigProvider3 {
    private val info: TaskDescriptor = TaskDescriptor("react-page", DispatchType.MAIN)

    override fun taskInfo() = info

    override fun config(): SuspendLogSink = PollingSetting(info)
}
