/*
 * Flow that is both a value source and a collector, adding reset, a subscriber count, suspending
 * emit and tryEmit.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface SharedEventFlow<T> extends ValueSource3<T>, FlowCollector<T> {

    @ExperimentalApi
    void reset();

    @NotNull
    ValueProvider3<Integer> getSubscriptionCount();

    @Override
    @Nullable2
    Object emit(T value, @NotNull Continuation3<? super Unit> continuation3);

    boolean tryEmit(T emit);

}
