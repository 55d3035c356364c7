package com.dalveren.react_lib.core

import com.dalveren.apm.base.utils.SpUtils

/** The special config last received (ConfigResponseCallback keeps it as JSON). */
object SpecialConfigStore {
    fun getLocalConfig(): SpecialConfig? = SpUtils.preferences().getString("sp_key_special_config", null)
        ?.takeIf { it.isNotEmpty() }?.let { GsonProvider.getGson().fromJson(it, SpecialConfig::class.java) }
}
