/*
 * Meets the ReactAppInterface and Installable contracts mostly by passing calls to shared
 * singletons. Activity launches and extra properties go to LaunchParamsRegistry. The three
 * switches set fields on FlagHolder2, and clearCallbacks asks CrashMonitorManager to clear its
 * stale crash cache. Only the observer is held per instance.
 */
package com.dalveren.apm.crash

import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.apm.crash.monitor.CrashMonitorManager
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.ClassMarker3
import com.dalveren.react_lib.core.CrashModuleProvider
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.ErrorHandler3
import com.dalveren.react_lib.core.FlagHolder2
import com.dalveren.react_lib.core.LaunchParamsRegistry
import com.dalveren.react_lib.core.ReactAppInterface

@ClassMarker3
class CrashModule : ReactAppInterface, Installable {

    @JvmField
    var observer: CallbackObserver<ErrorHandler3> = CallbackObserver()

    override fun install() {
        super<Installable>.install()
    }

    override fun taskFactory(): ConfigProvider3 {
        return CrashModuleProvider()
    }

    override fun openReactActivity(
        activity: Class<Any>,
        bundleName: String,
        moduleName: String,
        propsString: String,
        enterType: Int
    ) {
        LaunchParamsRegistry.registerActivity(
            activity,
            bundleName,
            moduleName,
            propsString,
            enterType
        )
    }

    override fun addCallbackObserver(observer: CallbackObserver<ErrorHandler3>) {
        this.observer = observer
    }

    override fun setVerbose(enable: Boolean) {
        // These setters write global FlagHolder2 fields, so the change reaches every reader of
        // that holder, not just this module.
        FlagHolder2.firstFlag = enable
    }

    override fun setDebug(enable: Boolean) {
        FlagHolder2.secondFlag = enable
    }

    override fun setEnabled(enable: Boolean) {
        FlagHolder2.thirdFlag = enable
    }

    override fun clearCallbacks() {
        // The observer field is left unchanged here.
        CrashMonitorManager.clearStaleCrashCache()
    }

    override fun putProperty(key: String, value: String) {
        LaunchParamsRegistry.addExtra(key, value)
    }

    override fun getCallbackObserver(): CallbackObserver<ErrorHandler3> {
        return observer
    }
}
