/*
 * Immediately logs an INFO report that the user killed the app, including the cached session id.
 * It returns null when the service locator yields no LogReportingUtils.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.ServiceLocator

suspend fun sendUserAbnormalExitEvent(sessionId: String): ApiResult<Unit>? {
    return ServiceLocator.getService(LogReportingUtils::class.java)?.run {
        logImmediate("INFO", "User killed app manually. Cached sessionId : $sessionId")
    }
}
