/*
 * Callback for an uncaught throwable; Java callers must handle InterruptedException.
 */
package com.dalveren.react_lib.core

interface CrashHandler3 {
    @Throws(InterruptedException::class)
    fun handleUncaughtException(thread: Thread?, throwable: Throwable, abortMessage: String?)
}
