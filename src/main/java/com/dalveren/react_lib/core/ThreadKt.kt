/*
 * Provides helpers that wrap a block in a configurable thread, optionally starting it, and that
 * fill a ThreadLocal lazily on its first read.
 */
package com.dalveren.react_lib.core

inline fun newThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    crossinline block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }

    if (isDaemon)
        thread.isDaemon = true

    // The default of -1 keeps the inherited priority, because only values above zero are applied.
    if (priority > 0)
        thread.priority = priority

    if (name != null)
        thread.name = name

    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader

    if (start) thread.start()

    return thread
}

inline fun <T> ThreadLocal<T>.getOrSet(default: () -> T): T {
    // A stored null also counts as unset, so default runs again and its result is stored.
    return get() ?: default().also { set(it) }
}
