/*
 * Resets the shared session state after any thrown failure: status "0", empty sessionId, and no
 * polling job.
 */
package com.dalveren.addon.virtualcallsession.impl.session

internal object CoroutineScopeExceptionHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // 重置
        SessionStateManager.status = "0"
        SessionStateManager.sessionId = ""
        SessionStateManager.pollingJob = null
    }
}
