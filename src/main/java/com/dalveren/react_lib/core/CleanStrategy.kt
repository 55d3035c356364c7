package com.dalveren.react_lib.core

import com.dalveren.apm.filecache.service.clean.TriggerType

/**
 * How a cache folder is trimmed and when (its trigger). Each step does nothing unless a strategy
 * overrides it.
 */
abstract class CleanStrategy(private val triggerType: TriggerType) {
    fun getTriggerType(): TriggerType = triggerType

    open suspend fun clean(path: String, persist: Boolean) {}

    open suspend fun compact(path: String, persist: Boolean) {}

    open suspend fun onExit(path: String, persist: Boolean) {}

    open suspend fun onFetch(path: String, persist: Boolean) {}
}
