package com.dalveren.shopeetracker.manager

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/** One session id per process; each event read takes the next sequence number (from 1). */
object SessionManager {
    @JvmStatic
    val sessionId: String = UUID.randomUUID().toString()
    private val sequence = AtomicLong()

    @JvmStatic
    val sequenceId: Long
        get() = sequence.incrementAndGet()
}
