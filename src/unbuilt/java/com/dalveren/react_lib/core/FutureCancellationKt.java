/*
 * Ties a Future to coroutine cancellation. cancelWhenDisposed registers a CancelFutureOnCancel
 * handler on the continuation, and cancelOnScopeExit passes a FutureCancelHandler for the future
 * to the scope argument and returns the Disposable2 it gets back.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

public final class FutureCancellationKt {
    public static final void cancelWhenDisposed(@NotNull CancellableContinuation<?> receiver, @NotNull Future<?> future) {
        receiver.invokeOnCancellation(new CancelFutureOnCancel(future));
    }

    @InternalApi
    @NotNull
    public static final Disposable2 cancelOnScopeExit(@NotNull kotlinx.coroutines.s scope, @NotNull Future<?> future) {
        return
                scope.ˉ(new FutureCancelHandler(future));
    }
}
