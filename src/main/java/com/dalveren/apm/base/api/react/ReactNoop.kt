/*
 * Implements RnMonitor so that it records nothing. It supplies no native modules, one shared no-op
 * page tracker, and a new logger on each request whose logging does nothing and returns empty
 * data. Lookups give null, the strategy always reads as MANUAL, and every setter and event hook
 * discards its input.
 */
package com.dalveren.apm.base.api.react

import androidx.annotation.AnyThread
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.react_lib.core.JSProjectInfo
import com.dalveren.react_lib.core.KeepMarker
import com.dalveren.react_lib.core.LifecycleHandler2
import com.dalveren.react_lib.core.PageState2
import com.dalveren.react_lib.core.ReactBlockInfoReporter
import com.dalveren.react_lib.core.ReactDebugLogger
import com.dalveren.react_lib.core.RnMonitor

@KeepMarker
class ReactNoop : RnMonitor {

    /**
     * One stateless tracker, returned by every obtainPageTracker call.
     */
    private val noopTracker = NoopPageTracker()

    /**
     * Returns a new empty list on each call, so no native modules are registered.
     */
    override fun getRnModule(context: ReactApplicationContext) = arrayListOf<ReactContextBaseJavaModule>()

    override fun forceLocalReport() {
    }

    @AnyThread
    override fun adapterStrategy(adapter: LifecycleHandler2) = super.adapterStrategy(adapter)

    /**
     * Builds a new logger on every call and does not store it.
     */
    override fun createRnMonitorInstance(instanceManager: ReactInstanceManager) = object : ReactDebugLogger {
        override fun reset() {
        }

        // Returns a supplier that yields an empty string, not a null supplier.
        override suspend fun getLogSupplier(): (() -> String)? = { "" }

        override fun log(msg: String?, exception: Throwable?) {
        }

        // The only member that holds data: it returns the manager this logger was created with.
        override fun getReactInstanceManager(): ReactInstanceManager = instanceManager

        override suspend fun flushLogs() {
        }

        override suspend fun getLogTags(): Map<String, String> = mapOf()

    }

    override fun forceRegisterJsProjectInfo(instanceManager: ReactInstanceManager, jsProjectInfo: JSProjectInfo, buildId: String) {
    }

    /**
     * Gives null for any manager, even one passed to createRnMonitorInstance earlier.
     */
    override fun getRnMonitorInstance(instanceManager: ReactInstanceManager): ReactDebugLogger? = null

    /**
     * Stays MANUAL even after setStrategy, because setStrategy ignores its value.
     */
    override fun getStrategy() = ReactMonitorStrategy.MANUAL

    override fun lifecycleInitFinish() {
    }

    override fun logMarker(reactMarkerConstants: ApmReactMarkerConstants, tag: String?, instanceKey: Int, reactInstanceManager: ReactInstanceManager) {
    }

    override fun markReactContext(reactContext: ReactContext) {
    }

    override fun obtainPageTracker(): PageState2 = noopTracker

    override fun onRnContextDestroyed(instanceManager: ReactInstanceManager) {
    }

    override fun reportReactBlockInfo(reactInstanceManager: ReactInstanceManager, reportScene: ReportScene) {
    }

    override fun setIsObtainJsStack(isObtainJsStack: Boolean) {
    }

    override fun setIsReportOnBootEnable(isReportBootEnable: Boolean) {
    }

    override fun setReactBlockInfoReporter(reporter: ReactBlockInfoReporter) {
    }

    override fun setStrategy(value: ReactMonitorStrategy) {
    }

}
