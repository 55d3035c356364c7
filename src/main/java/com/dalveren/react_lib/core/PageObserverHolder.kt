/*
 * Provides an ObserverRegistry whose only working part is a fresh CallbackObserver for
 * LeakEventListener callbacks, while the path providers and filters passed to it are accepted and
 * ignored.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver
import java.lang.ref.WeakReference

@KeepMarker
class PageObserverHolder : ObserverRegistry {
    override var observer: CallbackObserver<LeakEventListener> = CallbackObserver()

    // Intentionally empty.
    override fun setPathProvider(provider: (reportName: String) -> List<String>) {

    }

    // Intentionally empty.
    override fun filterWeakReferences(filter: (weakRef: WeakReference<Any>) -> Boolean) {
    }

    // Intentionally empty.
    override fun filterObjects(filter: (any: Any) -> Boolean) {

    }
}
