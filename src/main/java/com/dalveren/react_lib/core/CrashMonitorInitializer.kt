/*
 * Starts crash monitoring from FlagHolder2 flags when SdkVersions.isAtLeastIceCreamSandwich()
 * holds; otherwise run does nothing.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.crash.monitor.CrashMonitorManager
import com.dalveren.apm.crash.monitor.config.CoreConfiguration

class CrashMonitorInitializer(property: TaskDescriptor) : SuspendAction(property) {
    override suspend fun run() {
        if (SdkVersions.isAtLeastIceCreamSandwich()) {
            val configuration = CoreConfiguration().apply {
                // The mapping is not in order: secondFlag enables native crashes, firstFlag Java
                // crashes and thirdFlag ANRs.
                monitorNativeCrash = FlagHolder2.secondFlag
                monitorJavaCrash = FlagHolder2.firstFlag
                monitorAnr = FlagHolder2.thirdFlag
            }
            CrashMonitorManager.start(configuration)
        }
    }
}
