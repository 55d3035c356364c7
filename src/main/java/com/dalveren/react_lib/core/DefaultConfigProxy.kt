/*
 * Implements ConfigProxy by delegating loading and saving to ConfigStore, and ignores user
 * changes.
 */
package com.dalveren.react_lib.core

@LibraryMarker2
class DefaultConfigProxy: ConfigProxy {

    override fun loadConfig(): Pair<Boolean, ApmConfig2?> {
        val config = ConfigStore.loadConfig()
        ConfigStore.store(config)
        // A missing config is still passed to store, then reported as Pair(false, null).
        return Pair(config?.enabled ?: false, config)
    }

    override fun onUserChange(isUserChange: Boolean) {

    }

    override fun getProxyName(): String {
        return "DefaultConfigProxy"
    }

    override fun saveConfig(config: ApmConfig2) {
        ConfigStore.save(config)
    }
}
