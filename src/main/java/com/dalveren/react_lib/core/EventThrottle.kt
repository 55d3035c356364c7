/*
 * Contract for emitting named React events no more often than a given interval, with per-name
 * enablement and a reset.
 */
package com.dalveren.react_lib.core

import com.facebook.react.bridge.ReactApplicationContext

interface EventThrottle {

    fun emitThrottled(reactContext: ReactApplicationContext, eventName: String, intervalTime: Long, ): Boolean

    fun isEventEnabled(eventName: String): Boolean

    fun reset(): Unit
}
