package com.dalveren.react_lib.core

open class LockUtils : BaseLockUtils() {

    companion object {

        /** Runs [block] while holding the monitor of [lock] and returns its result. */
        @jr4
        @JvmStatic
        inline fun <R> withLock(lock: Any, block: () -> R): R = synchronized(lock) {
            // The monitor is released even if block throws or returns non-locally.
            block()
        }
    }
}
