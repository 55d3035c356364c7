package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver

/**
 * Crash module stand-in while the crash module is not there: keeps its observers, collects
 * nothing.
 */
@KeepMarker
class CrashModuleImpl : ReactAppInterface {
    private var observer = CallbackObserver<ErrorHandler3>()

    override fun getCallbackObserver(): CallbackObserver<ErrorHandler3> = observer
    override fun addCallbackObserver(observer: CallbackObserver<ErrorHandler3>) {
        this.observer = observer
    }
    override fun clearCallbacks() {
        observer = CallbackObserver()
    }
    override fun setEnabled(enable: Boolean) {}
    override fun setDebug(enable: Boolean) {}
    override fun setVerbose(enable: Boolean) {}
    override fun putProperty(key: String, value: String) {}
    override fun openReactActivity(activity: Class<Any>, bundleName: String, moduleName: String, propsString: String, enterType: Int) {}
}
