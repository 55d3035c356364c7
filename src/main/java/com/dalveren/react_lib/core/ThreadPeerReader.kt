package com.dalveren.react_lib.core

/** Reads a Thread's native peer address (java.lang.Thread.nativePeer); 0 where there is none. */
object ThreadPeerReader {
    private val field = runCatching { Thread::class.java.getDeclaredField("nativePeer").apply { isAccessible = true } }.getOrNull()

    fun getNativePeer(thread: Thread): Long = runCatching { field?.getLong(thread) ?: 0L }.getOrDefault(0L)
}
