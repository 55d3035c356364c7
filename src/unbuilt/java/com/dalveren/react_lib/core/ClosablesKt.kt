package com.dalveren.react_lib.core

import java.io.Closeable
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * The block runs exactly once and the receiver is closed afterwards, whether the block returns or
 * throws. A null receiver is skipped.
 */
@OptIn(ExperimentalContracts::class)
public inline fun <T : Closeable?, R> T.use(block: (T) -> R): R {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        // The block's exception is recorded so the finally step can decide how to treat a close
        // failure, then it propagates unchanged.
        throw e
    } finally {
        when {
            // On 1.1+ runtimes a close failure is attached to the block's exception as suppressed.
            apiVersionIsAtLeast(1, 1, 0) -> this.closeFinally(exception)
            this == null -> {}
            exception == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    // the close exception is dropped here
                }
        }
    }
}

/**
 * Closes this [Closeable], suppressing possible exception or error thrown by [Closeable.close] function when
 * it's being closed due to some other [cause] exception occurred.
 *
 * The suppressed exception is added to the list of suppressed (most likely via [ThrowableUtils.addSuppressed]).

 */
@SinceKotlin("1.1")
@PublishedApi
internal fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
  // Null does nothing. Without a cause, a close exception reaches the caller.
  this == null -> {}
  cause == null -> close()
  else ->
    try {
      close()
    } catch (closeException: Throwable) {
      ThrowableUtils.addSuppressed(cause, closeException)
    }
}
