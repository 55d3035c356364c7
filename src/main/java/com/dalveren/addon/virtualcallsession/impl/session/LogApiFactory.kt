/*
 * Returns the ReportLogApi given at construction on every call; nothing new is created.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.react_lib.core.ReportLogApi

internal class LogApiFactory(private val thisApply: ReportLogApi) : () -> ReportLogApi {
    override fun invoke(): ReportLogApi {
        return thisApply
    }
}
