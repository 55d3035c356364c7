/*
 * Interface for monitoring React Native instances. It holds a monitoring strategy, registers JS
 * project info, marks contexts and page trackers, records lifecycle markers and reports block info
 * on demand or through a set reporter. Most methods may be called from any thread.
 */
package com.dalveren.react_lib.core

import androidx.annotation.AnyThread

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.apm.base.api.react.ApmReactMarkerConstants
import com.dalveren.apm.base.api.react.ReactMonitorStrategy
import com.dalveren.apm.base.api.react.ReportScene

@RetainedType
interface RnMonitor {

    fun getStrategy(): ReactMonitorStrategy
    /**
     * 设置策略
     */
    fun setStrategy(strategy: ReactMonitorStrategy)

    /**
     * 设置buildID
     */
    @AnyThread
    fun forceRegisterJsProjectInfo(instanceManager: ReactInstanceManager, jsProjectInfo: JSProjectInfo, buildId: String)

    /**
     * Has an empty default body, so implementers need not override it.
     */
    @AnyThread
    fun adapterStrategy(strategy: LifecycleHandler2) {}

    /**
     * App 初始化阶段调这个方法
     */
    @AnyThread
    fun lifecycleInitFinish()

    /**
     * 获取RN生命周期下面的 module
     */
    @AnyThread
    fun getRnModule(context: ReactApplicationContext): List<ReactContextBaseJavaModule>

    @AnyThread
    fun markReactContext(reactContext: ReactContext)

    @AnyThread
    fun obtainPageTracker(): PageState2

    /**
     * Monitor instances are keyed by their ReactInstanceManager, and the lookup that follows
     * returns a nullable value.
     */
    @AnyThread
    fun createRnMonitorInstance(instanceManager: ReactInstanceManager): ReactDebugLogger

    @AnyThread
    fun getRnMonitorInstance(instanceManager: ReactInstanceManager): ReactDebugLogger?

    /**
     * on rn destroy 的时候调用这个方法
     */
    @AnyThread
    fun onRnContextDestroyed(instanceManager: ReactInstanceManager)

    /**
     * One marker is recorded per call, tied to the given instanceKey and its manager.
     */
    @AnyThread
    fun logMarker(reactMarkerConstants: ApmReactMarkerConstants, tag: String?, instanceKey: Int, reactInstanceManager: ReactInstanceManager)

    /**
     * 强制上报
     */
    @AnyThread
    fun forceLocalReport()

    /**
     * This on-demand report for one instance and scene carries no AnyThread mark, unlike
     * forceLocalReport.
     */
    fun reportReactBlockInfo(reactInstanceManager: ReactInstanceManager, reportScene: ReportScene)

    fun setReactBlockInfoReporter(reporter: ReactBlockInfoReporter)

    fun setIsObtainJsStack(isObtainJsStack: Boolean)

    fun setIsReportOnBootEnable(isReportBootEnable:Boolean)
}
