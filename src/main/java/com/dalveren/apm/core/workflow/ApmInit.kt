/*
 * Runs the APM startup sequence. Lifecycle listeners are registered on the calling thread, and all
 * remaining steps run in one coroutine on the IO dispatcher. In that coroutine, storage and
 * network quality are prepared, pending logs are flushed, reporters and config are loaded, and
 * then the config gate opens. If APM is neither active nor enabled, only the first report is
 * scheduled and lifecycle tracking is dropped. Otherwise the collectors, monitors, debug buttons
 * and both report schedules start, and the running event is dispatched before the task gate opens.
 */
package com.dalveren.apm.core.workflow

import android.os.Looper
import android.os.Trace
import android.view.View
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.config.ApmConfigManager
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.core.Apm
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmReporter
import com.dalveren.react_lib.core.CommonInfoMonitor
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.ReadyGates
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.DebugViewApi
import com.dalveren.react_lib.core.ButtonItem
import com.dalveren.react_lib.core.ReportScheduler
import com.dalveren.react_lib.core.RunningStateNotifier

/** @suppress */
object ApmInit {
  const val TAG = "ApmInit"

  /**
   * Only the two lifecycle calls run synchronously, so start() returns before any collector is
   * installed.
   */
  fun start() {
    LifecycleManager.init(ApmContext.application)
    LifecycleManager.addLifecycleListener(ActivityLifecycleManager)

    ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
      Trace.beginSection("ApmInit#Start")
      // init fileCache if needed, then init NetQuality in order
      initFileCache()

      initNetQuality()

      // flush log
      ApmSpearCollector.log.flush()

      ApmReporter.initReporters()

      // The config must be loaded before the gate opens, so anything waiting on the config gate
      // sees loaded values.
      ApmConfigManager.load()
      ReadyGates.openConfigGate()

      // The first notification passes false, and later parameter changes send true through the
      // listener below. Each call to start adds another listener.
      ApmConfigManager.notifyUserChange(false)

      Apm.params().addChangeListener { _, _ ->
        ApmConfigManager.notifyUserChange(true)
      }

      // This runs before the active/enabled check, so the runtime button appears even on the
      // early-exit path.
      addRuntimeDebugItem()

      // neither active nor enabled: only schedule the first report, unregister lifecycle and stop
      if (!ApmContext.active && !ApmContext.enabled) {
        ReportScheduler.first().schedule()
        LifecycleManager.unregister(ApmContext.application)
        // The trace section is closed here as well, so the section opened above is ended on this
        // return path too.
        Trace.endSection()
        return@launch
      }

      Apm.react().lifecycleInitFinish()

      // The looper is attached before the collectors are installed.
      startLooperMonitor()

      val collector = ApmSpearCollector
      collector.install()

      CommonInfoMonitor.init()

      addDebugItems()

      val scheduler = ReportScheduler
      scheduler.first().schedule()
      scheduler.second().schedule()

      RunningStateNotifier.dispatch(ApmRunningEvent.RUN)

      // Queued tasks are dispatched before the task gate opens.
      TaskManager.dispatchAll()
      ReadyGates.openTaskGate()

      Trace.endSection()
    }
  }

  private fun initFileCache() {
    val service = FileCacheService
    if (!service.isInitialized()) {
      service.initialize(ApmContext.application)
    }
  }

  /**
   * The main looper is monitored if the block looper task is enabled, if the crash looper task is
   * enabled, or if the config flag is set.
   */
  private fun startLooperMonitor() {
    // if enable crash or block monitor, we start looper monitor too
    if (ApmContext.isLooperTaskEnabled("block")
      || ApmContext.isLooperTaskEnabled("crash")
      || ApmContext.config.isLooperMonitorEnabled
    ) {
      LooperMonitor.addLooper(Looper.getMainLooper())
    }
  }

  private fun initNetQuality() {
    val manager = NetQualityManager
    if (!manager.initialized) {
      manager.init(ApmContext.application)
    }
  }

  /**
   * Five buttons are added only after DebugView is initialized, and each click handler captures
   * the same api instance.
   */
  private fun addDebugItems() {
    with(DebugView) {
      if (ApmContext.isInitialized) {
        val api = api()
        api.showButtons(
          mutableListOf(
            ButtonItem("apm issue timeline") {
              onTimelineItemClick(api, it)
            },
            ButtonItem("network quality") {
              onNetworkItemClick(api, it)
            },
            ButtonItem("cpu quality") {
              onCpuItemClick(api, it)
            },
            ButtonItem("export today issue") {
              onExportItemClick(it)
            },
            ButtonItem("looper floatWindow") {
              onLooperFloatClick(api, it)
            }
          ))
      }
    }
  }

  private fun onTimelineItemClick(api: DebugViewApi, view: View) {
    api.showProblems(ApmContext.context)
  }

  private fun onNetworkItemClick(api: DebugViewApi, view: View) {
    api.showNetDiagnose(ApmContext.context)
  }

  private fun onCpuItemClick(api: DebugViewApi, view: View) {
    api.showCpuInfo(ApmContext.context)
  }

  private fun onExportItemClick(view: View) {
    ExportHelper.exportToday()
  }

  /**
   * The looper float window opens on the main looper, and then the debug view is dismissed.
   */
  private fun onLooperFloatClick(api: DebugViewApi, view: View) {
    api.showLooperMonitor(Looper.getMainLooper(), true)
    api.dismiss(null, false)
  }

  private fun onRuntimeItemClick(api: DebugViewApi, view: View) {
    api.showAppInfo(ApmContext.context)
  }

  /**
   * This adds a single button that shows app info, using the same initialization guard as
   * addDebugItems.
   */
  private fun addRuntimeDebugItem() {
    with(DebugView) {
      if (ApmContext.isInitialized) {
        val api = api()
        api.addButton(ButtonItem("apm-sdk runtime") {
          onRuntimeItemClick(api, it)
        })
      }
    }
  }
}
