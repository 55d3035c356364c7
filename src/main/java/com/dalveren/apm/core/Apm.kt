package com.dalveren.apm.core

import android.app.Application
import androidx.annotation.AnyThread
import androidx.annotation.Keep
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.api.state.ApmRunningState
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.core.workflow.ApmInit
import com.dalveren.apm.core.workflow.ApmRunningEvent
import com.dalveren.apm.core.workflow.ApmSpearCollector
import com.dalveren.react_lib.core.ApiTraceConfig
import com.dalveren.react_lib.core.ApmBuilder
import com.dalveren.react_lib.core.ApmParams
import com.dalveren.react_lib.core.CustomizedTraceApi
import com.dalveren.react_lib.core.DebugViewApi
import com.dalveren.react_lib.core.ExitHandler
import com.dalveren.react_lib.core.LogAppender
import com.dalveren.apm.api.trace.method.MethodTracingApi
import com.dalveren.react_lib.core.ObserverProvider
import com.dalveren.react_lib.core.ObserverRegistry
import com.dalveren.react_lib.core.OkTcpConfigurator
import com.dalveren.react_lib.core.PageMonitor
import com.dalveren.react_lib.core.ReactAppInterface
import com.dalveren.react_lib.core.ObserverProvider2
import com.dalveren.apm.base.api.fps.FpsApi
import com.dalveren.react_lib.core.RnMonitor
import com.dalveren.react_lib.core.RunningStateNotifier
import com.dalveren.react_lib.core.StartupCallbacks
import com.dalveren.react_lib.core.StorageApi
import com.dalveren.react_lib.core.ThreadFactoryProvider
import com.dalveren.react_lib.core.UrlConnectionOpener
import com.dalveren.react_lib.core.VmApi
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.JvmStatic

/** @suppress */
object Apm {

  /**
   * Does nothing. Setup goes through builder(app).build() and then startAll().
   */
  @Deprecated("call builder.build()")
  fun init() {
  }

  /**
   * If want to observe finer lifecyle use lifecycle() which provide more operations
   */
  fun preInitLifecycle(app: Application) {
    // Only sets up lifecycle tracking early. ApmInit.start() calls LifecycleManager.init again
    // with ApmContext.application.
    LifecycleManager.init(app)
  }

  /**
   * Construct apm builder
   */
  @AnyThread
  fun builder(app: Application): ApmBuilder {
    return ApmBuilder(app)
  }

  /**
   * Start all configured components
   */
  @AnyThread
  fun startAll() {
    // Returns at once. Loading config, installing collectors and scheduling reports run later on
    // the IO dispatcher, so none of them is ready when this returns.
    ApmInit.start()
  }

  /**
   * Crash observer
   */
  fun crash(): ReactAppInterface {
    return ApmSpearCollector.crash
  }

  /**
   * App block detect and collect
   */
  fun block(): ObserverProvider2 {
    return ApmSpearCollector.block
  }

  /**
   * FPS detect and collect
   */
  fun fps(): FpsApi {
    return ApmSpearCollector.fps
  }

  /**
   * Leak trace and collect
   */
  fun leak(): ObserverRegistry {
    return ApmSpearCollector.memoryLeak
  }

  /**
   * Memory ceiling oom collect
   */
  fun memoryCeiling(): ObserverProvider {
    return ApmSpearCollector.memoryCeiling
  }

  /**
   * Thread monitor
   */
  fun thread(): ThreadFactoryProvider {
    return ApmSpearCollector.thread
  }

  /**
   * Log collect and report
   */
  @AnyThread
  fun log(): LogAppender {
    return ApmSpearCollector.log
  }

  /**
   * Customized trace: action & error
   */
  @AnyThread
  fun activity(): CustomizedTraceApi {
    return ApmSpearCollector.activity
  }

  /**
   * Http api trace
   */
  @AnyThread
  fun okhttp(): ApiTraceConfig {
    return ApmSpearCollector.okhttp
  }

  /**
   * Socket stats trace
   */
  @AnyThread
  fun oktcp(): OkTcpConfigurator {
    return ApmSpearCollector.okTcp
  }

  /**
   * Storage manager
   */
  fun storage(): StorageApi {
    return ApmSpearCollector.storage
  }

  /**
   * Java method trace
   */
  fun methodTracing(): MethodTracingApi {
    return ApmSpearCollector.methodTrace
  }

  /**
   * URLConnection trace
   */
  @AnyThread
  fun urlConnection(): UrlConnectionOpener {
    return ApmSpearCollector.urlConnection
  }

  /**
   * Opens a connection for [url] through [urlConnection]
   */
  @Keep
  @JvmStatic
  fun urlOpenConnection(url: URL): URLConnection {
    // @Keep stops code shrinking from removing or renaming this method. @JvmStatic exposes it as a
    // static method for Java callers.
    return urlConnection().openConnection(url)
  }

  /**
   * Opens a connection for [url] with [proxy] through [urlConnection]
   */
  @Keep
  @JvmStatic
  fun urlOpenConnection(url: URL, proxy: Proxy?): URLConnection {
    // A null proxy is passed through to openConnection unchanged.
    return urlConnection().openConnection(url, proxy)
  }

  /**
   * React page monitor
   */
  @AnyThread
  fun reactPage(): PageMonitor {
    return ApmSpearCollector.reactPage
  }

  /**
   * RN business info tag and reporter
   */
  fun react(): RnMonitor {
    return ApmSpearCollector.react
  }

  /**
   * VM monitor
   */
  fun vm(): VmApi {
    return ApmSpearCollector.vm
  }

  /**
   * directly access apm params
   */
  fun params(): ApmParams {
    // ApmInit registers a change listener on this object, so changing params after start
    // re-notifies a user change to ApmConfigManager.
    return ApmContext.params
  }

  /**
   * Check apm minimum running state
   */
  fun runningState(): ApmRunningState {
    return RunningStateNotifier.state()
  }

  /**
   * Register Apm running listener
   */
  fun registerRunningState(listener: (ApmRunningState) -> Unit) {
    return RunningStateNotifier.register(listener)
  }

  /**
   * Unregister Apm running listener
   */
  fun unRegisterRunningState(listener: (ApmRunningState) -> Unit) {
    return RunningStateNotifier.unregister(listener)
  }

  /**
   * App explicit call this to report data
   */
  @AnyThread
  fun exit() {
    // While inactive, nothing is reported and listeners get no EXIT event.
    if (!ApmContext.active) {
      return
    }
    // Exit data is handled before EXIT is dispatched, so listeners see EXIT only after the report
    // work has run.
    ExitHandler.handle()
    RunningStateNotifier.dispatch(ApmRunningEvent.EXIT)
  }

  /**
   * Debug floatWindow in dev mode
   */
  @AnyThread
  fun <T> debugView(block: (DebugViewApi) -> T): T? {
    return when {
      // Before initialization the block is never run and the result is null.
      ApmContext.isInitialized -> block(debugView())
      else -> null
    }
  }

  /**
   * Debug floatWindow in dev mode
   */
  @Deprecated(message = "recommend call inline judge version", replaceWith = ReplaceWith("debugView{}"))
  fun debugView(): DebugViewApi {
    // Has no initialization check, unlike debugView(block).
    return DebugView.api()
  }

  fun lifecycle(): LifecycleManager {
    return LifecycleManager
  }

  @AnyThread
  fun startup(): StartupCallbacks {
    return ApmSpearCollector.startup
  }
}
