/*
 * Coroutine delegate whose childCancelled returns true for a ChildCancelledException without
 * calling cancelImpl; any other cause goes to cancelImpl, and its result is returned.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import org.jetbrains.annotations.NotNull;

public final class ScopedFlowCoroutine<T> extends ContinuationDelegate<T> {

    public ScopedFlowCoroutine(@NotNull CoroutineContext context,
                               @NotNull Continuation<? super T> uCont) {
        super(context, uCont);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        if (cause instanceof ChildCancelledException) return true;
        return cancelImpl(cause);
    }
}
