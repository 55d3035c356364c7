package com.dalveren.react_lib.core

import java.util.concurrent.atomic.AtomicInteger

/** The DEM uploads' shared retry budget: each retry takes one; reset(true) (after a 401) gives the whole budget back. */
class RetryController {
    private val left = AtomicInteger(MAX)

    fun reset(full: Boolean) = left.set(if (full) MAX else 0)

    fun acquire(): Boolean = left.getAndDecrement() > 0

    companion object {
        const val MAX = 5
        val instance = RetryController()
    }
}
