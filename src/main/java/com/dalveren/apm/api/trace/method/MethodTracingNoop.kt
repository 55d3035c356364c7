/*
 * Inert MethodTracingApi: every setter and the flush do nothing, and the getters return fixed
 * constants.
 */
package com.dalveren.apm.api.trace.method

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class MethodTracingNoop : MethodTracingApi {
    override val traceFilePath: String
        get() = ""
    override val traceStartTime: Long
        get() = 0

    override fun setDomainId(domainIds: Array<Int?>?) {}

    override fun setEnabled(enabled: Boolean) {}

    /**
     * Reports sampling as off even after setEnabled(true), because that call stores nothing.
     */
    override fun enabled(): Boolean = false

    override fun storeCurrentRecords() {}
}
