/*
 * Suspendable action that calls ActivityWatcher.registerLifecycle, then FragmentTracker.register,
 * and returns Unit.
 */
package com.dalveren.react_lib.core

class SuspendInitAction(property: TaskDescriptor) : SuspendAction(property) {
    override suspend fun execute(): Any? {
        ActivityWatcher.registerLifecycle()
        FragmentTracker.register()
        return Unit
    }
}
