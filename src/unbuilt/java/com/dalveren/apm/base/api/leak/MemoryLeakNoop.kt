/*
 * Inert MemoryLeakApi: the provider and both filters are accepted but never stored or invoked, and
 * leakMonitorObserver starts as a fresh observer callers may reassign.
 */
package com.dalveren.apm.base.api.leak

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.LeakInfo
import java.lang.ref.WeakReference

@SpearNoop
class MemoryLeakNoop: MemoryLeakApi {
    override fun setCustomFileProvider(provider: (String) -> List<String>) {}

    override fun setBeforeFilter(filter: (Any) -> Boolean) {}

    override fun setAfterFilter(filter: (WeakReference<Any>) -> Boolean) {}

    override var leakMonitorObserver: CallbackObserver<LeakInfo> = CallbackObserver()
}
