/*
 * Implements CrashApi with no effect: monitor switches, custom key/value info and React page
 * details are discarded, while crashObserver starts as a fresh observer that callers may reassign.
 */
package com.dalveren.apm.base.api.crash

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.CrashInfo

@SpearNoop
class CrashNoop: CrashApi {
    override fun enableJavaCrashMonitor(enable: Boolean) {}

    override fun enableNativeCrashMonitor(enable: Boolean) {}

    override fun enableAnrMonitor(enable: Boolean) {}

    override fun enableHandleReport(enable: Boolean) {}

    override fun customInfo(key: String, value: String) {}

    /**
     * All five page arguments are dropped, so no activity class or props string is retained.
     */
    override fun provideReactPageInfo(
        activity: Class<Any>,
        bundleName: String,
        moduleName: String,
        propsString: String,
        enterType: Int
    ) {}

    override var crashObserver: CallbackObserver<CrashInfo> = CallbackObserver()
}
