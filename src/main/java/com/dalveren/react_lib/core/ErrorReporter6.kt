package com.dalveren.react_lib.core

import java.io.IOException
import java.io.InterruptedIOException

/** A failed APM-monitored call: its error code (NetworkErrorCodes by exception type), message and cause go on the record. */
object ErrorReporter6 {
    fun isNetworkException(e: Throwable) = e is IOException

    fun report(e: IOException, info: NetMetrics) = info.status.run {
        val code = generateSequence<Class<*>>(e.javaClass) { it.superclass }.firstNotNullOfOrNull { NetworkErrorCodes.EXCEPTION_ERROR_CODES[it] }
        errorCode = (code ?: NetworkErrorCodes.ERROR_IO).toInt()
        timeoutError = if (e is InterruptedIOException) 1 else 0
        errorMsg = e.message
        errorCause = e.cause?.toString()
    }
}
