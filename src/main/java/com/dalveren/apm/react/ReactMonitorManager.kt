/*
 * Keeps one ReactMonitor per ReactInstanceManager in a concurrent map and routes project info,
 * block reports and JS events to it. Project info that arrives while enabled but before a monitor
 * exists is parked in pendingProjects, where getPendingProject can fetch it later. removeMonitor
 * clears both maps, and loopWatchDog drives every monitor's watchdog.
 */
package com.dalveren.apm.react

import com.facebook.react.ReactInstanceManager
import com.dalveren.apm.base.api.react.ReportScene
import com.dalveren.apm.react.js.onJSEvent
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.JSProjectInfo
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object ReactMonitorManager {
    // ReactInstanceManager 实例与我们自己的实现一一对应，所以，这边直接使用实例管理请求情况
    val monitors = ConcurrentHashMap<ReactInstanceManager, ReactMonitor>()

    // 项目信息可能早于实例创建，暂时缓存起来，避免竞争情况出现缺失
    private val pendingProjects = ConcurrentHashMap<ReactInstanceManager, Pair<JSProjectInfo, String>>()

    var enabled = AtomicBoolean(false)

    fun getOrCreateMonitor(instanceManager: ReactInstanceManager): ReactMonitor {
        // If two threads race, putIfAbsent keeps the first stored monitor and the loser's new
        // instance is dropped, so all callers share one monitor.
        return monitors[instanceManager] ?: ReactMonitor(instanceManager).let {
            monitors.putIfAbsent(instanceManager, it) ?: it
        }
    }

    fun getMonitor(instanceManager: ReactInstanceManager): ReactMonitor? {
        return monitors[instanceManager]
    }

    /**
     * Returns null while disabled, even if an entry is cached; reading does not remove the entry.
     */
    fun getPendingProject(instanceManager: ReactInstanceManager) =
        if (enabled.get()) pendingProjects[instanceManager] else null

    /**
     * Hands the project info to the instance's monitor, or caches it until a monitor exists.
     */
    fun updateProjectInfo(instanceManager: ReactInstanceManager, jsProjectInfo: JSProjectInfo, buildId: String) {
        if (enabled.get()) {
            // The elvis branch runs when the map lookup, or the register call itself, yields null.
            monitors[instanceManager]?.forceRegisterJsProjectInfo(jsProjectInfo, buildId) ?: run {
                pendingProjects.put(instanceManager, Pair(jsProjectInfo, buildId))
            }
        }
    }

    fun removeMonitor(instanceManager: ReactInstanceManager) {
        // Resets the removed monitor so it holds no state after the instance is gone.
        monitors.remove(instanceManager)?.reset()
        pendingProjects.remove(instanceManager)
    }

    fun reportBlockInfo(reactInstanceManager: ReactInstanceManager, reportScene: ReportScene) {
        val monitor = monitors[reactInstanceManager] ?: return
        // Fire-and-forget on the IO dispatcher; exceptions are swallowed so a failed report never
        // reaches the global scope.
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            try {
                monitor.emitPreviousAbnormalInfo(false, reportScene)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    fun dispatchEvent(tid: Long, eventType: String, param: String?) {
        // Picks the first monitor whose JS looper thread id equals tid; monitors without a looper
        // never match, and an unmatched event is dropped.
        monitors.values.find { it.jsLooper?.thread?.id == tid }?.let {
            onJSEvent(it, eventType, param)
        }
    }

    /**
     * iterate all rn instance and run their watchdog
     */
    suspend fun loopWatchDog() {
        // Runs the monitors one after another, each watchdog finishing before the next starts.
        monitors.values.forEach { it.loopWatchDog() }
    }
}
