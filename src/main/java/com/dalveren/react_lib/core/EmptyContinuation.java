/*
 * A Kotlin continuation that discards whatever result or exception it is resumed with and runs in
 * EmptyCoroutineContext; one shared INSTANCE serves where a completion needs no handling.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements kotlin.coroutines.Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public void resumeWith(@NotNull Object o) {

    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return INSTANCE.context;
    }


    @NotNull
    public static final CoroutineContext context = (CoroutineContext) EmptyCoroutineContext.INSTANCE;
}
