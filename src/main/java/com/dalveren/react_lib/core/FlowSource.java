/*
 * Declares one suspendable collect method that pushes values of type T into a kotlinx
 * FlowCollector using a Kotlin continuation.
 */
package com.dalveren.react_lib.core;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface FlowSource<T>  {
    @Nullable2
    Object collect(@NotNull FlowCollector<? super T> collector, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation);
}
