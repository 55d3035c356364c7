package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.AbstractFlow;

import org.jetbrains.annotations.NotNull;

public final class BlockFlow<T> extends AbstractFlow<T> {
    @NotNull
    public final Function2<ValueCollector<? super T>, ResumeContinuation<? super Unit>, Object> block;

    public BlockFlow(@NotNull Function2<? super ValueCollector<? super T>, ? super ResumeContinuation<? super Unit>, ? extends Object> block) {
        // Unchecked cast that lets the stored block accept the wider parameter types.
        this.block = (Function2) block;
    }

    @Override
    @NullableResult
    public Object collectSafely(@NotNull ValueCollector<? super T> flowCollector, @NotNull ResumeContinuation<? super Unit> continuation) {
        Object objInvoke = this.block.invoke(flowCollector, continuation);
        // If the block suspended, the suspended marker is passed on so the caller suspends too.
        // Otherwise the block's result is discarded and Unit is returned.
        return objInvoke == CoroutineIntrinsics.getSuspendedMarker() ? objInvoke : Unit.INSTANCE;
    }
}
