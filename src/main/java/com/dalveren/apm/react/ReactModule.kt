/*
 * Connects the APM core to React Native by implementing RnMonitor and Installable, and hands
 * almost every call to ReactMonitorManager, ReactMarkerTracker or ApmReactMarker. install()
 * registers the marker listener and routes Hermes events into ReactMonitorManager. When ApmContext
 * is initialized, it also adds debug buttons that dump marker data, JS stack traces and heap info.
 * The companion object holds settings shared across the process: the strategy, the JS-stack and
 * boot-report flags, and the block-info reporter. These are written through the setter overrides
 * and read elsewhere, such as by the stack-trace button.
 */
package com.dalveren.apm.react

import android.content.ClipData
import android.content.ClipboardManager
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.react.ApmReactMarkerConstants
import com.dalveren.apm.base.api.react.ReactMonitorStrategy
import com.dalveren.apm.base.api.react.ReportScene
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.hermes.tool.HermesTool
import com.dalveren.apm.react.bridge.BasicMetaModule
import com.dalveren.apm.react.bridge.SamplingProfilerModule
import com.dalveren.apm.react.marker.ApmReactMarker
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ButtonItem
import com.dalveren.react_lib.core.JSProjectInfo
import com.dalveren.react_lib.core.ComponentSpec.ModuleMarker
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.LifecycleHandler2
import com.dalveren.react_lib.core.PageState2
import com.dalveren.react_lib.core.ReactBlockInfoReporter
import com.dalveren.react_lib.core.ReactDebugLogger
import com.dalveren.react_lib.core.ReactMarkerTracker
import com.dalveren.react_lib.core.ReactPerfMonitor
import com.dalveren.react_lib.core.ReactTaskProvider
import com.dalveren.react_lib.core.ReactRecordMonitor
import com.dalveren.react_lib.core.RnMonitor
import com.dalveren.react_lib.core.StrategyRegistry
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@ModuleMarker
class ReactModule : RnMonitor, Installable {

    /**
     * After the interface's default handling, the strategy is also added to StrategyRegistry so
     * other code can find it.
     */
    override fun adapterStrategy(strategy: LifecycleHandler2) {
        super.adapterStrategy(strategy)
        StrategyRegistry.register(strategy)
    }

    override fun install() {
        // Both steps share one try. If registerListener throws, HermesTool.init is skipped, and
        // the failure is only logged, so install still goes on to the debug buttons.
        try {
            ReactMarkerTracker.registerListener()

            // Each Hermes event's time, type and data is passed unchanged to
            // ReactMonitorManager.dispatchEvent. The device id comes from ApmContext.params.
            HermesTool.init(ApmContext.params.deviceId) { time, eventType, data ->
                ReactMonitorManager.dispatchEvent(time, eventType, data)
            }
        } catch (e: Throwable) {
            ApmLogger.logError("React", "pre register marker fail:", e)
        }

        // Debug menu entries are only registered in debug builds
        if (ApmContext.isInitialized) {
            val debugApi = DebugView.api()
            // Log tag for the stack traces captured by the "dump js stacktrace" button.
            val stacktraceTag = "APM_hermes"
            debugApi.showButtons(
                mutableListOf(
                    ButtonItem("start rn trace") {
                        ReactRecordMonitor.startRecord()
                    },
                    ButtonItem("stop rn trace") {
                        ReactRecordMonitor.stopRecord()
                    },
                    ButtonItem("rn marker timeline") {
                        // The dump is built on the IO dispatcher, and the detail view is then
                        // shown from the main dispatcher, because it touches UI.
                        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                            val log = ReactMarkerTracker.dumpRecords()
                            GlobalScope.launch(ApmDispatchers.mainScheduler) {
                                debugApi.showDetail(ApmContext.context, log)
                            }
                        }
                    },
                    ButtonItem("rn marker resort") {
                        // Same IO-then-main hand-off as the timeline button, but the text comes
                        // from dumpTimeline instead of dumpRecords.
                        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                            val log = ReactMarkerTracker.dumpTimeline()
                            GlobalScope.launch(ApmDispatchers.mainScheduler) {
                                debugApi.showDetail(ApmContext.context, log)
                            }
                        }
                    },
                    ButtonItem("dump js stacktrace") {
                        // One snapshot is taken per registered monitor. Each result replaces the
                        // clipboard contents, so with several monitors only the last callback to
                        // finish stays on the clipboard.
                        ReactMonitorManager.monitors.values.forEach {
                            fun logVerificationAndCopyToClipboard(log: String) {
                                ApmLogger.error(stacktraceTag, "got stacktrace: " + log)

                                val clipboard = ApmContext.application
                                    .getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("stacktrace", log)
                                clipboard.setPrimaryClip(clip)
                            }
                            // isObtainJsStack starts false and only becomes true through
                            // setIsObtainJsStack, so by default this button just logs.
                            if (isObtainJsStack) {
                                // The snapshot targets the thread behind the monitor's JS looper.
                                // The `!!` requires jsLooper to be non-null for every monitor when
                                // the button is pressed.
                                HermesTool.snapshotHermesStackTraces(
                                    ApmDispatchers.ioDispatcher,
                                    it.jsLooper!!.thread.id
                                ) { stackTrace ->
                                    logVerificationAndCopyToClipboard(stackTrace?.describe().orEmpty())
                                }
                            } else {
                                ApmLogger.info("ReactMonitor", "disable js stack obtaining")
                            }
                        }
                    },
                    ButtonItem("get heap info") {
                        // Runs on GlobalScope's default dispatcher. As with the stack traces, each
                        // monitor's log tags overwrite the clipboard in turn.
                        GlobalScope.launch {
                            ReactMonitorManager.monitors.values.forEach {
                                val heapInfo = it.getLogTags()
                                val clipboard = ApmContext.application
                                    .getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("heapInfo", heapInfo.toString())
                                clipboard.setPrimaryClip(clip)
                            }
                        }
                    }
                )
            )
        }
    }

    override fun markReactContext(reactContext: ReactContext) {
        // Only ReactApplicationContext instances are marked; any other ReactContext is silently
        // ignored.
        if (reactContext is ReactApplicationContext) {
            ApmReactMarker.markReactContext(reactContext)
        }
    }

    override fun createRnMonitorInstance(instanceManager: ReactInstanceManager): ReactDebugLogger {
        // Returns the ReactMonitorManager monitor keyed by this instance manager, creating it on
        // first request.
        return ReactMonitorManager.getOrCreateMonitor(instanceManager)
    }

    override fun forceLocalReport() {
        // Sets the shared enabled flag to true; nothing in this class sets it back.
        ReactMonitorManager.enabled.set(true)
    }

    override fun forceRegisterJsProjectInfo(
        instanceManager: ReactInstanceManager,
        jsProjectInfo: JSProjectInfo,
        buildId: String
    ) {
        ReactMonitorManager.updateProjectInfo(
            instanceManager,
            jsProjectInfo,
            buildId
        )
    }

    override fun getRnModule(context: ReactApplicationContext): List<ReactContextBaseJavaModule> {
        return listOf(
            SamplingProfilerModule(context),
            BasicMetaModule(context)
        )
    }

    /**
     * Unlike createRnMonitorInstance, this never creates a monitor and may return null.
     */
    override fun getRnMonitorInstance(instanceManager: ReactInstanceManager): ReactDebugLogger? {
        return ReactMonitorManager.getMonitor(instanceManager)
    }

    /**
     * Returns the companion's shared value, which is MANUAL until setStrategy is called.
     */
    override fun getStrategy(): ReactMonitorStrategy = strategyGlobal

    override fun setStrategy(strategy: ReactMonitorStrategy) {
        strategyGlobal = strategy
    }

    override fun lifecycleInitFinish() {
        // The marker listener is registered here as well as in install().
        ReactMarkerTracker.registerListener()
    }

    override fun logMarker(
        reactMarkerConstants: ApmReactMarkerConstants,
        tag: String?,
        instanceKey: Int,
        reactInstanceManager: ReactInstanceManager
    ) {
        ApmReactMarker.logApmMarker(reactMarkerConstants, tag, instanceKey, reactInstanceManager)
    }

    override fun obtainPageTracker(): PageState2 {
        // A fresh ReactPerfMonitor is returned on each call; nothing is cached.
        return ReactPerfMonitor()
    }

    override fun onRnContextDestroyed(instanceManager: ReactInstanceManager) {
        // Removes the monitor for this instance manager, so a later getRnMonitorInstance for it
        // finds nothing until one is created again.
        ReactMonitorManager.removeMonitor(instanceManager)
    }

    override fun reportReactBlockInfo(
        reactInstanceManager: ReactInstanceManager,
        reportScene: ReportScene
    ) {
        ReactMonitorManager.reportBlockInfo(reactInstanceManager, reportScene)
    }

    override fun setIsObtainJsStack(isObtain: Boolean) {
        isObtainJsStack = isObtain
    }

    override fun setIsReportOnBootEnable(isEnable: Boolean) {
        isBootReportEnable = isEnable
    }

    override fun setReactBlockInfoReporter(reporter: ReactBlockInfoReporter) {
        reactBlockInfoReportProxy = reporter
    }

    override fun taskFactory(): ConfigProvider3 {
        return ReactTaskProvider()
    }

    companion object {
        /**
         * Stays null until setReactBlockInfoReporter is called.
         */
        var reactBlockInfoReportProxy: ReactBlockInfoReporter? = null

        @Suppress("MemberVisibilityCanBePrivate")
        var strategyGlobal: ReactMonitorStrategy =
            ReactMonitorStrategy.MANUAL

        @Suppress("MemberVisibilityCanBePrivate")
        var isBootReportEnable: Boolean = true
        var isObtainJsStack: Boolean = false

        /**
         * Checked against the ApmContext feature switch named "react", independently of the flags
         * above.
         */
        fun isEnabled() = ApmContext.isFeatureEnabled("react")
    }
}
