/*
 * Returns the first provider whose isDumpEnabled() is true, checking StripHeapDumper, then
 * ForkJvmHeapDumper, then FallbackTrackerProvider, and stopping at the first match; returns null
 * if none is enabled.
 */
package com.dalveren.react_lib.core

object ProviderSelector {

    fun getAvailableProvider(): CrashDumper? {
        return when {
            StripHeapDumper.isDumpEnabled() -> {
                StripHeapDumper
            }
            ForkJvmHeapDumper.isDumpEnabled() -> {
                ForkJvmHeapDumper
            }
            FallbackTrackerProvider.isDumpEnabled() -> {
                FallbackTrackerProvider
            }
            else -> {
                null
            }
        }
    }

}
