/*
 * Links a ThreadLocal to a coroutine context. asContextElement wraps a value together with the
 * ThreadLocal in a ThreadLocalElement. The check functions look up the continuation's context
 * using a ThreadLocalKey built from that ThreadLocal. ensurePresent returns Unit when the key is
 * found and throws otherwise, while isPresent returns the result as a boxed boolean.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@SourceDebugInfo({"SMAP\nThreadContextElement.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ThreadContextElement.kt\nkotlinx/coroutines/ThreadContextElementKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,288:1\n266#1:289\n1#2:290\n*S KotlinDebug\n*F\n+ 1 ThreadContextElement.kt\nkotlinx/coroutines/ThreadContextElementKt\n*L\n287#1:289\n*E\n"})
public final class ThreadLocalContextKt {
    @NotNull
    public static final <T> ThreadContextElement<T> asContextElement(@NotNull ThreadLocal<T> threadLocal, T t) {
        return new ThreadLocalElement(t, threadLocal);
    }

    public static /* synthetic */ ThreadContextElement asContextElement$default(ThreadLocal threadLocal, Object obj, int i, Object obj2) {
        // Bit 0 of the mask marks the value argument as omitted: a mask of 1 replaces obj with the
        // ThreadLocal's current value on the calling thread, while a mask of 0 keeps obj.
        if ((i & 1) != 0) {
            obj = threadLocal.get();
        }
        return asContextElement(threadLocal, obj);
    }

    @Nullable2
    public static final Object ensurePresent(@NotNull ThreadLocal<?> threadLocal, @NotNull Continuation3<? super Unit> continuation3) {
        // A fresh key is built for each lookup, so a match depends on how ThreadLocalKey compares
        // keys made from the same ThreadLocal.
        if (continuation3.getContext().get(new ThreadLocalKey(threadLocal)) != null) {
            return Unit.INSTANCE;
        }
        // The message names both the ThreadLocal and the whole context, showing what was searched.
        StringBuilder sb = new StringBuilder();
        sb.append("ThreadLocal ");
        sb.append(threadLocal);
        sb.append(" is missing from context ");
        sb.append(continuation3.getContext());
        throw new IllegalStateException(sb.toString());
    }

    // Placeholder body of the inline variant; it is only meant to be inlined.
    public static final Object ensurePresentInline(ThreadLocal<?> threadLocal, Continuation3<? super Unit> continuation3) {
        CoroutineInlineMarker.mark(3);
        throw null;
    }

    @Nullable2
    public static final Object isPresent(@NotNull ThreadLocal<?> threadLocal, @NotNull Continuation3<? super Boolean> continuation3) {
        return BooleanBoxer.box(continuation3.getContext().get(new ThreadLocalKey(threadLocal)) != null);
    }

    // Placeholder body of the inline variant; it is only meant to be inlined.
    public static final Object isPresentInline(ThreadLocal<?> threadLocal, Continuation3<? super Boolean> continuation3) {
        CoroutineInlineMarker.mark(3);
        throw null;
    }
}
