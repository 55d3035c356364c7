/*
 * Declares the leak-monitoring service: a string-to-file-list provider, two filters, and an
 * observer for results.
 */
package com.dalveren.apm.base.api.leak

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.LeakInfo
import java.lang.ref.WeakReference

@SpearService
interface MemoryLeakApi {
    fun setCustomFileProvider(provider: (String) -> List<String>)

    fun setBeforeFilter(filter: (Any) -> (Boolean))

    /**
     * The filter receives a WeakReference whose get() may return null once cleared.
     */
    fun setAfterFilter(filter: (WeakReference<Any>) -> (Boolean))

    var leakMonitorObserver: CallbackObserver<LeakInfo>
}
