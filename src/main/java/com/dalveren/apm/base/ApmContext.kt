/*
 * Holds the process-wide monitoring switches and config, and decides whether a named feature may
 * run. Application and context reads and writes go through ApmGlobal. isFeatureEnabled tests the
 * "enabled" and "active" switches first, then a per-name bit flag against config.enabledMask.
 * ensureConfigReport and ensureTask run work later on the IO dispatcher, once the config gate or
 * task gate opens.
 */
package com.dalveren.apm.base

import android.app.Application
import android.content.Context
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmConfig2
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmParams
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.PerfCategoryFlags
import com.dalveren.react_lib.core.ReadyGates

object ApmContext {
  const val TAG: String = "ApmContext"

  var config: ApmConfig2 = ApmConfig2()
  var active: Boolean = false
  var enabled: Boolean = false

  var startTime: Long = 0

  lateinit var params: ApmParams

  val names = HashSet<String>()

  val context: Context
    get() = ApmGlobal.appContext

  var application: Application
    set(value) {
      ApmGlobal.application = value
    }
    get() = ApmGlobal.application

  val isInitialized: Boolean
    get() = ApmGlobal.isInitialized

  fun isFeatureEnabled(name: String): Boolean {
    // "crash" passes only while enabled is true, but "log" passes whatever either switch holds.
    if ((enabled && name == "crash") || name == "log") {
      return true
    }

    // 除了Crash和Log之外，在关闭APM的情况下，其他监控项都无法使用
    if (!active) return false

    // 配置变更监控不受任何限制
    if (name == "config_monitor") {
      return true
    }

    // Synchronize params conditions
    val flag = PerfCategoryFlags.categoryFlagsByName[name] ?: 0L

    return (flag and config.enabledMask) > 0
  }

  fun setLogVerbose(value: Boolean) {
    ApmGlobal.isInitialized = value
    ApmLogger.setLevel(if (value) ApmLogState.VERBOSE else ApmLogState.WARN)
  }

  fun isLooperTaskEnabled(name: String): Boolean {
    // Any exception while reading the config is treated as disabled.
    return try {
      val disabled = config.isDisabled
      if (disabled) false
      else if (!isFeatureEnabled(name)) false
      else  config.reportConfigs[name]?.other?.get("looper") == "1"
    } catch (e: Exception) {
      false
    }
  }

  fun ensureConfigReport(block: () -> Unit) {
    ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
      ReadyGates.configGate().await()
      block()
    }
  }

  fun ensureTask(taskName: String, block: () -> Unit) {
    ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
      ReadyGates.taskGate().await()
      // The check runs after the gate opens, so it reflects the config loaded by then, not at call
      // time.
      if (ApmContext.isFeatureEnabled(taskName)) {
        block()
      } else {
        if (ApmLogger.levelValue >= ApmLogState.INFO.value) {
          ApmLogger.info(TAG, "[ensureTask] name:$taskName disable")
        }
      }
    }
  }

  var version: String = "5.0.33"
    internal set
  var versionCode: Int = 2004008
    internal set
}
