/*
 * Connects startup monitoring to the host framework. It implements StartupCallbacks and
 * Installable and forwards each hook to a singleton: ApplicationLifecycle, StartupLoadingMonitor
 * or StartupReporter. The module holds no state of its own. install only adds a debug button that
 * shows the stored launch trace as JSON.
 */
package com.dalveren.apm.startup

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.base.api.startup.ActivityType
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.startup.monitor.StartupLoadingMonitor
import com.dalveren.apm.startup.monitor.lifecycle.ApplicationLifecycle
import com.dalveren.apm.startup.monitor.lifecycle.AsmLifecycle
import com.dalveren.apm.startup.reporter.StartupReporter
import com.dalveren.react_lib.core.ActivityLifecycleRegistrar
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.AppLaunchTrace
import com.dalveren.react_lib.core.ClassMarker3
import com.dalveren.react_lib.core.ButtonItem
import com.dalveren.react_lib.core.LaunchCallback
import com.dalveren.react_lib.core.MethodCallback
import com.dalveren.react_lib.core.StartupCallbacks
import com.dalveren.react_lib.core.StartupTaskFactory
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.toJsonStringRaw

@ClassMarker3
class StartupModule : StartupCallbacks, Installable {
    /**
     * Adapts LaunchTracker's method-call notifications to LaunchCallback, passing the class and
     * method name on unchanged.
     */
    class LaunchListener(val callback: LaunchCallback) : MethodCallback {
        override fun onMethodCall(cls: Any, method: String) {
            callback.onLaunch(cls, method)
        }
    }

    override fun install() {
        // The button is added only after ApmContext is initialized, because showDetail uses
        // ApmContext.context.
        if (ApmContext.isInitialized) {
            val dv = DebugView.api()
            dv.addButton(ButtonItem("startup report") {
                // The trace is read when the button is pressed, so it shows the latest "startup"
                // entry. A missing entry passes null; an entry of another type would throw
                // ClassCastException at the cast.
                dv.showDetail(
                    ApmContext.context,
                    (dv.get("startup") as AppLaunchTrace?)?.toJsonStringRaw()
                )
            })
        }
    }

    override fun setLaunchCallback(callback: LaunchCallback?) {
        // A null callback is ignored, so any callback set earlier stays in place on both
        // StartupReporter and LaunchTracker.
        callback?.let {
            StartupReporter.callback = it
            LaunchTracker.setStartListener(LaunchListener(it))
        }
    }

    override fun beginRegister(manager: ActivityLifecycleRegistrar) {
        manager.register(AsmLifecycle)
    }

    override fun customizedStartupEnd() {
        StartupLoadingMonitor.customizedStartupEnd()
    }

    override fun markActivity(activityName: Class<*>, type: ActivityType) {
        StartupLoadingMonitor.markActivity(activityName, type)
    }

    override fun onAppCreateBegin() {
        ApplicationLifecycle.onAppCreateBegin()
    }

    override fun onAppCreateEnd() {
        ApplicationLifecycle.onAppCreateEnd()
    }

    override fun onAttachBegin() {
        ApplicationLifecycle.onAttachBegin()
    }

    override fun onAttachEnd() {
        ApplicationLifecycle.onAttachEnd()
    }

    /**
     * Each call returns a new factory bound to this module.
     */
    override fun taskFactory(): ConfigProvider3 = StartupTaskFactory(this)
}
