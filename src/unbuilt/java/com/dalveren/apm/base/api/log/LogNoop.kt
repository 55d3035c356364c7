/*
 * Inert LogApi: init, flush, close and upload calls do nothing, and both getters build new no-op
 * objects.
 */
package com.dalveren.apm.base.api.log

import com.dalveren.android.spear.SpearNoop
import com.dalveren.react_lib.core.LogParams
import com.dalveren.react_lib.core.LogPushData
import com.dalveren.react_lib.core.Logger

@SpearNoop
class LogNoop: LogApi {
    /**
     * Builds a new NoopLogger on each call, so callers do not share one instance.
     */
    override fun logger(): Logger = NoopLogger()

    override fun params(): LogParams = NoopLogParams()

    override fun appenderClose() {}

    override fun appenderFlush() {}

    override fun doInit() {}

    /**
     * Defers to LogApi's default setParams instead of dropping the argument, so whatever that
     * default does still runs.
     */
    override fun setParams(params: LogParams) {
        super.setParams(params)
    }

    override fun uploadLogByPush(pushData: LogPushData) {}

    override fun uploadLogByUser(level: LogLevel, startTimeInMills: Long, endTimeInMills: Long) {}
}
