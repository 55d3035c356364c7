/*
 * Looks up a service from SpearServiceLoader, registers it by class name on the first miss, and
 * falls back to a noop instance.
 */
package com.dalveren.react_lib.core

import com.dalveren.android.spear.SpearServiceLoader
import com.dalveren.apm.base.log.ApmLogState
import java.util.concurrent.Callable

private const val SPEAR_TAG = "SpearExt"

inline fun <reified T : Any> getDefaultSpear(): T? {
    return SpearServiceLoader.getService(T::class.java)
}

@Throws(Exception::class)
fun <T : Any> fetchSpear(
    serviceInterface: Class<T>,
    clzName: String, noopFactory: Callable<out T>
): T {
    var spearService = SpearServiceLoader.getService(serviceInterface)
    if (spearService != null) {
        // The level check skips building the log string when debug output is off.
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(SPEAR_TAG, "[fetchSpear] $clzName is already registered")
        }
        return spearService
    }

    // Registers the class named by clzName for the interface, passing the noop factory along.
    SpearReflectHelper.registerService(serviceInterface, clzName, noopFactory)

    spearService = SpearServiceLoader.getService(serviceInterface)
    if (spearService != null) {
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(SPEAR_TAG, "[fetchSpear] register $clzName")
        }
        return spearService
    }
    ApmLogger.warn(SPEAR_TAG, "[fetchSpear] empty after register, return noop")
    // This noop is not registered, so the loader stays empty and each later call retries
    // registration and logs this warning again.
    return noopFactory.call()
}
