package com.dalveren.react_lib.core

import com.dalveren.apm.base.utils.SpUtils
import com.google.gson.Gson

/**
 * The APM config kept between runs (as JSON in SpUtils) and the one in use now.
 * (The unbuilt ConfigStore.java, a page-entry store of the web cache, is another thing under
 * the same name.)
 */
object ConfigStore {
    private const val KEY = "apm_config"

    @Volatile
    var current: ApmConfig2? = null
        private set

    fun loadConfig(): ApmConfig2? {
        val json = SpUtils.preferences().getString(KEY, null) ?: return null
        return try {
            Gson().fromJson(json, ApmConfig2::class.java)
        } catch (e: Exception) {
            ApmLogger.logErrorWithThrowable("ConfigStore", e)
            null
        }
    }

    fun store(config: ApmConfig2?) {
        current = config
    }

    fun save(config: ApmConfig2) {
        SpUtils.preferences().putString(KEY, Gson().toJson(config)).apply()
        current = config
    }
}
