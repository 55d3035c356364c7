/*
 * Represents one cache directory whose path is looked up once from pathProvider by key and
 * persist. Clean and compact work is handed to cleanStrategy on the global IO scope. Automatic
 * cleaning runs only when the strategy's trigger type matches the event: OBSERVE through a file
 * observer registered at construction, FETCH through onFetch. The suspending clean() runs the
 * strategy with no trigger check.
 */
package com.dalveren.apm.filecache.service

import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.common.CacheFileObserver
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.CacheDirectory
import com.dalveren.react_lib.core.CleanStrategy
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.KeyValueStore6
import java.io.File

data class CacheDir(
    val key: String,
    val persist: Boolean,
    val pathProvider: KeyValueStore6,
    val cleanStrategy: CleanStrategy
) : CacheDirectory {

    /**
     * Resolved once during construction, so every method works on this same path.
     */
    private val path: String = pathProvider.getValue(key, persist)

    override fun getPathString(): String = path

    override fun toFile(): File = File(path)

    /**
     * Set only when the trigger type is OBSERVE; onExit clears it.
     */
    private var fileObserver: CacheFileObserver? = null

    private fun clean(triggerType: TriggerType) {
        // This check is shared by the observer callback and onFetch, so a strategy with another
        // trigger type ignores both events.
        if (cleanStrategy.getTriggerType() == triggerType) {
            ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                cleanStrategy.clean(path, persist)
            }
        }
    }

    /**
     * Every creation event in the directory launches a clean; the event's mask and path arguments
     * are ignored.
     */
    private suspend fun initObserver() {
        if (cleanStrategy.getTriggerType() != TriggerType.OBSERVE) return
        // 256 is the FileObserver CREATE event mask
        fileObserver = CacheFileObserver(File(path), 256).register { _: Int, _: String? ->
            ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                clean(TriggerType.OBSERVE)
            }
        }
    }

    fun compact() {
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            cleanStrategy.compact(path, persist)
        }
    }

    suspend fun clean() {
        cleanStrategy.clean(path, persist)
    }

    /**
     * Unregisters the observer so that new files stop triggering cleans.
     */
    fun onExit() {
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            fileObserver?.clearRegister()
            fileObserver = null
        }
    }

    fun onFetch() {
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            clean(TriggerType.FETCH)
        }
    }

    /**
     * Declared after path and fileObserver, so their initializers have already run when the
     * observer setup launches.
     */
    init {
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            initObserver()
        }
    }
}
