package com.dalveren.react_lib.core

import com.dalveren.apm.base.utils.SpUtils

/** The user config last received (ConfigResponseCallback keeps it as JSON). */
object UserConfigStore {
    fun getLocalConfig(): UserConfig? = SpUtils.preferences().getString("sp_key_config", null)
        ?.takeIf { it.isNotEmpty() }?.let { GsonProvider.getGson().fromJson(it, UserConfig::class.java) }
}
