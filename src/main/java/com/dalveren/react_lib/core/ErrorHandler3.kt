package com.dalveren.react_lib.core

/**
 * Error handler callbacks; each does nothing by default.
 */
interface ErrorHandler3 {
    /**
     * Implementers override only the callbacks they need. Callbacks left unoverridden ignore the
     * throwable.
     */
    fun onError(e: Throwable) {}

    fun onWarning(e: Throwable) {}

    fun onFatal(e: Throwable) {}
}
