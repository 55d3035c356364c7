package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.AdapterCore
import kotlin.Unit
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Throwable other than cancellation is logged and turned into code -1; cancellation is rethrown.
 */
suspend fun safeApiCall(apiCall: suspend () -> ApiResult<Unit>): ApiResult<Unit> {
    try {
        return apiCall()
    }
    catch(e: CancellationException) {
        throw e
    }
    catch(e: Throwable) {
        AdapterCore.getLogHandler().e("VirtualCallSession", "$e")
    }
    return ApiResult(-1, Unit)
}
