package com.dalveren.apm.base.thread

import com.dalveren.react_lib.core.ExpiryPolicy
import com.dalveren.react_lib.core.SuspendTask
import kotlinx.coroutines.delay

suspend fun <T : SuspendTask> T.runOrRepeat() {
    if (this !is ExpiryPolicy) {
        execute()
        return
    }
    // An invalid policy runs exactly once, like a plain task.
    if (!isValid()) {
        execute()
        return
    }
    // A valid but disabled policy waits one expiry period before its first run.
    if (!isEnabled()) {
        delay(getExpiryMillis())
    }
    execute()
    // Wait first, then stop as soon as the policy is no longer valid.
    while (true) {
        delay(getExpiryMillis())
        if (!isValid()) break
        execute()
    }
}
