package com.dalveren.react_lib.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends callers of [await] until [releaseAll] is called.
 */
internal class ReadyGate {
    @Volatile var released = false
    private val waiters = mutableListOf<Continuation<Boolean>>()

    /**
     * Suspends until [releaseAll] is called
     */
    suspend fun await() = suspendCoroutine<Boolean> { continuation ->
        if(!released) {
            // Queue if not yet ready
            synchronized(waiters) { if(!released) { waiters.add(continuation);
                return@suspendCoroutine } }
        }

        // If ready, just run
        continuation.resume(true)
    }

    /**
     * Releases all suspended access operations
     */
    fun releaseAll() {
        val queue: List<Continuation<Boolean>>
        // released is set under the lock await checks, so no caller can queue after the copy and
        // stay suspended.
        synchronized(waiters) {
            released = true
            queue = waiters.toList()
            waiters.clear()
        }
        // Resumed outside the lock so resumed work never runs while it is held.
        queue.forEach { it.resume(true) }
    }
}
