/*
 * Contract for a config source: cache loading and storing are marked for worker threads, while
 * state and remote fetching may be called from any thread. loadFromCache pairs an enable flag with
 * the config, which may be null.
 */
package com.dalveren.apm.base.config

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import com.dalveren.android.spear.SpearService
import com.dalveren.react_lib.core.ApmConfig

@SpearService
interface IConfigProxy {

    @AnyThread
    fun currentState(): String

    @WorkerThread
    fun loadFromCache(): Pair<Boolean, ApmConfig?>

    @WorkerThread
    fun storeToCache(config: ApmConfig)

    @AnyThread
    fun fetchFromRemote(isUserChange: Boolean)
}
