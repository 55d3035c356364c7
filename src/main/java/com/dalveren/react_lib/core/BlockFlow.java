/*
 * A Flow whose collection runs the stored suspending block, handing it the collector and the
 * caller's continuation, so each collect call runs the block again from the start.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.AbstractFlow;

import org.jetbrains.annotations.NotNull;

public final class BlockFlow<T> extends AbstractFlow<T> {
    @NotNull
    public final Function2<kotlinx.coroutines.flow.FlowCollector<? super T>, kotlin.coroutines.Continuation<? super Unit>, Object> block;

    public BlockFlow(@NotNull Function2<? super kotlinx.coroutines.flow.FlowCollector<? super T>, ? super kotlin.coroutines.Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2) block;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public Object collectSafely(@NotNull kotlinx.coroutines.flow.FlowCollector<? super T> flowCollector, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation) {
        Object objInvoke = this.block.invoke(flowCollector, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller resumes later; any other result of
        // the block is replaced by Unit.
        return objInvoke == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objInvoke : Unit.INSTANCE;
    }
}
