/*
 * Declares the low-memory service: one mutable observer property carrying LowMemoryInfo, which
 * callers may replace.
 */
package com.dalveren.apm.base.api.ceiling

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.LowMemoryInfo

@SpearService
interface MemoryCeilingApi {
    var lowMemoryObserver: CallbackObserver<LowMemoryInfo>
}
