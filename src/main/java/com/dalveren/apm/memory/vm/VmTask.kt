/*
 * Reads the process virtual memory size on each execute and reports it as a VmInfo carrying both
 * the raw byte total and the scaled figure from vmSizeInGb. Its expiry interval is read lazily
 * from the "resource" report config. isEnabled and isValid delegate to ExpiryPolicy rather than
 * SuspendAction.
 */
package com.dalveren.apm.memory.vm

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.task.report
import com.dalveren.react_lib.core.ExpiryPolicy
import kotlin.Lazy as LazyValue
import com.dalveren.react_lib.core.SuspendAction
import com.dalveren.react_lib.core.TaskDescriptor
import com.dalveren.react_lib.core.VmApi
import com.dalveren.react_lib.core.VmInfo

internal class VmTask(property: TaskDescriptor, val vmApi: VmApi) : SuspendAction(property), ExpiryPolicy {
    /**
     * Falls back to 300 when the config is missing or its interval is negative, then multiplies by
     * 1000 for milliseconds, e.g. 300 becomes 300000.
     */
    private val interval: LazyValue<Long> = LazyFactory.create {
        val config = ApmContext.config.reportConfigs["resource"]
        var interval = config?.parsedRepeatInterval ?: -1L
        if (interval < 0L) {
            interval = 300L
        }
        interval * 1000L
    }

    override suspend fun execute() {
        val reader = VmReader
        val vmSize = reader.readVmSize()
        val vmSizeInGb = reader.vmSizeInGb(vmSize)
        val info = VmInfo().apply {
            this.vmSize = vmSize
            this.vmSizeInGb = vmSizeInGb
        }
        info.report()
    }

    override fun isEnabled(): Boolean {
        // super<ExpiryPolicy> picks that interface's implementation, since both supertypes supply
        // one.
        return super<ExpiryPolicy>.isEnabled()
    }

    override fun isValid(): Boolean {
        return super<ExpiryPolicy>.isValid()
    }

    override fun getExpiryMillis(): Long {
        return getInterval()
    }

    private fun getInterval(): Long {
        return interval.value
    }
}
