/*
 * Keeps a duplicate-free list of listeners and runs a block on each one. The copy-on-write list
 * lets listeners be added or removed while an iteration runs.
 */
package com.dalveren.apm.base.api.observer

import java.util.concurrent.CopyOnWriteArrayList

open class CallbackObserver<Listener: Any> {

    @PublishedApi
    internal val listeners by lazy {
        CopyOnWriteArrayList<Listener>()
    }

    inline fun forEachListener(block: Listener.() -> Unit) {
        listeners.forEach {
            block(it)
        }
    }

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
