/*
 * Forwards each emitted value to the wrapped channel's ˏ method, together with the caller's
 * continuation.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link FlowCollector} that sends all values into the given channel.
 */
@InternalApi
public final class ChannelCollector<T> implements FlowCollector<T> {
    @NotNull
    public final kotlinx.coroutines.channels.k<T> channel;

    public ChannelCollector(@NotNull kotlinx.coroutines.channels.k<? super T> channel) {
        this.channel = (kotlinx.coroutines.channels.k<T>) channel;
    }

    @Override
    @MaybeNull
    public Object emit(T value, @NotNull Continuation3<? super Unit> completion) {
        Object result = this.channel.ˏ(value, completion);
        // Passing the suspended marker back lets the caller suspend until the channel call resumes
        // it. Any other result is replaced by Unit.ˊ.
        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.ˊ;
    }
}
