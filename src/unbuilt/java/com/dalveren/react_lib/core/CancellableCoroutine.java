/*
 * Passes the caller context and continuation to ContinuationDelegate. handleException returns
 * false for every throwable, so no exception is reported as handled here.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class CancellableCoroutine<T> extends ContinuationDelegate<T> {

    public CancellableCoroutine(@NotNull CoroutineContext callerContext, @NotNull Continuation3<? super T> actualContinuation) {
        super(callerContext, actualContinuation);
    }

    @Override
    public boolean handleException(@NotNull Throwable exception) {
        return false;
    }

}
