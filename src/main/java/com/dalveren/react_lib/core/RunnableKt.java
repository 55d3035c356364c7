/*
 * Adapts a Kotlin no-argument function returning Unit to java.lang.Runnable, so it can be passed
 * where a Runnable is required. Each run invokes the function again and discards its Unit result.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class RunnableKt {
    @NotNull
    public static final Runnable toRunnable(@NotNull final Function0<Unit> $this$toRunnable) {
        return new Runnable() {

            @Override
            public final void run() {
                $this$toRunnable.invoke();
            }
        };
    }
}
