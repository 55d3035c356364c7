package com.dalveren.react_lib.core

import android.content.Context

interface CallbackProvider {
    /**
     * Handles an event without a context; does nothing by default
     */
    fun handleEvent(promise: KeyedSetter<Any?>, eventEmitter: EventEmitter, params: Any?): Unit {
    }

    /**
     * Handles an event with a context; by default delegates to [handleEvent]
     */
    fun handleEventWithContext(promise: KeyedSetter<Any?>, eventEmitter: EventEmitter, params: Any?, context: Context) {
        // Implementations that ignore the context only need to override handleEvent. The default
        // does nothing, so the promise is left unresolved.
        handleEvent(promise, eventEmitter, params)
    }
}
