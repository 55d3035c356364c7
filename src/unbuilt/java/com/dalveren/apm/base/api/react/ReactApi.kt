/*
 * Declares the React Native monitoring service, keyed mostly by ReactInstanceManager. Callers mark
 * contexts, get or create a RnMonitorInstance per manager, log markers, register JS project info
 * and report destroyed contexts. It also supplies RN modules for a ReactApplicationContext and a
 * PageTracker, and holds block-info reporting switches. Eleven of the fifteen functions are marked
 * @AnyThread. Only adapterStrategy has a default body, which does nothing.
 */
package com.dalveren.apm.base.api.react

import androidx.annotation.AnyThread
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.android.spear.SpearService
import com.dalveren.react_lib.core.JsProjectInfo
import com.dalveren.react_lib.core.MonitorAdapterStrategy
import com.dalveren.react_lib.core.PageTracker
import com.dalveren.react_lib.core.ReactBlockInfoReporter
import com.dalveren.react_lib.core.RnMonitorInstance

/**
 * ReactApi, should be referenced by Interface.
 */
@SpearService
interface ReactApi {

    /**
     * A var, so every implementation must provide both a getter and a setter for the strategy.
     */
    var strategy: ReactMonitorStrategy

    @AnyThread
    fun adapterStrategy(strategy: MonitorAdapterStrategy) {
        // default no-op
    }

    @AnyThread
    fun markReactContext(reactContext: ReactContext)

    @AnyThread
    fun onRnContextDestroyed(instanceManager: ReactInstanceManager)

    /**
     * 获取 [RnMonitorInstance] 实例，该方法线程安全
     * @param instanceManager jsBundle 对应的 ReactInstanceManager
     */
    @AnyThread
    fun getRnMonitorInstance(instanceManager: ReactInstanceManager): RnMonitorInstance?

    @AnyThread
    fun createRnMonitorInstance(instanceManager: ReactInstanceManager): RnMonitorInstance

    @AnyThread
    fun logMarker(reactMarkerConstants: ApmReactMarkerConstants, tag: String?, instanceKey: Int, reactInstanceManager: ReactInstanceManager)

    @AnyThread
    fun forceLocalReport()

    @AnyThread
    fun forceRegisterJsProjectInfo(instanceManager: ReactInstanceManager, jsProjectInfo: JsProjectInfo, buildId: String)

    @AnyThread
    fun getRnModule(context: ReactApplicationContext): List<ReactContextBaseJavaModule>

    @AnyThread
    fun lifecycleInitFinish()

    @AnyThread
    fun obtainPageTracker(): PageTracker

    fun reportReactBlockInfo(reactInstanceManager: ReactInstanceManager, reportScene: ReportScene)

    fun setReactBlockInfoReporter(reporter: ReactBlockInfoReporter)

    fun setIsObtainJsStack(isObtainJsStack: Boolean)

    fun setIsReportOnBootEnable(isReportBootEnable: Boolean)
}
