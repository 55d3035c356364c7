/*
 * Fallback config proxy that reads and writes the local ConfigStore, reports a fixed state name,
 * and leaves remote fetching empty.
 */
package com.dalveren.apm.base.config

import com.dalveren.android.spear.SpearNoop
import com.dalveren.react_lib.core.ApmConfig
import com.dalveren.react_lib.core.ConfigStore

@SpearNoop
class DefaultConfigProxy : IConfigProxy {

    /**
     * Marks the loaded config as current even when it is null; enabled is true only if a config
     * exists and reports itself enabled.
     */
    override fun loadFromCache(): Pair<Boolean, ApmConfig?> {
        val ins = ConfigStore
        val config = ins.load()
        ins.setCurrent(config)
        return Pair(config?.isEnabled() ?: false, config)
    }

    override fun storeToCache(config: ApmConfig) {
        ConfigStore.save(config)
    }

    override fun currentState(): String {
        return "DefaultConfigProxy"
    }

    override fun fetchFromRemote(isUserChange: Boolean) {
        // default do nothing
    }
}
