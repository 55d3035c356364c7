/*
 * Creates and starts an actor coroutine with its own channel of the given capacity. When the start
 * mode is lazy, it uses a lazy coroutine that holds the block; otherwise it uses an eager one. It
 * returns the coroutine itself as the handle.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.LazyActorCoroutine;

import org.jetbrains.annotations.NotNull;

public final class ActorKt {
    @CoroutineApiMarker
    @NotNull
    public static final <E> kotlinx.coroutines.channels.k<E> actor(@NotNull CoroutineOwner scope,
            @NotNull CoroutineContext context, int capacity, @NotNull CoroutineStart start,
            @Nullable2 Function1<? super Throwable, Unit> onCompletion,
            @NotNull Function2<? super kotlinx.coroutines.channels.a<E>, ? super Continuation3<? super Unit>, ? extends Object> block) {
        CoroutineContext newContext = CoroutineContextKt.ˏ(scope, context);
        kotlinx.coroutines.channels.e channel = kotlinx.coroutines.channels.f.ˏ(capacity, null, null, 6, null);
        ChannelActor coroutine;
        if (start.isLazy()) {
            coroutine = new LazyActorCoroutine<>(newContext, channel, block);
        } else {
            coroutine = new ChannelActor<>(newContext, channel, true);
        }
        if (onCompletion != null) {
            coroutine.addCompletionHandler(onCompletion);
        }
        // The coroutine is passed as the receiver of block, so the block runs against the actor
        // itself.
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    // Default-argument bridge: each set bit in mask selects the default for that parameter.
    public static kotlinx.coroutines.channels.k actor$default(CoroutineOwner scope, CoroutineContext context,
            int capacity, CoroutineStart start, Function1 onCompletion, Function2 block, int mask, Object marker) {
        // Bits 1, 2, 4 and 8 select, in turn, an empty context, capacity 0, the default start mode
        // and no completion handler. For example, mask 6 keeps the given context and handler but
        // uses capacity 0 and the default start. The scope and block are never replaced, and
        // marker is not read.
        return actor(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? 0 : capacity,
                (mask & 4) != 0 ? CoroutineStart.DEFAULT : start, (mask & 8) != 0 ? null : onCompletion, block);
    }
}
