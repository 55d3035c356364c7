/*
 * Immutable bundle of a FlowSource with its buffer capacity, overflow policy and coroutine
 * context, exposed as public final fields for Kotlin callers.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import org.jetbrains.annotations.NotNull;

public final class BufferedFlowConfig<T> {
    @NotNull
    @kotlin.jvm.JvmField
    public final FlowSource<T> flow;
    @kotlin.jvm.JvmField
    public final int bufferCapacity;
    @NotNull
    @kotlin.jvm.JvmField
    public final BufferOverflow onBufferOverflow;
    @NotNull
    @kotlin.jvm.JvmField
    public final CoroutineContext coroutineContext;

    public BufferedFlowConfig(
            @NotNull FlowSource<? extends T> flow, int bufferCapacity,
            @NotNull BufferOverflow onBufferOverflow, @NotNull CoroutineContext coroutineContext)
    {
        super();
        // Unchecked cast lets a source of any subtype of T be stored under the field's
        // FlowSource<T> type.
        this.flow = (FlowSource<T>) flow;
        this.bufferCapacity = bufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
        this.coroutineContext = coroutineContext;
    }
}
