/*
 * Exposes twenty monitoring modules as typed services and installs them as a batch. Each module
 * field wraps a fetchSpear call in LazyFactory.create, and the matching public getter returns that
 * value. fetchSpear asks SpearServiceLoader for the service, registers the named implementation
 * through SpearReflectHelper when the lookup is empty, and falls back to the supplied default
 * object if it is still empty. install() reads every getter in a fixed order and hands each result
 * to tryInstall, which installs Installable targets, adds their task factories to TaskManager and
 * raises the shared installCount.
 */
package com.dalveren.apm.core.workflow

import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.dalveren.android.spear.SpearServiceLoader
import com.dalveren.apm.base.api.activity.ActivityNoop
import com.dalveren.apm.base.api.okhttp.OkHttpNoop
import com.dalveren.apm.base.api.oktcp.OkTcpNoop
import com.dalveren.apm.base.api.react.ReactNoop
import com.dalveren.apm.base.api.startup.StartupNoop
import com.dalveren.apm.base.api.urlconnection.URLConnectionNoop
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.react_lib.core.ApiTraceConfig
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CallbackObserverHolder
import com.dalveren.react_lib.core.CallbackObserverHolder2
import com.dalveren.react_lib.core.CoreMarker2
import com.dalveren.react_lib.core.CrashModuleImpl
import com.dalveren.react_lib.core.CustomizedTraceApi
import com.dalveren.react_lib.core.DefaultMonitorProvider
import com.dalveren.react_lib.core.EmptyMarker8
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.LogAppender
import com.dalveren.react_lib.core.LogAppenderImpl
import com.dalveren.react_lib.core.StorageApi
import com.dalveren.react_lib.core.StorageNoop
import com.dalveren.apm.api.trace.method.MethodTracingApi
import com.dalveren.apm.api.trace.method.MethodTracingNoop
import com.dalveren.react_lib.core.MonitorProvider
import com.dalveren.react_lib.core.ObserverProvider
import com.dalveren.react_lib.core.ObserverProvider2
import com.dalveren.react_lib.core.ObserverRegistry
import com.dalveren.react_lib.core.OkTcpConfigurator
import com.dalveren.react_lib.core.PageMonitor
import com.dalveren.react_lib.core.PageMonitorImpl
import com.dalveren.react_lib.core.PageObserverHolder
import com.dalveren.react_lib.core.ReactAppInterface
import com.dalveren.react_lib.core.ReactMarker3
import com.dalveren.react_lib.core.ReactMarker3Impl
import com.dalveren.react_lib.core.VmApi
import com.dalveren.react_lib.core.ReactMarker5Impl
import com.dalveren.apm.base.api.fps.FpsApi
import com.dalveren.apm.base.api.fps.FpsNoop
import com.dalveren.react_lib.core.RnMonitor
import com.dalveren.react_lib.core.SpearReflectHelper
import com.dalveren.react_lib.core.StartupCallbacks
import com.dalveren.react_lib.core.ThreadFactoryProvider
import com.dalveren.apm.base.api.thread.ThreadNoop
import com.dalveren.react_lib.core.UrlConnectionOpener

import java.util.concurrent.Callable

/**
 * Singleton, so every caller shares the same module holders and the same installCount.
 */
@Suppress("TooManyFunctions", "LargeClass")
object ApmSpearCollector {
    /**
     * Tag for the debug lines written by install and tryInstall; fetchSpear logs under its own
     * "SpearExt" tag.
     */
    private const val logTag = "ApmSpearCollector"
    /**
     * Raised once per successful tryInstall and never lowered here, so calling install twice
     * reports the sum of both runs.
     */
    var installCount: Int = 0

    // 1.activity
    private val activityModule =
        LazyFactory.create {
            // The class name is handed to SpearReflectHelper only when no CustomizedTraceApi is
            // registered yet; if the lookup is still empty after that, ActivityNoop is returned
            // instead.
            fetchSpear(
                CustomizedTraceApi::class.java,
                "com.dalveren.apm.activity.ActivityModule"
            ) { ActivityNoop() }
        }

    val activity: CustomizedTraceApi
        get() = activityModule.value

    // 2.block
    private val blockModule =
        LazyFactory.create {
            // Fallback here is CallbackObserverHolder, which is a holder type rather than a class
            // named Noop.
            fetchSpear(
                ObserverProvider2::class.java,
                "com.dalveren.apm.block.BlockModule"
            ) { CallbackObserverHolder() }
        }

    val block: ObserverProvider2
        get() = blockModule.value

    // 3.fps
    private val fpsModule = LazyFactory.create {
        // Same lookup, register, fallback sequence, with FpsNoop as the last resort.
        fetchSpear(FpsApi::class.java, "com.dalveren.apm.fps.FpsModule") { FpsNoop() }
    }
    val fps: FpsApi
        get() = fpsModule.value

    // 4.file
    private val fileModule =
        LazyFactory.create {
            fetchSpear(
                CoreMarker2::class.java,
                "com.dalveren.apm.file.FileModule"
            ) { EmptyMarker8() }
        }

    val file: CoreMarker2
        get() = fileModule.value

    // 5.react
    private val reactModule =
        LazyFactory.create {
            fetchSpear(
                RnMonitor::class.java,
                "com.dalveren.apm.react.ReactModule"
            ) { ReactNoop() }
        }

    val react: RnMonitor
        get() = reactModule.value

    // 6.startup
    private val startupModule =
        LazyFactory.create {
            fetchSpear(
                StartupCallbacks::class.java,
                "com.dalveren.apm.startup.StartupModule"
            ) { StartupNoop() }
        }

    val startup: StartupCallbacks
        get() = startupModule.value

    // 7.storage
    private val storageModule = LazyFactory.create {
        fetchSpear(StorageApi::class.java, "com.dalveren.apm.storage.StorageModule") { StorageNoop() }
    }
    val storage: StorageApi
        get() = storageModule.value

    // 8.thread
    private val threadModule =
        LazyFactory.create {
            fetchSpear(
                ThreadFactoryProvider::class.java,
                "com.dalveren.apm.thread.ThreadModule"
            ) { ThreadNoop() }
        }

    val thread: ThreadFactoryProvider
        get() = threadModule.value

    // 9.vm
    private val vmModule =
        LazyFactory.create {
            // The vm service lives under the memory package name; its fallback is
            // ReactMarker5Impl.
            fetchSpear(
                VmApi::class.java,
                "com.dalveren.apm.memory.vm.VmModule"
            ) { ReactMarker5Impl() }
        }

    val vm: VmApi
        get() = vmModule.value

    // 10.memoryCeiling
    private val memoryCeilingModule =
        LazyFactory.create {
            // The memory ceiling and memory leak modules use two different observer interfaces, so
            // each has its own fallback holder.
            fetchSpear(
                ObserverProvider::class.java,
                "com.dalveren.apm.memory.ceiling.MemoryCeilingModule"
            ) { CallbackObserverHolder2() }
        }

    val memoryCeiling: ObserverProvider
        get() = memoryCeilingModule.value

    // 11.memoryLeak
    private val memoryLeakModule =
        LazyFactory.create {
            fetchSpear(
                ObserverRegistry::class.java,
                "com.dalveren.apm.memory.leak.MemoryLeakModule"
            ) { PageObserverHolder() }
        }

    val memoryLeak: ObserverRegistry
        get() = memoryLeakModule.value

    // 12.io
    private val ioModule =
        LazyFactory.create {
            // Declared twelfth, but install() installs io after crash, so its declaration number
            // does not give its install position.
            fetchSpear(
                MonitorProvider::class.java,
                "com.dalveren.apm.io.IOModule"
            ) { DefaultMonitorProvider() }
        }

    val io: MonitorProvider
        get() = ioModule.value

    // 13.okhttp
    private val okhttpModule =
        LazyFactory.create {
            fetchSpear(
                ApiTraceConfig::class.java,
                "com.dalveren.apm.okhttp3.OkHttpModule"
            ) { OkHttpNoop() }
        }

    val okhttp: ApiTraceConfig
        get() = okhttpModule.value

    // 14.okTcp
    private val oktcpModule =
        LazyFactory.create {
            fetchSpear(OkTcpConfigurator::class.java, "com.dalveren.apm.oktcp.OkTcpModule") { OkTcpNoop() }
        }

    val okTcp: OkTcpConfigurator
        get() = oktcpModule.value

    // 15.urlConnection
    private val urlConnectionModule =
        LazyFactory.create {
            fetchSpear(
                UrlConnectionOpener::class.java,
                "com.dalveren.apm.urlconnection.URLConnectionModule"
            ) { URLConnectionNoop() }
        }

    val urlConnection: UrlConnectionOpener
        get() = urlConnectionModule.value

    // 16.crash
    private val crashModule =
        LazyFactory.create {
            // Unlike most modules, the fallback is CrashModuleImpl rather than a noop-named class.
            fetchSpear(
                ReactAppInterface::class.java,
                "com.dalveren.apm.crash.CrashModule"
            ) { CrashModuleImpl() }
        }

    val crash: ReactAppInterface
        get() = crashModule.value

    // 17.sqlite
    private val sqliteModule =
        LazyFactory.create {
            fetchSpear(
                ReactMarker3::class.java,
                "com.dalveren.apm.sqlite.SQLiteModule"
            ) { ReactMarker3Impl() }
        }

    val sqlite: ReactMarker3
        get() = sqliteModule.value

    // 18.methodTrace
    private val methodTraceModule =
        LazyFactory.create {
            fetchSpear(
                MethodTracingApi::class.java,
                "com.dalveren.apm.trace.method.MethodTracingModule"
            ) { MethodTracingNoop() }
        }

    val methodTrace: MethodTracingApi
        get() = methodTraceModule.value

    // 19.log
    private val logModule =
        LazyFactory.create {
            // Log module fallback is LogAppenderImpl, so callers of log always receive a
            // LogAppender.
            fetchSpear(
                LogAppender::class.java,
                "com.dalveren.apm.log.LogModule"
            ) { LogAppenderImpl() }
        }

    val log: LogAppender
        get() = logModule.value

    //20.reactPage
    private val reactPageModule = LazyFactory.create {
        // Last module in both declaration and install order.
        fetchSpear(
            PageMonitor::class.java,
            "com.dalveren.apm.react.page.ReactPageModule"
        ) { PageMonitorImpl() }
    }
    val reactPage: PageMonitor
        get() = reactPageModule.value

    // Returns the registered spear service; registers the module by class name first
    // and falls back to the noop when it is still missing afterwards.
    private fun <T : Any> fetchSpear(clazz: Class<T>, name: String, noop: () -> T): T {
        // One Callable wraps the noop lambda, so the same factory goes to registerService and also
        // serves as the direct fallback.
        val callable = Callable { noop() }
        // First lookup; a non-null result skips registration entirely and returns the existing
        // service.
        var service: Any? = SpearServiceLoader.getService(clazz)
        if (service != null) {
            // The level check keeps the debug string from being built when logging is set below
            // DEBUG.
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("SpearExt", "[fetchSpear] $name is already registered")
            }
        } else {
            // Registers the implementation named by name for clazz, together with the fallback
            // callable.
            SpearReflectHelper.registerService(clazz, name, callable)
            // A second lookup is needed because registerService returns nothing that this code
            // reads.
            service = SpearServiceLoader.getService(clazz)
            if (service != null) {
                if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug("SpearExt", "[fetchSpear] register $name")
                }
            } else {
                // Logged as a warning with no level check, so a missing module is reported even
                // when debug logging is off.
                ApmLogger.warn("SpearExt", "[fetchSpear] empty after register, return noop")
                // Builds a new fallback object through the same Callable that was given to
                // registerService.
                service = callable.call()
            }
        }
        // T is erased, so this cast performs no check here; a service of the wrong type would fail
        // later where a caller uses it as the concrete interface.
        @Suppress("UNCHECKED_CAST")
        return service as T
    }

    /**
     * Reading each getter can run service lookup and registration, which is why the whole batch is
     * marked for a worker thread.
     */
    @WorkerThread
    fun install() {
        // Uptime timestamp, used to report how long the whole batch took in milliseconds.
        val startTime = SystemClock.uptimeMillis()
        // Reading the getter here is what resolves the module, so this call order is also the
        // resolution order for any module not read earlier.
        tryInstall(activity)
        tryInstall(block)
        tryInstall(fps)
        tryInstall(file)
        tryInstall(react)
        tryInstall(startup)
        tryInstall(storage)
        tryInstall(thread)
        tryInstall(vm)
        tryInstall(memoryCeiling)
        tryInstall(memoryLeak)
        tryInstall(okhttp)
        tryInstall(okTcp)
        tryInstall(urlConnection)
        tryInstall(crash)
        // io is installed after crash, not between memoryLeak and okhttp as its declaration number
        // suggests.
        tryInstall(io)
        tryInstall(sqlite)
        tryInstall(methodTrace)
        tryInstall(log)
        tryInstall(reactPage)
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            // installCount is cumulative, so after two runs that each install 5 modules this
            // prints 10.
            ApmLogger.debug(logTag, "[install] $installCount task, cost ${SystemClock.uptimeMillis() - startTime}")
        }
    }

    /**
     * Public and returns whether the target was installed; install() ignores the result.
     */
    fun tryInstall(tar: Any?): Boolean {
        // Null, a fallback object that does not implement Installable, or any other
        // non-Installable target returns false here, so it is not counted.
        if (tar == null || tar !is Installable) {
            return false
        }
        // The module installs itself before its task factory reaches TaskManager.
        tar.install()
        // Every installed module contributes exactly one task factory.
        TaskManager.addTaskFactory(tar.taskFactory())
        // Counted only after install and task registration finish, so an exception thrown by
        // either one leaves the count unchanged.
        installCount++
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(logTag, "[tryInstall] ${tar.javaClass.simpleName}")
        }
        return true
    }

    @VisibleForTesting
    @JvmStatic
    fun reset() {
    }
}
