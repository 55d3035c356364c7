/*
 * Keyed configuration for a module with an id and a name. Values are read with getValue. Changes
 * go through toBuilder, which copies the map into a builder, and build then makes a new
 * ModuleConfig.
 */
package com.dalveren.react_lib.core

class ModuleConfig(val id: String, val name: String, private val configMap: HashMap<String, Any?> = HashMap()){
    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    fun getValue(key: String) : Any? = configMap[key]
    
    fun toBuilder(): ModuleConfigBuilder {
        return ModuleConfigBuilder(id, name, configMap)
    }
    
    class ModuleConfigBuilder(private val id: String, private val name: String) {
        private val configMap: HashMap<String, Any?> = HashMap()
        
        constructor(id: String, name: String, configMap: HashMap<String, Any?>): this(id, name) {
            // putAll copies the entries into the builder's own map, so putEntry on the builder
            // leaves the source ModuleConfig's map unchanged.
            this.configMap.putAll(configMap)
        }
        
        fun build(): ModuleConfig {
            return ModuleConfig(id, name, configMap)
        }
        
        fun <T> putEntry(configWrapper: ConfigWrapper<T>): ModuleConfigBuilder {
            // Reusing a key replaces the earlier value.
            configMap[configWrapper.key] = configWrapper.config
            return this
        }
    }
}
