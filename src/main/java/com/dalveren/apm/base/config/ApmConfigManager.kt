/*
 * Decides where the APM configuration comes from and writes it into ApmContext. load takes one of
 * three paths: a preset given earlier through applyConfig, the config returned by a ConfigProxy,
 * or a disabled default. configMode records which path was used. The proxy is resolved lazily on
 * first use, either from the service loader or by registering the DEM proxy class with
 * DefaultConfigProxy as the fallback. applyConfig must run before load for the preset to be used.
 */
package com.dalveren.apm.base.config

import androidx.annotation.WorkerThread
import com.dalveren.android.spear.SpearServiceLoader
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmConfig2
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ConfigProxy
import com.dalveren.react_lib.core.DefaultConfigProxy
import com.dalveren.react_lib.core.SpearReflectHelper
import java.util.HashMap
import java.util.concurrent.Callable

object ApmConfigManager {
    private const val TAG = "ApmConfigManager"

    private const val DEM_PROXY_CLASS = "com.dalveren.apm.dem.reporter.config.DemConfigProxy"

    private const val PROXY = "proxy"
    private const val DEFAULT_MODE = "default"
    private const val PRESET = "preset"

    /**
     * Holds "default", "proxy" or "preset" and is overwritten by each load call.
     */
    var configMode = DEFAULT_MODE
    private val configProxy: ConfigProxy by LazyFactory.create {
        // This fallback factory is handed to the registration, and it is also called directly if
        // the service is still missing afterward.
        val noop = Callable<ConfigProxy> { DefaultConfigProxy() }

        // Use the registered proxy, otherwise register the DEM proxy and fall back to the noop one
        var proxy = SpearServiceLoader.getService(ConfigProxy::class.java)
        if (proxy != null) {
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("SpearExt", "[fetchSpear] $DEM_PROXY_CLASS is already registered")
            }
        } else {
            SpearReflectHelper.registerService(ConfigProxy::class.java, DEM_PROXY_CLASS, noop)
            proxy = SpearServiceLoader.getService(ConfigProxy::class.java)
            if (proxy != null) {
                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug("SpearExt", "[fetchSpear] register $DEM_PROXY_CLASS")
                }
            } else {
                ApmLogger.warn("SpearExt", "[fetchSpear] empty after register, return noop")
                proxy = noop.call()
            }
        }
        // proxy is non-null on every branch here, so the cast only narrows the type.
        proxy as ConfigProxy
    }

    /**
     * Set only by applyConfig and never reset, so once it is true every later load takes the
     * preset path.
     */
    private var presetLoaded: Boolean = false

    @WorkerThread
    fun load() {
        if (presetLoaded) {
            // Load preset config before load and then
            // the proxy will not be loaded again.
            ApmLogger.info(TAG, "[load] by preset")
            configMode = PRESET
            // In preset mode only active changes, and enabled keeps its previous value.
            ApmContext.active = ApmContext.config.enabled
            return
        }

        // A null config falls through to the default path, and isOpen is then ignored.
        val (isOpen, config) = configProxy.loadConfig()
        if (config != null) {
            ApmLogger.info(TAG, "[load] by proxy")
            configMode = PROXY
            ApmContext.config = config
            ApmContext.active = isOpen
            // Extended mode is on when forced, or when enabled with flag 0x4000 set
            ApmContext.enabled =
                config.forceEnabled || config.enabled && (0x4000L and config.enabledMask) > 0L
            return
        }

        ApmLogger.info(TAG, "[load] by default")
        configMode = DEFAULT_MODE
        ApmContext.config = ApmConfig2(false, 0L, HashMap())
        ApmContext.active = false
        ApmContext.enabled = false
    }

    /**
     * The config is stored immediately, but active is only derived from it on the next load.
     */
    fun applyConfig(config: ApmConfig2) {
        ApmContext.config = config
        presetLoaded = true
    }

    /**
     * This and notifyUserChange both read configProxy, so the first call to either may trigger
     * proxy resolution, including the DEM registration.
     */
    fun getProxyName(): String {
        return configProxy.getProxyName()
    }

    fun notifyUserChange(isUserChange: Boolean) {
        configProxy.onUserChange(isUserChange)
    }
}
