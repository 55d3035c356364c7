package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.AdapterCore
import kotlin.Unit

/**
 * Any Throwable is logged and turned into code -1, so callers never see an exception.
 */
suspend fun safeApiCall(apiCall: suspend () -> ApiResult<Unit>): ApiResult<Unit> {
    try {
        return apiCall()
    }
    catch(e: Throwable) {
        AdapterCore.getLogHandler().e("VirtualCallSession", "$e")
    }
    return ApiResult(-1, Unit)
}
