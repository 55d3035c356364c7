/*
 * Bridges a coroutine's outcome into a CompletableFuture. Normal completion completes the future
 * with the value, and cancellation completes it exceptionally with the cause. apply lets the
 * object act as a two-argument callback: it forwards to completeWith and returns Unit.INSTANCE.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

import org.jetbrains.annotations.NotNull;

public final class CompletableFutureCoroutine<T> extends AbstractCoroutine<T> implements BiFunction {
    @NotNull
    public final CompletableFuture<T> future;

    public CompletableFutureCoroutine(@NotNull CoroutineContext parentContext, @NotNull CompletableFuture<T> future) {
        // Passes true for both AbstractCoroutine flags, so the coroutine is tied to the parent job
        // and starts active.
        super(parentContext, true, true);
        this.future = future;
    }

    @Override
    public Object apply(Object value, Object error) {
        // The cast to Throwable throws ClassCastException if the second argument is any other
        // type, while the cast to T is not checked at run time.
        this.completeWith((T) value, (Throwable) error);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancelled(@NotNull Throwable cause, boolean handled) {
        this.future.completeExceptionally(cause);
    }

    @Override
    public void onCompleted(T value) {
        this.future.complete(value);
    }

    // Cancels this coroutine once the future has finished
    public void completeWith(@Nullable2 T value, @Nullable2 Throwable error) {
        cancel((java.util.concurrent.CancellationException) null);
    }
}
