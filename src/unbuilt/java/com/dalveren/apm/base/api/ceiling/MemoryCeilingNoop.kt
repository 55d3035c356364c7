/*
 * Inert MemoryCeilingApi whose observer property starts as a fresh CallbackObserver and can be
 * reassigned by callers.
 */
package com.dalveren.apm.base.api.ceiling

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.LowMemoryInfo

@SpearNoop
class MemoryCeilingNoop: MemoryCeilingApi {
    override var lowMemoryObserver: CallbackObserver<LowMemoryInfo> = CallbackObserver()
}
