package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver
import java.lang.ref.WeakReference

/**
 * Holds the [observer] together with the filters and the path provider it uses.
 */
@RetainedType
public interface ObserverRegistry {

    /**
     * Mutable, so the observer can be swapped after setup; filters are added, while the path
     * provider is replaced.
     */
    public var observer: CallbackObserver<LeakEventListener>

    /**
     * Adds a filter for [WeakReference] entries.
     */
    public fun filterWeakReferences(filter: (WeakReference<Any>) -> Boolean)

    /**
     * Adds a filter for referenced objects.
     */
    public fun filterObjects(filter: (Any) -> Boolean)

    /**
     * Sets the provider that returns the paths for a given string.
     */
    public fun setPathProvider(provider: (String) -> List<String>)
}
