package com.dalveren.react_lib.core

import com.dalveren.apm.crash.monitor.config.CoreConfiguration

object ConfigChecker {
    /**
     * always enabled; the configuration is not inspected
     */
    @JvmStatic
    fun isEnabled(cb: ConfigSource?, config: CoreConfiguration): Boolean {
        // Both arguments are ignored, including a null cb.
        return true
    }
}
