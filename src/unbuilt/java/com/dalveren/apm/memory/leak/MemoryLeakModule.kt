/*
 * Provides a leak-detection module that holds a callback observer for LeakEventListener and
 * supplies a MemoryLeakProvider as its task factory. Its weak-reference filter, object filter and
 * path provider setters pass the given lambdas straight to LeakInspector without storing them
 * here.
 */
package com.dalveren.apm.memory.leak

import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.apm.memory.leak.detect.LeakInspector
import com.dalveren.react_lib.core.ApmModule
import com.dalveren.react_lib.core.CeilingTaskProvider
import com.dalveren.react_lib.core.LeakEventListener
import com.dalveren.react_lib.core.MemoryLeakProvider
import com.dalveren.react_lib.core.ModuleMarker
import com.dalveren.react_lib.core.ObserverRegistry
import java.lang.ref.WeakReference

@ModuleMarker
internal class MemoryLeakModule : ObserverRegistry, ApmModule {
    override var observer: CallbackObserver<LeakEventListener> = CallbackObserver()

    override fun taskFactory(): CeilingTaskProvider {
        return MemoryLeakProvider()
    }

    override fun filterWeakReferences(filter: (WeakReference<Any>) -> Boolean) {
        LeakInspector.filterWeakReferences(filter)
    }

    override fun filterObjects(filter: (Any) -> Boolean) {
        LeakInspector.filterObjects(filter)
    }

    override fun setPathProvider(provider: (String) -> List<String>?) {
        LeakInspector.setPathProvider(provider)
    }
}
