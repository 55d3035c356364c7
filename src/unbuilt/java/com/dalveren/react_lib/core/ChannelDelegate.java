/*
 * Forwards each invokeDelegate call, with its segment and index unchanged, to the ᐝ method of the
 * stored channel object.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ChannelDelegate<E> implements CoroutineWaiter {
    @Volatile
    @NotNull
    public final kotlinx.coroutines.c<kotlinx.coroutines.channels.g<? extends E>> channel;

    public ChannelDelegate(@NotNull kotlinx.coroutines.c<? super kotlinx.coroutines.channels.g<? extends E>> channel) {
        // Unchecked double cast that drops the super-bounded wildcard so the argument fits the
        // field's type.
        this.channel = (kotlinx.coroutines.c<kotlinx.coroutines.channels.g<? extends E>>) (kotlinx.coroutines.c) channel;
    }

    @Override
    public void invokeDelegate(@NotNull ConcurrentListSegment<?> segment, int index) {
        channel.ᐝ(segment, index);
    }
}
