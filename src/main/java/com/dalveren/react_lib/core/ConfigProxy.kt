package com.dalveren.react_lib.core

/**
 * Where ApmConfigManager gets the APM config from: load it (with whether APM is open), save
 * it, and hear that the user changed.
 */
interface ConfigProxy {
    fun loadConfig(): Pair<Boolean, ApmConfig2?>
    fun onUserChange(isUserChange: Boolean)
    fun getProxyName(): String
    fun saveConfig(config: ApmConfig2)
}
