/*
 * Completion handler that cancels the wrapped future only when given a non-null cause, without
 * interrupting a running task. The Object overload casts its argument and returns Unit for Kotlin
 * callers.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Future;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class CancelFutureOnCancel extends BaseSafeCallable {
    @NotNull
    public final Future<?> future;

    public CancelFutureOnCancel(@NotNull Future<?> future) {
        this.future = future;
    }

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "CancelFutureOnCancel[" + future + "]";
    }

    @Override
    public void invoke(@MaybeNull Throwable cause) {
        if (cause != null) {
            future.cancel(false);
        }
    }
}
