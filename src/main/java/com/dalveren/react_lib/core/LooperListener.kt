package com.dalveren.react_lib.core

/**
 * Listener a looper observer calls around each message dispatch. Begin marks the listener as
 * dispatching and hands the begin log to onFinished; end clears the mark and hands what ended
 * (the end log line, or the Message) to onEvent.
 */
abstract class LooperListener {

    @Volatile
    private var dispatching = false

    open fun isEnabled(): Boolean = true

    fun isDispatching(): Boolean = dispatching

    fun onDispatchBegin(log: String?) {
        dispatching = true
        onFinished(log)
    }

    fun onDispatchEnd(x: Any?) {
        dispatching = false
        onEvent(x)
    }

    /**
     * Ends a dispatch without reporting it (the listener was disabled meanwhile).
     */
    fun stopDispatch() {
        dispatching = false
    }

    open fun onFinished(x: Any?) {}

    open fun onEvent(x: Any?) {}
}
