/*
 * Adapts a cancellation callback to dispose a held handle. invoke casts its argument to Throwable,
 * forwards it to onCancellation, which disposes the handle, and returns Unit.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class CancelHandlerBridge extends JobBackedCoroutine {
    @NotNull
    public final Disposable2 handle;

    @Override
    public Object invoke(Object cause) {
        // A non-Throwable argument throws ClassCastException here; null passes through.
        this.onCancellation((Throwable)cause);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(@Nullable2 Throwable cause) {
        this.handle.dispose();
    }

    public CancelHandlerBridge(@NotNull Disposable2 handle) {
        this.handle = handle;
    }
}
