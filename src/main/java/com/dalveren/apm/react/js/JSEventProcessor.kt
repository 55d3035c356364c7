/*
 * Routes events sent from the JS side to suspend handlers keyed by event name. onJSEvent finds the
 * handler and parses the JSON parameter into the type that NativeEventType declares. It then
 * launches the handler under a shared mutex on the io dispatcher. sdk_init_done moves
 * monitor.readyState from 0 to 1 and rn_init_done moves it from 1 to 2, so rn_init_done acts only
 * after a valid sdk_init_done. Each handler changes the monitor only while
 * ReactMonitorManager.enabled is false.
 */
package com.dalveren.apm.react.js

import com.dalveren.apm.base.api.react.ReportScene
import com.dalveren.apm.react.ReactModule
import com.dalveren.apm.react.ReactMonitor
import com.dalveren.apm.react.ReactMonitorManager
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.JSProjectInfo
import com.dalveren.react_lib.core.NtpSyncConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One lock shared by every monitor, so handlers never overlap, even across different monitors.
 */
private val eventMutex = Mutex()

/**
 * Keys are enum names, so NativeEventType.valueOf in onJSEvent cannot throw for any key found
 * here.
 */
private val processors = mapOf(
    NativeEventType.sdk_init_done.name to ::onSDKInitialized,
    NativeEventType.config.name to ::onConfig,
    NativeEventType.rn_init_done.name to ::onRNPluginInitialized
)

private suspend fun onRNPluginInitialized(monitor: ReactMonitor, param: Any?) {
    // A null param or any other string is ignored without a log.
    if (param is String && param == "@mdap/rn-performance-plugin") {
        // readyState: 0 = nothing received, 1 = sdk_init_done received, 2 = rn_init_done received
        if (monitor.readyState.compareAndSet(1, 2)) {
            // Flushing and emitting run only on the single 1 to 2 transition, so at most once per
            // monitor.
            if (!ReactMonitorManager.enabled.get()) {
                monitor.flushPerformanceData()
                if (ReactModule.isEnabled()) {
                    monitor.emitPreviousAbnormalInfo(reportScene = ReportScene.JS)
                }
            }
        } else when (monitor.readyState.get()) {
            0 -> ApmLogger.warn("ReactMonitor", "please make sure sdk_init_done before rn_init_done.")
            2 -> ApmLogger.warn("ReactMonitor", "rn_init_done has already been executed.")
        }
    }
}

private suspend fun onSDKInitialized(monitor: ReactMonitor, param: Any?) {
   val projectInfo = when (param) {
        is JSProjectInfo -> param
        else -> null
    }

    // A rejected param leaves readyState at 0, so a later rn_init_done logs the ordering warning.
    if (projectInfo == null || projectInfo.projectId.isNullOrBlank() || projectInfo.appKey.isNullOrBlank() || projectInfo.version.isNullOrBlank()) {
        ApmLogger.warn("ReactMonitor", "Incorrect parameter at sdk_init_done: $param")
        return
    }

    // Only the first valid call stores jsProjectInfo; repeats are logged and change nothing.
    if (monitor.readyState.compareAndSet(0, 1)) {
        if (!ReactMonitorManager.enabled.get()) {
            monitor.jsProjectInfo = projectInfo
        }
    } else {
        ApmLogger.warn("ReactMonitor", "sdk_init_done has already been executed.")
    }
}

private suspend  fun onConfig(monitor: ReactMonitor, param: Any?) {
  try {
      val config = when (param) {
          is NtpSyncConfig -> param
          else -> null
      }

      if (config == null || config.configs.isEmpty()) {
          ApmLogger.warn("ReactMonitor", "Incorrect parameter at config: $param")
          return
      }
      // Takes the first config named "mdap-rn-sdk", then the "rn_block" entry of its snapshot
      // params; any missing link ends the chain silently.
      config.configs.firstOrNull { it.name == "mdap-rn-sdk" }?.value?.snapshot?.let { snapshot ->
          snapshot.params.filterKeys { it == "rn_block" }.entries.firstOrNull()?.let {
              val lastBlockId = it.value.threshold.toLong()
              if (!ReactMonitorManager.enabled.get()) {
                  // A zero or negative threshold is not applied, so the monitor keeps its current
                  // block threshold.
                  if (lastBlockId > 0L) {
                      monitor.setBlockThreshold(lastBlockId)
                  }
              }
          } != null
      }
    } catch (e: Exception) {
      // An exception while walking the parsed config is logged here instead of escaping the
      // coroutine.
      ApmLogger.error("ReactMonitor", "Incorrect parameter at config: $param")
    }
}

fun onJSEvent(monitor: ReactMonitor, eventType: String, paramJson: String?) {
    ApmLogger.debug("ReactMonitor", "onevent:$eventType param:$paramJson")
    processors[eventType]?.let {
        val paramType = NativeEventType.valueOf(eventType).paramType
        // rn_init_done declares Unit, so the handler gets the raw string, such as the plugin name,
        // unparsed.
        val parsedParam = if (paramType == Unit::class.java) {
            paramJson
        } else {
            // The handler still runs with null and logs its own parameter warning.
            if (paramJson == null) {
                ApmLogger.error("ReactMonitor", "error param with event $eventType")
                null
            } else {
                // Malformed JSON makes Gson throw here on the caller's thread, before anything is
                // launched.
                GsonUtil.GSON.fromJson<Any>(paramJson, paramType)
            }
        }
        // Handlers run asynchronously on the io dispatcher, one at a time in arrival order;
        // readyState guards the init sequence.
        GlobalScope.launch(Dispatchers.Unconfined) {
            eventMutex.withLock {
                withContext(ApmDispatchers.ioDispatcher) {
                    it.invoke(monitor, parsedParam)
                }
            }
        }
    } ?: ApmLogger.warn("ReactMonitor", "invalid type:$eventType")
}
